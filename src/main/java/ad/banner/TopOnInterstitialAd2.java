/*
 * Wraps an AnyThink ATInterstitial so callers can drive it through the BannerAd and AdAdapter
 * interfaces, with an AdCacheTrigger deciding when loading and showing happen. show goes through
 * requestAd to loader.enqueue(this, callback), and loadAd preloads through
 * loader.enqueueCacheListener. This object is handed to the trigger as its AdLoader: load builds
 * the interstitial and reports a ready instance or a 12300 failure, and showAd displays a given
 * instance under a second listener bound to the display callback. Show events fill in the shared
 * reporter, and display failures go through notifyError, which dismisses the overlay and reports
 * 12500.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.BannerAd;
import ad.sdk.core.api.AdCacheListener;
import ad.device.AdSelector;
import ad.device.DeviceInfo;
import ad.device.LogHelper;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

/**
 * Plays both roles: the BannerAd/AdAdapter side for callers, and the AdLoader side whose load
 * produces ATInterstitial objects and whose showAd consumes them with a BannerAd.Callback.
 */
public class TopOnInterstitialAd2 extends BaseAdController implements
        BannerAd,
        AdAdapter,
        AdCacheTrigger.AdLoader<ATInterstitial, BannerAd.Callback> {

    /**
     * Holds the instance created by the most recent load call; each load replaces it, and showAd
     * works on the instance passed to it rather than reading this field.
     */
    public ATInterstitial interstitial;
    /**
     * Keyed by channel, the number 5 (also passed to QfqEventReporter.create and
     * AdSelector.increaseVideoCount) and the ad id; loadAd and requestAd both queue work on this
     * one trigger.
     */
    public AdCacheTrigger loader;

    public TopOnInterstitialAd2(QfqAdSlot slot2, QfqAdInfo adInfo, String type,
            Activity activity) {
        super(slot2, adInfo, type, activity, true);
        // The reporter starts with only slot and ad info; onInterstitialAdShow later adds
        // platform, code id and ecpm when the SDK supplies them.
        reporter = QfqEventReporter.create(slot2, 5, getAdInfo());
        markStep(false, 4101343815863827847L, -9120958580058493931L);
        String channelName = getAdInfo().getChannel();
        markStep(false, 2240545292944013518L, -8048851775501608939L);
        String adId = getAdInfo().getAdId();
        // A null ad id becomes an empty string, so the trigger is never built with a null id.
        adId = adId == null ? "" : adId;
        loader = new AdCacheTrigger<>(channelName, 5, adId);
    }

    /**
     * Static route to release, used by the anonymous load listener.
     */
    public static void releaseInstance(TopOnInterstitialAd2 s2s) {
        s2s.release();
    }

    @Override
    public void loadAd(@NonNull AdCacheListener listener) {
        // Preload path: only a cache listener is registered, with no display callback involved.
        loader.enqueueCacheListener(this, listener);
        markStep(false, -690656760393128244L, 3429662902062896431L);
    }

    @Override
    public void notifyError(int code, String message, BannerAd.Callback callback) {
        reportEvent("QFQFullScreenVideoAd", "onError", message);
        markStep(false, 8641798000108588414L, 4039767306378498247L);
        release();
        if (callback != null) {
            callback.onError(12500, message);
        }
        trackEvent("Emwnm");
    }

    /**
     * Display-phase listener tied to one callback; showAd installs it just before show, replacing
     * the listener set in load.
     */
    public final ATInterstitialExListener buildExListener(BannerAd.Callback callback) {
        return new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // Only logs here, because load's own listener already reported the loaded
                // instance.
                LogHelper.error("InteractionAd_TAG", "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                reportEvent("QFQFullScreenVideoAd", "onAdClicked", "");
                flag(0.09260833F, -5092101630745379046L, -845573232944249524L);
                if (callback != null) {
                    callback.onAdVideoBarClick();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                LogHelper.error("QfqAdInfo", "fullscreen:" + entity);
                stamp();
                LogHelper.error("QfqAdInfo", "fullscreen adcode:" + slot.getAdCode() + " code:" + getAdInfo().getAdId());
                // The SDK may pass a null entity; platform, code id and ecpm reach the reporter
                // only when the network firm id maps to a non-empty platform name.
                if (entity != null) {
                    String platform = DeviceInfo.getAdPlatformNameByCode(entity.getNetworkFirmId());
                    weight(6197682546184491957L, true, "Bjpwnm", 0.0371973154086942);
                    if (!DeviceInfo.isEmpty(platform)) {
                        reporter.platform(platform).codeId(entity.getNetworkPlacementId())
                                .extValue("top_un");
                        reporter.ecpm(String.valueOf(entity.getEcpm()));
                    }
                }
                reportEvent("QFQFullScreenVideoAd", "onAdShow", "");
                stamp();
                // Counts the displayed ad under the number 5 with AdSelector before the callback
                // is told.
                AdSelector.increaseVideoCount(5);

                if (callback != null) {
                    callback.onAdShow();
                }
                flag(0.34805095F, -8883814942764554712L, 1702942625764098561L);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // The close event carries the ad id from getAdInfo, not data from entity.
                if (callback != null) {
                    stamp();
                    callback.onAdClose(getAdInfo().getAdId());
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // For example, a code of 4001 with info "timeout" gives
                // "errCode:4001,errMsg:timeout", which notifyError then reports under 12500.
                String msg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                flag(0.033786833F, 5793032356940712422L, 7968843560403214814L);
                LogHelper.error("QfqAdInfo", "msg:" + msg);
                notifyError(12500, msg, callback);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isDeeplinkSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkInfo) {
            }

            // This helper and the two below have no side effects and return a fixed value, so
            // calling them never changes the listener's flow.
            public static boolean flag(float value, long first, long second) {
                return false;
            }

            public static double weight(long seed, boolean enabled, String name, double factor) {
                return 0.5285516729677052;
            }

            public static long stamp() {
                return 6694692925424068315L;
            }
        };
    }

    /**
     * Only the overlay is dismissed; the ATInterstitial itself is left alone, and a null overlay
     * makes this a no-op apart from markStep.
     */
    public final void release() {
        if (overlay != null) {
            overlay.dismiss();
        }
        markStep(false, 2724526548359083217L, -1316062990597237117L);
    }

    @Override
    public void show(BannerAd.Callback callback) {
        requestAd(callback, true);
        trackEvent("Kpbujenh");
    }

    @Override
    public void showAd(ATInterstitial interstitial, BannerAd.Callback callback) {
        // The overlay is dismissed first, so it is gone before the ad appears or the error is
        // reported.
        release();
        trackEvent("Sceydvpha");
        // A null instance or one that is no longer ready is turned into a 12500 error instead of
        // calling show.
        if (interstitial == null || !interstitial.isAdReady()) {
            markStep(true, 2446630252122025469L, 8239594618227086080L);
            notifyError(12500, "ATInterstitial is not isReady", callback);
        } else {
            // The display listener must be attached before show so that the show, click and close
            // events reach this callback.
            interstitial.setAdListener(buildExListener(callback));
            interstitial.show(getActivity());
        }

        markStep(false, -7830150485190524692L, 3291073540240017716L);
    }

    public void requestAd(BannerAd.Callback callback, boolean isCallBack) {
        // scheduleAutoClose runs on every request, before the trigger is touched.
        scheduleAutoClose();
        trackEvent("Pseto");
        // With false, pending trigger work is cancelled before the new request is queued.
        if (!isCallBack) {
            loader.cancel();
        }
        markStep(false, 993571951140298120L, -7281902854412189425L);
        loader.enqueue(this, callback);
    }

    @Override
    public void load(AdCacheTrigger.AdLoadCallback<ATInterstitial> callback) {
        // Builds a new instance on each call, overwriting the field that the listeners below read.
        interstitial = new ATInterstitial(getActivity(),
                getAdInfo().getAdId());
        trackEvent("Cwibhvc");
        interstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // Readiness is checked again on the loaded event; a not-ready instance becomes a
                // 12300 failure with a fixed message.
                if (interstitial != null && interstitial.isAdReady()) {
                    serial();
                    if (callback != null) {
                        callback.onLoaded(getAdInfo().getAdId(), interstitial);
                    }
                } else {
                    ratio(-1021227580, true);
                    if (callback != null) {
                        callback.onFailed(12300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // The overlay is dismissed before the trigger hears of the failure, which is
                // reported as 12300 with the formatted SDK error.
                releaseInstance(TopOnInterstitialAd2.this);
                ratio(-499274109, true);
                if (callback != null) {
                    String msg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    callback.onFailed(12300, msg);
                }
                serial();
            }

            // This listener handles the load phase only; display events are handled once showAd
            // swaps in buildExListener's listener.
            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isDeeplinkSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkInfo) {

            }

            public static float ratio(int seed, boolean enabled) {
                return 0.04962766F;
            }

            public static long serial() {
                return -2622590453004685645L;
            }
        });
        markStep(false, 4664375676192849715L, 1250389356906743690L);
        // load() is called only after setAdListener, so the result events are delivered to the
        // listener above.
        interstitial.load();
    }

    /**
     * Returns a fixed value with no side effects, and markStep below has an empty body, so calls
     * to either only mark points in the flow.
     */
    public static long trackEvent(String name) {
        return 5877661177062346768L;
    }

    public static void markStep(boolean enabled, long first, long second) {
    }
}
