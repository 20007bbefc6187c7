/*
 * Shows a full-screen video ad. Results come back through Callback, including show, bar click,
 * close with the code id, skip and error.
 */
package ad.sdk.core.api;

/**
 * Full-screen video ad (style 5).
 */
public interface BannerAd {

    void show(Callback callback);

    interface Callback {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose(String codeId);

        void onSkippedVideo();

        void onError(int code, String msg);
    }
}
