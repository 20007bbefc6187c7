/*
 * Contract for loading each ad format into an activity or container: reward video, splash, feed,
 * native feed, interaction and CPU content ads, plus pre-caching. Each format has its own callback
 * interface. Overloads differ in the callback type or in extra layout and text parameters.
 */
package vip.qqf.common.loader;

import android.app.Activity;
import android.view.ViewGroup;

import ad.sdk.core.api.CustomAd;

/**
 * 广告加载
 */
public interface QfqAdLoader {
    void loadVideo(Activity activity, int adSource, String posId, QfqVideoCallback callback);

    /**
     * Same request as the one above, but QfqVideoCallback2 also reports when the ad is shown.
     */
    void loadVideo(Activity activity, int adSource, String posId, QfqVideoCallback2 callback);

    void loadVideoWithDialog(Activity activity, int adSource, String posId, String title, String message, QfqVideoCallback callback);

    /**
     * Same as the dialog variant above with an extra int phase.
     */
    void loadVideoWithDialog(Activity activity, int adSource, String posId, String title, int phase, String message, QfqVideoCallback callback);

    void loadSplash(Activity activity, ViewGroup container, String posId, QfqSplashGoCallback callback);

    void loadFeed(Activity activity, ViewGroup container, String posId);

    void loadNativeFeed(Activity activity, int adSource, ViewGroup container, String posId, QfqFeedCallback callback);

    void loadFeed(Activity activity, ViewGroup container, String posId, QfqFeedCallback callback);

    void loadFeed(Activity activity, ViewGroup container, int adSource, String posId, QfqFeedCallback callback);

    /**
     * Also takes screenWidth and adWidth for the native feed's layout.
     */
    void loadNativeFeed(Activity activity, int adSource, ViewGroup container, int screenWidth, int adWidth, String posId, QfqFeedCallback callback);

    void loadInteraction(Activity activity, int adSource, String posId, QfqInteractionCallback callback);

    void cacheAd(Activity activity, int adSource, String posId);

    /**
     * Queried with the same adSource and posId that were passed to cacheAd.
     */
    boolean isAdCached(Activity activity, int adSource, String posId);

    void loadMobadCpuAd(Activity activity, ViewGroup container, String posId, QfqCpuAdCallback callback);

    interface QfqVideoCallback {
        void onFinish(boolean isVideoVerify);
    }

    interface QfqVideoCallback2 {
        void onAdShow();

        void onFinish(boolean result);
    }

    interface QfqSplashGoCallback {
        void onClick();

        void onClose();

        void onError();
    }

    /**
     * Extends FeedRenderListener, so feed callers also receive its render events besides show and
     * error.
     */
    interface QfqFeedCallback extends CustomAd.FeedRenderListener {
        void onAdShow();

        void onAdError(int code, String msg);
    }

    interface QfqInteractionCallback {
        void onAdShow();

        void onFinish();
    }

    interface QfqCpuAdCallback {
        void onAdShow();

        void onAdError(int code, String msg);
    }
}
