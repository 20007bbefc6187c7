/*
 * Loads and shows interstitial-full ads through the ad mediation SDK, using a shared
 * AdCacheTrigger. Both loadAd and show wait until the mediation config has loaded, then give this
 * object to cacheTrigger as its AdLoader, with either a cache listener or a display listener. In
 * that role, load fetches one ad with the slot built by getGMAdSlotInterstitialFull, showAd
 * displays a ready ad, and notifyError reports failures. The listener from createFullAdListener
 * turns SDK show, click, close and error callbacks into reporter events and calls on the caller's
 * listener. The reporter is set once in the constructor and extended with platform and eCPM data
 * when an ad is shown.
 */
package ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.InterstitialAd;
import ad.sdk.core.api.AdCacheListener;
import ad.device.DeviceInfo;
import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

public class GmInterstitialAd extends BaseAdController implements InterstitialAd, AdAdapter, AdCacheTrigger.AdLoader<GMInterstitialFullAd, InterstitialAd.InterstitialAdListener> {

    /**
     * Keyed by channel, the value 3 and the ad code id; loadAd and show both queue work on this
     * one instance.
     */
    public AdCacheTrigger<GMInterstitialFullAd, InterstitialAdListener> cacheTrigger;

    public GmInterstitialAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
        reporter = QfqEventReporter.create(slot, 3, getAdInfo());
        String channel = getAdInfo().getChannel();
        String codeId = getAdInfo().getAdId();
        // A missing ad id becomes an empty string, so the trigger always gets a non-null code id.
        if (codeId == null) {
            codeId = "";
        }
        cacheTrigger = new AdCacheTrigger<>(channel, 3, codeId);
    }

    @Override
    public void loadAd(@NonNull AdCacheListener cacheListener) {
        // The mediation config has to be loaded before the cache can be used
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // The callback unregisters itself on its first configLoad, so later config loads do
            // not queue this listener a second time.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    // Inside the anonymous callback, this is the callback, so
                    // GmInterstitialAd.this is needed to pass the loader.
                    cacheTrigger.enqueueCacheListener(GmInterstitialAd.this, cacheListener);
                }
            });
        } else {
            cacheTrigger.enqueueCacheListener(this, cacheListener);
        }

    }

    @Override
    public void notifyError(int error, String msgError, InterstitialAdListener listener) {
        reportEvent("QFQInteractionAd", "onError", msgError);
        if (null != listener) {
            listener.onError(11300, msgError);
        }
    }

    /**
     * Fixed settings: a 600 by 600 image, half volume and orientation 1, with the device id as
     * user id. Download type is 0 only when getAdPopConfirm() returns 0; any other value, such as
     * 2, gives 1.
     */
    public final GMAdSlotInterstitialFull getGMAdSlotInterstitialFull(QfqAdSlot slot) {
        GMAdSlotInterstitialFull.Builder builderFull = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setOrientation(1)
                .setUserID(AdSdkManager.getInstance().getDeviceId())
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1);
        return builderFull.build();
    }


    @Override
    public void showAd(GMInterstitialFullAd ad, InterstitialAdListener listener) {
        // The listener is attached before showAd so the show callback cannot be missed. A null or
        // not-ready ad goes to notifyError instead.
        if (ad != null && ad.isReady()) {
            ad.setAdInterstitialFullListener(createFullAdListener(ad, listener));
            ad.showAd(getActivity());
        } else {
            notifyError(11300, "TTInterstitialAd is not isReady", listener);
        }
    }

    public final GMInterstitialFullAdListener createFullAdListener(GMInterstitialFullAd gmAd, InterstitialAdListener listener) {
        return new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                // requestId stays null when the platform id is 0 or less, or when there is no show
                // eCPM. The show event is then dispatched with a null request id.
                String requestId = null;
                if (gmAd.getAdNetworkPlatformId() > 0) {
                    String adName = DeviceInfo.getAdPlatformName(gmAd.getAdNetworkPlatformId());
                    if (!DeviceInfo.isEmpty(adName)) {
                        reporter.platform(adName).codeId(gmAd.getAdNetworkRitId()).extValue("csj_un");
                    }
                    // The show-time eCPM is used when it is present; otherwise the ad's pre-eCPM
                    // is reported.
                    GMAdEcpmInfo showEcpmInfo = gmAd.getShowEcpm();
                    if (showEcpmInfo != null) {
                        requestId = showEcpmInfo.getRequestId();
                        reporter.ecpm(showEcpmInfo.getPreEcpm());
                    } else {
                        reporter.ecpm(gmAd.getPreEcpm());
                    }
                }
                dispatchEvent("QFQInteractionAd", "onAdShow", "", requestId);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                // For example, code 4001 with message "timeout" gives
                // "onInterstitialShowFail,4001,timeout".
                String msgError = String.format("onInterstitialShowFail,%d,%s", adError.code, adError.message);
                notifyError(11300, msgError, listener);
            }

            @Override
            public void onInterstitialFullClick() {
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                // The ad is destroyed before onDismiss, so a closed ad cannot be shown again; a
                // new one has to come from load.
                if (gmAd != null) {
                    gmAd.destroy();
                }

                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onVideoError() {
                // A video error is handled like a show failure and goes through notifyError.
                notifyError(11300, "onVideoError", listener);
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {

            }
        };
    }

    /**
     * This uses the same config wait as loadAd, but queues a display request with enqueue rather
     * than a cache request.
     */
    @Override
    public void show(ViewGroup container, @NonNull InterstitialAdListener listener) {
        // The mediation config has to be loaded before an ad can be shown
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    cacheTrigger.enqueue(GmInterstitialAd.this, listener);
                }
            });
        } else {
            cacheTrigger.enqueue(this, listener);
        }
    }


    @Override
    public void load(AdCacheTrigger.AdLoadCallback<GMInterstitialFullAd> callback) {
        // Without an activity no SDK ad can be created, so the load fails at once. The callback
        // may be null and is checked.
        if (getActivity() == null) {
            if (callback != null) {
                callback.onFailed(11300, "activity is null");
            }
            return;
        }
        // Each load call creates a new SDK ad object; the callback owns it once onLoaded hands it
        // over.
        GMInterstitialFullAd gmAd = new GMInterstitialFullAd(getActivity(), getAdInfo().getAdId());
        gmAd.loadAd(getGMAdSlotInterstitialFull(slot), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                if (callback != null) {
                    String msgError = String.format("onInterstitialLoadFail,%d,%s", adError.code, adError.message);
                    callback.onFailed(11300, msgError);
                }
            }

            // Nothing is reported here; success is reported only once the ad is cached.
            @Override
            public void onInterstitialFullAdLoad() {
            }

            @Override
            public void onInterstitialFullCached() {
                // A cached ad that is not ready is reported as a failure, so onLoaded only ever
                // gets a ready ad.
                if (gmAd != null && gmAd.isReady()) {
                    if (callback != null) {
                        callback.onLoaded(getAdInfo().getAdId(), gmAd);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(11300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }
        });
    }
}
