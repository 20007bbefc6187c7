/*
 * Preloading interface keyed by ad position code. Each load method starts a load of one ad kind
 * and returns the cache, so loads can be chained. The matching check tells whether an ad of that
 * kind is ready. Native feed ads are checked through isCached.
 */
package ad.sdk.core.api;

/**
 * Loads ads of each kind ahead and tells whether one is ready, by position code.
 */
public interface AdCache {

    AdCache loadSplash(String code, LoadCallback callback);

    boolean isSplashReady(String code);

    AdCache loadFullscreen(String code, LoadCallback callback);

    boolean isFullscreenReady(String code);

    AdCache loadVideo(String code, LoadCallback callback);

    boolean isVideoReady(String code);

    AdCache loadFeed(String code, LoadCallback callback);

    boolean isFeedReady(String code);

    AdCache loadNativeFeed(String code, LoadCallback callback);

    boolean isCached(String code);

    AdCache loadInteraction(String code, LoadCallback callback);

    boolean isInteractionReady(String code);

    /**
     * Outcome of a single preload started by one of the load methods.
     */
    interface LoadCallback {
        void onSuccess();

        void onError(int code, String msg);
    }
}
