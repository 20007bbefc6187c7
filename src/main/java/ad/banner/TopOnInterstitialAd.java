/*
 * Adapts an AnyThink ATInterstitial to the app's InterstitialAd and AdAdapter interfaces and to
 * AdCacheTrigger's AdLoader contract. Load requests (loadAd) and show requests (show) are both
 * handed to the loader field, keyed by channel, type 3 and ad id, with this object passed in as
 * the AdLoader. load fetches an ATInterstitial with a listener that only reports the load result.
 * showAd swaps in a listener from createAdListener that passes clicks, shows, closes and video
 * errors to the caller and to the event reporter.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

import ad.device.DeviceInfo;
import ad.device.LogHelper;

import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.InterstitialAd;
import ad.sdk.core.api.AdCacheListener;

/**
 * desc: TopOn 插屏广告
 */

public class TopOnInterstitialAd extends BaseAdController implements InterstitialAd, AdAdapter,
        AdCacheTrigger.AdLoader<ATInterstitial, InterstitialAd.InterstitialAdListener> {

    /**
     * Holds the instance from the latest load call; every call replaces it, and the load listener
     * reads this field, not a local copy.
     */
    public ATInterstitial interstitial;
    public AdCacheTrigger<ATInterstitial,InterstitialAdListener> loader;

    /**
     * @param slot         广告比例
     * @param adInfo       广告信息
     * @param activity     页面环境
     */
    public TopOnInterstitialAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity,false);
        // Built with type 3, the same type used for the cache key on the next line.
        reporter = QfqEventReporter.create(slot, 3, getAdInfo());
        loader = new AdCacheTrigger<>(getAdInfo().getChannel(), 3, getAdInfo().getAdId() != null ? getAdInfo().getAdId() : "");
    }

    @Override
    public void notifyError(final int code, final String msg, final InterstitialAdListener listener) {
        // The event records the message, but the listener always gets code 12300, whatever code
        // was passed in.
        reportEvent("QFQInteractionAd", "onError", msg);
        if (listener != null) {
            listener.onError(12300, msg);
        }
    }

    @Override
    public void loadAd(@NonNull AdCacheListener listener) {
        //缓存队列加载成功回调管理
        loader.enqueueCacheListener(this, listener);
    }

    @Override
    public void show(ViewGroup container, @NonNull InterstitialAdListener listener) {
        // Show requests go through the same trigger as loads instead of calling showAd directly;
        // the container argument is not used.
        loader.enqueue(this, listener);
    }

    /**
     * 执行显示操作
     */
    @Override
    public void showAd(ATInterstitial interstitial, final InterstitialAdListener listener) {
        // A null interstitial and one that is not ready both end in notifyError, so the listener
        // gets onError(12300) instead of a show.
        if (null != interstitial && interstitial.isAdReady()) {
            // Replaces the load-time listener, whose show and click handlers are empty, so show
            // events reach this caller's listener.
            interstitial.setAdListener(createAdListener(listener));
            interstitial.show(getActivity());
        } else {
            notifyError(12300, "ATInterstitial is not isReady", listener);
        }
    }

    public final ATInterstitialExListener createAdListener(final InterstitialAdListener listener) {
        return new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {

            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                // Platform, placement id, the fixed ext value and eCPM go to reporter only when
                // the network id maps to a non-empty platform name, and this happens before the
                // show event is reported.
                if (atAdInfo != null) {
                    String source = DeviceInfo.getAdPlatformNameByCode(atAdInfo.getNetworkFirmId());
                    if (!DeviceInfo.isEmpty(source)) {
                        reporter.platform(source)
                                .codeId(atAdInfo.getNetworkPlacementId())
                                .extValue("top_un");
                        reporter.ecpm(String.valueOf(atAdInfo.getEcpm()));
                    }
                }
                reportEvent("QFQInteractionAd", "onAdShow", "");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // Closing forwards onDismiss without reporting an event.
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // With code 2 and info "timeout", the message is errCode:2,errMsg:timeout; the
                // listener still receives 12300.
                String msg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                notifyError(12300, msg, listener);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        };
    }

    @Override
    public void load(AdCacheTrigger.AdLoadCallback<ATInterstitial> callback) {
        // Uses getAdId() as it is, without the empty-string fallback that the cache key applies.
        interstitial = new ATInterstitial(getActivity(), getAdInfo().getAdId());
        interstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                LogHelper.error("InteractionAd_TAG", "onInterstitialAdLoaded");
                // The loaded event is not enough on its own: the ad must also report isAdReady, or
                // the callback gets onFailed(12300). A null callback drops the result.
                if (interstitial != null && interstitial.isAdReady()) {
                    if (callback != null) {
                        callback.onLoaded(getAdInfo().getAdId(), interstitial);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(12300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (callback != null) {
                    // Keeps the SDK code and full error text inside the message, while the
                    // reported code is 12300.
                    String msg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    callback.onFailed(12300, msg);
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });
        // The listener is attached before load is called, so the load result reaches it.
        interstitial.load();
    }
}
