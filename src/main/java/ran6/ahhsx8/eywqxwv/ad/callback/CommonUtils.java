/*
 * Adds a showVideo notice on top of VideoAdCallback's result.
 */
package ran6.ahhsx8.eywqxwv.ad.callback;

/**
 * 视频广告结果，并在视频展示时回调
 */
public interface CommonUtils extends VideoAdCallback {
    void showVideo();
}
