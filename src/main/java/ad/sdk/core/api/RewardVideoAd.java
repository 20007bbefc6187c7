/*
 * Reward video, shown with or without autoLoad. The callback hears playback, reward, skip,
 * download and install events. The four-argument onError names a fallback channel that the caller
 * can pass to AdSourceFactory for one more try.
 */
package ad.sdk.core.api;

/**
 * Reward video ad (style 4).
 */
public interface RewardVideoAd {

    void show(Callback callback);

    void show(Callback callback, boolean autoLoad);

    interface Callback {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose(String codeId);

        void onRewardVerify();

        void onSkippedVideo();

        void onError(int code, String msg);

        /**
         * Failure of one channel; the caller may ask once more for fallbackChannel.
         */
        void onError(int code, String msg, String failedChannel, String fallbackChannel);

        void onDownloadFinished();

        void onInstalled();
    }
}
