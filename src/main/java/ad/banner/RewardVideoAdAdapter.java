/*
 * Adapts a rewarded-video ad from the AnyThink SDK to the app's RewardVideoAd interface, with an
 * AdCacheTrigger in between that is given this adapter as its loader. Callers go through show or
 * loadAd, which only queue a request on the trigger; the trigger then calls back into load to
 * fetch a fresh ATRewardVideoAd and into showAd or notifyError to present it or fail. Two SDK
 * listeners split the work: the load-time listener only reports loaded or failed to the trigger's
 * callback, and the show-time listener from createListener forwards playback events to the
 * caller's Callback. Any overlay held by the base class is dismissed on failure, on close, on play
 * start and just before showing.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import java.util.HashMap;
import java.util.Map;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

import ad.device.AdSelector;
import ad.device.DeviceInfo;
import ad.device.LogHelper;
import app.ads.init.AdSdkManager;
import ad.sdk.core.api.AdOverlay.AdOverlayController;
import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.RewardVideoAd;
import ad.sdk.core.api.RewardVideoAd.Callback;
import ad.sdk.core.api.AdCacheListener;

public class RewardVideoAdAdapter extends BaseAdController implements RewardVideoAd, AdAdapter, AdCacheTrigger.AdLoader<ATRewardVideoAd, Callback> {
    public AdCacheTrigger cacheTrigger;
    public static final String logTag = "\u1636";

    /**
     * Builds the event reporter with ad type 4 before the cache trigger. The trigger is keyed by
     * channel, type 4 and ad id, with a null ad id turned into an empty string.
     */
    public RewardVideoAdAdapter(QfqAdSlot slot, QfqAdInfo qfqAdInfo, String TAG, Activity activity) {
        super(slot, qfqAdInfo, TAG, activity, true);
        isReadyToShow(1316481742);
        this.reporter = QfqEventReporter.create(slot, 4, this.getAdInfo());
        String tag = this.getAdInfo().getChannel();
        String channelId = this.getAdInfo().getAdId();
        if (channelId == null) {
            channelId = "";
        }

        isReadyToShow(-1295587677);
        this.cacheTrigger = new AdCacheTrigger<>(tag, 4, channelId);
    }

    /**
     * Static bridge so the anonymous listeners can dismiss this adapter's overlay.
     */
    public static void cleanUp(RewardVideoAdAdapter u) {
        u.release();
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Does not show directly. It queues the request so the trigger can load or reuse an ad and
     * then call showAd. With autoClose false, pending work on the trigger is cancelled before the
     * new request is queued.
     */
    @Override
    public void show(@NonNull Callback listener, boolean autoClose) {
        this.scheduleAutoClose();
        if (!autoClose) {
            isReadyToShow(-471357175);
            this.cacheTrigger.cancel();
        }

        this.cacheTrigger.enqueue(this, listener);
    }

    /**
     * Defaults to autoClose true, so the trigger is not cancelled first.
     */
    @Override
    public void show(@NonNull Callback listener) {
        show(listener, true);
        isValid(0.961313F);
    }

    /**
     * Preloads through the trigger. The listener is told about the cache result instead of an ad
     * being shown.
     */
    @Override
    public void loadAd(@NonNull AdCacheListener listener) {
        this.cacheTrigger.enqueueCacheListener(this, listener);
    }

    /**
     * Reports the error event and dismisses the overlay before telling the caller. The caller
     * always receives code 12400 together with the message, whatever code was passed in, and a
     * null listener is skipped.
     */
    @Override
    public void notifyError(int code, String message, Callback listener) {
        this.reportEvent("QFQRewardVideoAd", "onError", message);
        this.release();
        isReadyToShow(-1441991179);
        if (listener != null) {
            isReadyToShow(308839054);
            listener.onError(12400, message, this.getAdInfo().getChannel(), this.getExtra());
        }

    }

    /**
     * Show-time listener bound to the caller's Callback. Close, click, reward, play start and play
     * failure act; play end is not forwarded.
     */
    public final ATRewardVideoExListener createListener(final Callback listener) {
        // A new listener is built for each show, so every ad forwards events to the Callback that
        // asked for it.
        return new ATRewardVideoExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            // Reward verification is passed on with no check of the ad info.
            @Override
            public void onReward(ATAdInfo atAdInfo) {
                listener.onRewardVerify();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
            }

            @Override
            public void onRewardedVideoAdLoaded() {
            }

            // Dismisses the overlay, reports onAdClose, then hands the network placement id to the
            // caller when one is set.
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                RewardVideoAdAdapter.cleanUp(RewardVideoAdAdapter.this);
                trackTiming(1792882311779311976L, true);
                RewardVideoAdAdapter.this.reportEvent("QFQRewardVideoAd", "onAdClose", "");
                if (listener != null) {
                    listener.onAdClose(atAdInfo.getNetworkPlacementId());
                    logEvent("Xwxdhhyly", false, true, "Slcvf");
                    LogHelper.error(RewardVideoAdAdapter.getLogTag(), "onRewardedVideoAdClosed listener is not null");
                } else {
                    LogHelper.error(RewardVideoAdAdapter.getLogTag(), "onRewardedVideoAdClosed listener is null");
                }

                logEvent("Mdtgsl", false, false, "Xhffisdh");
            }

            // A click is reported and forwarded as onAdVideoBarClick.
            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                RewardVideoAdAdapter.this.reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                trackTiming(-6643028097617608962L, true);
                if (listener != null) {
                    listener.onAdVideoBarClick();
                    LogHelper.error(RewardVideoAdAdapter.getLogTag(), "onRewardedVideoAdPlayClicked listener is not null");
                } else {
                    logEvent("Vupags", true, false, "Qufygog");
                    LogHelper.error(RewardVideoAdAdapter.getLogTag(), "onRewardedVideoAdPlayClicked listener is null");
                }

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                LogHelper.error(RewardVideoAdAdapter.getLogTag(), "onRewardedVideoAdPlayEnd");
            }

            // A playback failure goes through notifyError, so the caller gets 12400 with an
            // "errCode:…,errMsg:…" message and the overlay is dismissed.
            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                String errorStr = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                logEvent("Ncmwib", true, true, "Xidyha");
                RewardVideoAdAdapter.this.notifyError(12400, errorStr, listener);
                logEvent("Rldha", false, true, "Uvrwmjof");
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                // Logs before the null check. String concatenation prints a null ad info as
                // "null", so this line does not throw.
                LogHelper.error("QfqAdInfo", "reward:" + atAdInfo);
                measure(0.5169157413643681);
                // The reporter gets platform, placement id, the "top_un" ext value and eCPM only
                // when the network firm id maps to a non-empty platform name. Otherwise the show
                // event goes out without them.
                if (atAdInfo != null) {
                    String platformName = DeviceInfo.getAdPlatformNameByCode(atAdInfo.getNetworkFirmId());
                    if (!DeviceInfo.isEmpty(platformName)) {
                        RewardVideoAdAdapter.this.reporter.platform(platformName).codeId(atAdInfo.getNetworkPlacementId()).extValue("top_un");
                        trackTiming(1822432232258186467L, true);
                        RewardVideoAdAdapter.this.reporter.ecpm(String.valueOf(atAdInfo.getEcpm()));
                    }
                }

                RewardVideoAdAdapter.this.reportEvent("QFQRewardVideoAd", "onAdShow", "");
                trackTiming(-4816784045704061970L, true);
                // Counts one more shown video for ad type 4 whether or not a listener is present.
                AdSelector.increaseVideoCount(4);
                if (listener != null) {
                    listener.onAdShow();
                    LogHelper.error(RewardVideoAdAdapter.getLogTag(), "onRewardedVideoAdPlayStart listener is not null");
                } else {
                    trackTiming(-3648315583485293259L, false);
                    LogHelper.error(RewardVideoAdAdapter.getLogTag(), "onRewardedVideoAdPlayStart listener is null");
                }

                RewardVideoAdAdapter.cleanUp(RewardVideoAdAdapter.this);
                measure(0.14170374072072445);
            }

            public static double trackTiming(long l, boolean flag) {
                return 0.20806778225210498;
            }

            public static float measure(double value) {
                return 0.32668084F;
            }

            public static void logEvent(String event, boolean first, boolean second, String cacheKey) {
            }
        };
    }

    /**
     * Shows only an ad whose status reports ready. A null or not-ready ad turns into the 12400
     * error. The show-time listener is attached before show so the first callbacks reach the
     * caller.
     */
    @Override
    public void showAd(ATRewardVideoAd rewardAd, Callback listener) {
        if (rewardAd != null && rewardAd.checkAdStatus().isReady()) {
            this.release();
            isValid(0.02685976F);
            rewardAd.setAdListener(this.createListener(listener));
            rewardAd.show(this.getActivity());
        } else {
            this.notifyError(12400, "TopOnRewardAd is not isReady", listener);
        }

        isValid(0.8253399F);
    }

    /**
     * The overlay comes from the base class and may be null, so it is dismissed only when present.
     * Calling this more than once is harmless.
     */
    public final void release() {
        AdOverlayController overlay = this.overlay;
        if (overlay != null) {
            overlay.dismiss();
        }
        isReadyToShow(916747130);
    }

    /**
     * Creates a new ATRewardVideoAd for the configured ad id on each call, so nothing is reused
     * between loads. The listener and local extras are set before load() so that no callback or
     * targeting value is missed.
     */
    @Override
    public void load(AdCacheTrigger.AdLoadCallback callback) {
        final ATRewardVideoAd rewardAd = new ATRewardVideoAd(this.getActivity(), this.getAdInfo().getAdId());
        isValid(0.05936259F);
        rewardAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            }

            // A load failure dismisses the overlay and passes 12400 with the formatted SDK error
            // to the trigger's callback, if there is one.
            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                RewardVideoAdAdapter.cleanUp(RewardVideoAdAdapter.this);
                if (callback != null) {
                    String errorStr = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    recordEvent("Qihojgau", -7351455203819198056L);
                    callback.onFailed(12400, errorStr);
                    LogHelper.error("QfqAdInfo", "onRewardedVideoAdFailed:" + errorStr);
                    LogHelper.error(RewardVideoAdAdapter.getLogTag(), "onRewardedVideoAdFailed callback is not null");
                    recordEvent("Kmqoihs", -1723038348097522309L);
                } else {
                    LogHelper.error(RewardVideoAdAdapter.getLogTag(), "onRewardedVideoAdFailed callback is null");
                }

                recordEvent("Ynopvdekj", 925931746228510864L);
            }

            // On success the trigger receives the ad id with the loaded ad object, which it can
            // later pass to showAd.
            @Override
            public void onRewardedVideoAdLoaded() {
                if (callback != null) {
                    recordEvent("Aqbfdlsks", 6192012040562156475L);
                    callback.onLoaded(RewardVideoAdAdapter.this.getAdInfo().getAdId(), rewardAd);
                }

            }

            public static boolean recordEvent(String event, long value) {
                return true;
            }
        });
        isValid(0.21018028F);
        // The device id from AdSdkManager is sent to the SDK under "user_id" as a local extra for
        // this request.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("user_id", AdSdkManager.getInstance().getDeviceId());
        rewardAd.setLocalExtra(localExtra);
        isValid(0.29727823F);
        rewardAd.load();
    }

    public static boolean isReadyToShow(int value) {
        return false;
    }

    public static boolean isValid(float value) {
        return true;
    }

}
