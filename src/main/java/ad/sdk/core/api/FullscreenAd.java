/*
 * Splash shown into a container, with or without the cache flag. The callback hears show, click,
 * skip or timeout, or an error naming the channel to pass back to AdSourceFactory for the next
 * try.
 */
package ad.sdk.core.api;

import android.view.ViewGroup;

/**
 * Splash ad (style 1).
 */
public interface FullscreenAd {

    void show(ViewGroup container, SplashAdCallback callback, boolean useCache);

    void show(ViewGroup container, SplashAdCallback callback);

    interface SplashAdCallback {
        void onAdShow();

        void onAdClicked();

        void onSkip();

        void onTimeout();

        /**
         * backupChannel: the channel to try next, or null.
         */
        void onError(int code, String msg, String backupChannel);
    }
}
