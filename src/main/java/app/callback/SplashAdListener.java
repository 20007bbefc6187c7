/*
 * Callbacks for a splash ad: one when it appears, one when it ends.
 */
package app.callback;

public interface SplashAdListener {
    /**
     * 开屏广告展示
     */
    void onAdShow(String adId);

    /**
     * 开屏广告结束
     */
    void onAdFinished(int finishCode);
}
