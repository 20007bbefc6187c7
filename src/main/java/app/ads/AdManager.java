/*
 * Static entry points that ask the AdCache, which BaseAd hands out for an activity, to load ads of
 * six kinds: splash, fullscreen, feed, native feed, interaction and video. Each show method first
 * checks whether that kind is already ready and returns if so; otherwise it starts the matching
 * load with an AdCallback. When a load fails, the callback waits delayMillis on the main-thread
 * handler and reissues the same load, up to maxRetries times. Exceptions are swallowed throughout,
 * so callers never see a failure.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import ad.sdk.core.api.AdCache;
import ad.sdk.core.api.BaseAd;

public class AdManager {
    /**
     * Public and mutable; onError reads it through getDelayMillis at the moment each retry is
     * posted, so a change affects later retries but not ones already queued.
     */
    public static long delayMillis = 3000; //延迟时间，单位：毫秒
    /**
     * Bound to the main looper, so every retry load runs on the UI thread whichever thread
     * delivered onError.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 启动页广告
    public static void showSplash(Activity activity, String slotId) {
        // A maxRetries of 0 means a failed load is never retried, because onError only reschedules
        // while loadAttempts is below maxRetries.
        showSplash(activity, slotId, 0);
    }

    // 全屏广告
    public static void showFullscreen(Activity activity, String slotId) {
        showFullscreen(activity, slotId, 0);
    }

    public static void showFullscreen(Activity activity, String slotId, int maxRetries) {
        try {
            // The readiness check runs before slotId is normalized, so a null slotId reaches
            // isFullscreenReady as null.
            if (activity == null || isFullscreenCached(activity, slotId)) {
                return;
            }
            // Null becomes an empty string so the callback stores and later reloads with the same
            // non-null id.
            if (slotId == null) {
                slotId = "";
            }
            AdCache loader = getAdProvider(activity);
            // A null cache skips the load without any report.
            if (loader != null) {
                // Retries reload the same slotId.
                loader.loadFullscreen(slotId, new AdCallback(activity, "fullscreen", slotId, maxRetries));
            }
        } catch (Exception ignored) {

        }
    }

    public static void showNativeFeed(Activity activity, String slotId) {
        showNativeFeed(activity, slotId, 0);
    }

    // 原生信息流广告
    public static void showNativeFeed(Activity activity, String slotId, int maxRetries) {
        try {
            // Unlike the other kinds, native feed rejects a null or empty slotId outright and uses
            // the generic isCached check instead of a kind-specific readiness method.
            if (activity == null || TextUtils.isEmpty(slotId) || isCacheReady(activity, slotId)) {
                return;
            }
            AdCache loader = getAdProvider(activity);
            if (loader != null) {
                loader.loadNativeFeed(slotId, new AdCallback(activity, "nativeFeed", slotId, maxRetries));
            }
        } catch (Exception ignored) {
        }
    }

    public static void showFeed(Activity activity, String slotId) {
        showFeed(activity, slotId, 0);
    }

    // 信息流广告
    public static void showFeed(Activity activity, String slotId, int maxRetries) {
        try {
            // Same pattern as showFullscreen: readiness check, null-to-empty normalization, then a
            // load that can be retried.
            if (activity == null || isFeedCached(activity, slotId)) {
                return;
            }
            if (slotId == null) {
                slotId = "";
            }
            AdCache loader = getAdProvider(activity);
            if (loader != null) {
                loader.loadFeed(slotId, new AdCallback(activity, "feed", slotId, maxRetries));
            }
        } catch (Exception ignored) {

        }
    }

    public static void showInteraction(Activity activity, String slotId) {
        showInteraction(activity, slotId, 0);
    }

    // 互动广告
    public static void showInteraction(Activity activity, String slotId, int maxRetries) {
        try {
            if (activity == null || isInteractionCached(activity, slotId)) {
                return;
            }
            if (slotId == null) {
                slotId = "";
            }
            AdCache loader = getAdProvider(activity);
            if (loader != null) {
                loader.loadInteraction(slotId, new AdCallback(activity, "interaction", slotId, maxRetries));
            }
        } catch (Exception ignored) {

        }
    }

    public static void showVideo(Activity activity, String slotId) {
        showVideo(activity, slotId, 0);
    }

    // 视频广告
    public static void showVideo(Activity activity, String slotId, int maxRetries) {
        try {
            if (activity == null || isVideoCached(activity, slotId)) {
                return;
            }
            if (slotId == null) {
                slotId = "";
            }
            AdCache loader = getAdProvider(activity);
            if (loader != null) {
                loader.loadVideo(slotId, new AdCallback(activity, "video", slotId, maxRetries));
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Any exception during lookup or the readiness call yields false, so false can mean either not
     * ready or not checkable; the show methods then attempt a load.
     */
    public static boolean isSplashCached(Activity activity, String slotId) {
        try {
            AdCache loader = getAdProvider(activity);
            if (loader == null) {
                return false;
            }
            return loader.isSplashReady(slotId);
        } catch (Exception ignored) {

        }
        return false;
    }

    public static void showSplash(Activity activity, String slotId, int maxRetries) {
        try {
            // Splash follows the same flow as the other kinds; its retries reload the splash slot.
            if (activity == null || isSplashCached(activity, slotId)) {
                return;
            }
            if (slotId == null) {
                slotId = "";
            }
            AdCache loader = getAdProvider(activity);
            if (loader != null) {
                loader.loadSplash(slotId, new AdCallback(activity, "splash", slotId, maxRetries));
            }
        } catch (Exception ignored) {

        }
    }

    public static boolean isFullscreenCached(Activity activity, String slotId) {
        try {
            AdCache loader = getAdProvider(activity);
            if (loader == null) {
                return false;
            }
            return loader.isFullscreenReady(slotId);
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * Used only by showNativeFeed; it repeats the activity and slotId guards so it is also safe to
     * call directly with bad input.
     */
    public static boolean isCacheReady(Activity activity, String slotId) {
        try {
            if (activity == null || TextUtils.isEmpty(slotId)) {
                return false;
            }
            AdCache loader = getAdProvider(activity);
            if (loader == null) {
                return false;
            }
            return loader.isCached(slotId);
        } catch (Exception ignored) {

        }
        return false;
    }

    public static boolean isFeedCached(Activity activity, String slotId) {
        try {
            AdCache loader = getAdProvider(activity);
            if (loader == null) {
                return false;
            }
            return loader.isFeedReady(slotId);
        } catch (Exception ignored) {

        }
        return false;
    }

    public static boolean isInteractionCached(Activity activity, String slotId) {
        try {
            AdCache loader = getAdProvider(activity);
            if (loader == null) {
                return false;
            }
            return loader.isInteractionReady(slotId);
        } catch (Exception ignored) {

        }
        return false;
    }

    public static boolean isVideoCached(Activity activity, String slotId) {
        try {
            AdCache loader = getAdProvider(activity);
            if (loader == null) {
                return false;
            }
            return loader.isVideoReady(slotId);
        } catch (Exception ignored) {

        }
        return false;
    }

    public static AdCache getAdProvider(Activity activity) {
        // Nothing is cached here, so each call asks the BaseAd singleton again for the activity's
        // cache.
        return BaseAd.getInstance().getCache(activity);
    }

    public static long getDelayMillis() {
        return delayMillis;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Holds the activity weakly, so a pending retry does not keep a finished activity alive; once
     * it is collected, loadAd does nothing and retries stop.
     */
    public static class AdCallback implements AdCache.LoadCallback {
        public final WeakReference<Activity> activityRef;
        public final String adType;
        public final String placementId;
        public final int maxRetries;
        /**
         * One instance serves the first load and all its retries, so this count builds up across
         * them. With maxRetries 2: the first error posts a retry and the count becomes 1, the
         * second posts another and the count becomes 2, the third stops, for at most three loads
         * in total.
         */
        public int loadAttempts = 0;

        public AdCallback(Activity activity, String adType, int maxRetries) {
            // Used when there is no slot; the placement is stored as an empty string.
            this(activity, adType, "", maxRetries);
        }

        public AdCallback(Activity activity, String adType, String placementId, int maxRetries) {
            activityRef = new WeakReference<>(activity);
            this.adType = adType;
            this.maxRetries = maxRetries;
            this.placementId = placementId;
        }

        @Override
        public void onSuccess() {
            String message = "cache onSuccess:" + adType;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            if (loadAttempts < maxRetries) {
                // The instance passes itself back to the loader through loadAd, which keeps the
                // attempt count going across reloads.
                getMainHandler().postDelayed(this::loadAd, getDelayMillis());
                loadAttempts++;
            }
        }

        private void loadAd() {
            Activity activity = activityRef.get();
            if (activity == null) return;
            // Fetches the cache again at retry time rather than reusing the one from the first
            // load.
            AdCache loader = BaseAd.getInstance().getCache(activity);
            // adType must equal one of the literal strings the show methods pass; any other value
            // matches no case, so no load is made and retrying ends.
            switch (adType) {
                case "fullscreen":
                    loader.loadFullscreen(placementId, this);
                    break;
                case "feed":
                    loader.loadFeed(placementId, this);
                    break;
                case "nativeFeed":
                    loader.loadNativeFeed(placementId, this);
                    break;
                case "video":
                    loader.loadVideo(placementId, this);
                    break;
                case "interaction":
                    loader.loadInteraction(placementId, this);
                    break;
                case "splash":
                    loader.loadSplash(placementId, this);
                    break;
            }
        }
    }
}
