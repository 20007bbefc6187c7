/*
 * Implements the QfqAdLoader contract by forwarding each request to QfqAdLoaderUtil or AdManager
 * and translating their listener events into the caller's Qfq callback types. Each forwarded
 * callback is null-checked before use, so those callback arguments may be null and the ad is still
 * requested. Several overloads fill in defaults and delegate to a fuller overload: loadFeed
 * without a callback passes null, and the short loadNativeFeed passes 0 for both widths. cacheAd
 * and isAdCached select an AdManager method by the integer adSource, catch any Throwable, log it
 * under the tag QfqAdLoader, and then do nothing or return false.
 */
package ran6.ahhsx8.eywqxwv.loader;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;

import app.ads.AdManager;
import app.reward.dialog.BaseAdListener;
import ran6.ahhsx8.eywqxwv.ad.callback.CommonUtils;

import ad.sdk.core.api.InterstitialAd;

import vip.qqf.common.loader.QfqAdLoader;

/**
 * 广告加载器实现
 */
public class QfqAdLoaderImpl implements QfqAdLoader {
    @Override
    public void loadVideo(Activity activity, int adSource, String posId, QfqVideoCallback callback) {
        // Only the verification flag reaches the caller; the message from the util is dropped.
        QfqAdLoaderUtil.loadVideoAdDefault(activity, adSource, posId, (isVideoVerify, msg) -> {
            if (callback != null) {
                callback.onFinish(isVideoVerify);
            }
        });
    }

    @Override
    public void loadVideo(Activity activity, int adSource, String posId, QfqVideoCallback2 callback) {
        // A CommonUtils subclass is used instead of a lambda so the show event can also be passed
        // on as onAdShow, separately from onFinish with the result.
        QfqAdLoaderUtil.loadVideoAdDefault(activity, adSource, posId, new CommonUtils() {
            @Override
            public void showVideo() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onResult(boolean result, String msg) {
                if (callback != null) {
                    callback.onFinish(result);
                }
            }
        });
    }

    @Override
    public void loadVideoWithDialog(Activity activity, int adSource, String posId, String title, String message, QfqVideoCallback callback) {
        QfqAdLoaderUtil.loadDialogVideoWithTexts(activity, adSource, posId, title, message, (isVideoVerify, msg) -> {
            if (callback != null) {
                callback.onFinish(isVideoVerify);
            }
        });
    }

    @Override
    public void loadVideoWithDialog(Activity activity, int adSource, String posId, String title, int phase, String message, QfqVideoCallback callback) {
        // Same as the text-only dialog overload, with the extra phase value passed through
        // unchanged.
        QfqAdLoaderUtil.loadDialogVideoAd(activity, adSource, posId, title, phase, message, (isVideoVerify, msg) -> {
            if (callback != null) {
                callback.onFinish(isVideoVerify);
            }
        });
    }

    @Override
    public void loadSplash(Activity activity, ViewGroup container, String posId, QfqSplashGoCallback callback) {
        // The splash callback is handed over as is, with no null guard in this method.
        QfqAdLoaderUtil.loadSplashAd(activity, container, posId, callback);
    }

    @Override
    public void loadFeed(Activity activity, ViewGroup container, String posId) {
        // Delegates with a null callback; the four-argument overload checks for null, so show and
        // error events are simply not reported.
        loadFeed(activity, container, posId, null);
    }

    @Override
    public void loadNativeFeed(Activity activity, int adSource, ViewGroup container, String posId, QfqFeedCallback callback) {
        // Zero is given for both screenWidth and adWidth; how zero is treated is decided inside
        // QfqAdLoaderUtil.
        loadNativeFeed(activity, adSource, container, 0, 0, posId, callback);
    }

    @Override
    public void loadFeed(Activity activity, ViewGroup container, String posId, QfqFeedCallback callback) {
        // Each override calls super first so BaseAdListener's own handling still runs before the
        // caller is notified.
        QfqAdLoaderUtil.loadFeedAd(activity, container, posId, new BaseAdListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                if (callback != null) {
                    callback.onAdError(code, errorMsg);
                }
            }
        });
    }

    @Override
    public void loadFeed(Activity activity, ViewGroup container, int adSource, String posId, QfqFeedCallback callback) {
        // adSource is not used; the feed is loaded the same way as without it
        QfqAdLoaderUtil.loadFeedAd(activity, container, posId, new BaseAdListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                if (callback != null) {
                    callback.onAdError(code, errorMsg);
                }
            }
        });
    }

    @Override
    public void loadNativeFeed(Activity activity, int adSource, ViewGroup container, int screenWidth, int adWidth, String posId, QfqFeedCallback callback) {
        QfqAdLoaderUtil.loadNativeFeed(activity, adSource, container, screenWidth, adWidth, posId, callback);
    }

    @Override
    public void loadInteraction(Activity activity, int adSource, String posId, QfqInteractionCallback callback) {
        QfqAdLoaderUtil.loadInteractionAd(activity, adSource, posId, false, new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            // An error also ends in onFinish, so the caller cannot tell a failed load from a
            // dismissed ad; only onAdShow marks that the ad appeared.
            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            // Clicks are not passed on to the caller.
            @Override
            public void onAdClicked() {
                
            }
        });
    }

    @Override
    public void cacheAd(Activity activity, int adSource, String posId) {
        try {
            // Values 0, 1, 3, 4, 5 and 6 map to AdManager methods; 2 and any other value match no
            // case and nothing happens.
            switch (adSource) {
                case 0: {
                    AdManager.showVideo(activity, posId);
                    break;
                }
                case 1: {
                    AdManager.showFeed(activity, posId);
                    break;
                }
                case 3: {
                    AdManager.showSplash(activity, posId);
                    break;
                }
                case 4: {
                    AdManager.showInteraction(activity, posId);
                    break;
                }
                case 5: {
                    AdManager.showFullscreen(activity, posId);
                    break;
                }
                case 6: {
                    AdManager.showNativeFeed(activity, posId);
                    break;
                }
            }
        } catch (Throwable e) {
            // Catching Throwable covers Errors as well as exceptions, so a failure inside
            // AdManager only produces a warning log.
            Log.w("QfqAdLoader", "cacheAd error:" + e);
        }
    }

    @Override
    public boolean isAdCached(Activity activity, int adSource, String posId) {
        try {
            switch (adSource) {
                case 0: {
                    return AdManager.isVideoCached(activity, posId);
                }
                case 1: {
                    return AdManager.isFeedCached(activity, posId);
                }
                case 3: {
                    return AdManager.isSplashCached(activity, posId);
                }
                case 4: {
                    return AdManager.isInteractionCached(activity, posId);
                }
                case 5: {
                    return AdManager.isFullscreenCached(activity, posId);
                }
                case 6: {
                    return AdManager.isCacheReady(activity, posId);
                }
            }
        } catch (Throwable e) {
            Log.w("QfqAdLoader", "check ad cached error:" + e);
        }
        // Reached for source 2, any unmapped value, or after a caught Throwable, so an error reads
        // the same as an ad that is not cached.
        return false;
    }

    @Override
    public void loadMobadCpuAd(Activity activity, ViewGroup container, String posId, QfqCpuAdCallback callback) {
        QfqAdLoaderUtil.loadCpuAd(activity, container, posId, callback);
    }
}
