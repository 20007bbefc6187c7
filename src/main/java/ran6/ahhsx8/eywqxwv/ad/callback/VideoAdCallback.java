/*
 * Single result method: an outcome flag plus a message.
 */
package ran6.ahhsx8.eywqxwv.ad.callback;

/**
 * 视频广告结果：result 为 true 时发放奖励
 */
public interface VideoAdCallback {
    void onResult(boolean result, String msg);
}
