/*
 * Callbacks a Kuaishou full-screen video reports to its caller: a load error, then click, skip,
 * play start, play end or play error, and page close.
 */
package ad.listener;

/**
 * Events of a Kuaishou full-screen video.
 */
public interface FullScreenAdListener {

    void onError(int code, String msg);

    void onAdClicked();

    void onPageDismiss();

    void onSkippedVideo();

    void onVideoPlayEnd();

    void onVideoPlayError(int code, int extra);

    void onVideoPlayStart();
}
