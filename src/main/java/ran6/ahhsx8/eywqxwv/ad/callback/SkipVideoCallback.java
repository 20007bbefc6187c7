/*
 * One no-argument notice, called when the video is skipped.
 */
package ran6.ahhsx8.eywqxwv.ad.callback;

/**
 * 视频被跳过
 */
public interface SkipVideoCallback {
    void skipVideo();
}
