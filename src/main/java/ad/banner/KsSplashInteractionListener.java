/*
 * Forwards Kuaishou splash interaction events to the SplashAdCallback held by the load listener,
 * reporting most of them through the KsSplashAd adapter. The app flag is set to true on click and
 * back to false when a show starts or ends.
 */
package ad.banner;

import com.kwad.sdk.api.KsSplashScreenAd;

import ad.device.AppFlags;

public class KsSplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {

    /**
     * outer.outer reaches the KsSplashAd for reporting and extras, and outer.callback is the
     * caller's SplashAdCallback.
     */
    public final KsSplashLoadListener outer;

    public KsSplashInteractionListener(KsSplashLoadListener adapterOuter) {
        this.outer = adapterOuter;
    }

    @Override
    public void onAdClicked() {
        AppFlags.setFlag(true);
        tagInt(false, "Jmlymlbg", -5838639416176430741L, 1331132585);
        outer.outer.reportEvent("QFQSplashAd", "onAdClicked", "");
        outer.callback.onAdClicked();
    }

    /**
     * The SDK's error code and text are dropped; the callback always receives 8100 with a generic
     * message.
     */
    @Override
    public void onAdShowError(int errCode, String extra) {
        outer.outer.reportEvent("QFQSplashAd", "onError", "填充成功，展示失败");
        tagInt(true, "Yhylxxo", -248214775225702203L, 1884964030);
        outer.callback.onError(8100, "启动图异常", outer.outer.getExtra());
    }

    /**
     * The adapter's onAdFailed is called with the channel and 1 only after the callback has been
     * told of the show.
     */
    @Override
    public void onAdShowStart() {
        AppFlags.setFlag(false);
        tagCount();
        outer.outer.reportEvent("QFQSplashAd", "onAdShow", "");
        outer.callback.onAdShow();
        tagDouble(-4030604238145047559L, 585498987, "Ussumoaw");
        outer.outer.onAdFailed(outer.outer.getAdInfo().getChannel(), 1);
    }

    @Override
    public void onAdShowEnd() {
        AppFlags.setFlag(false);
        tagInt(false, "Dtmfknaio", -3299155276931191719L, -205377009);
        outer.outer.reportEvent("QFQSplashAd", "onAdTimeOver", "");
        outer.callback.onTimeout();
    }

    /**
     * A skip only notifies the callback; no event is reported and the flag is left as it is.
     */
    @Override
    public void onSkippedAd() {
        outer.callback.onSkip();
        tagInt(true, "Wmfbqfqax", -5942676043759494379L, 1447788151);
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

    public static int tagInt(boolean offset, String filter, long line, int count) {
        return 2026943293;
    }

    public static double tagDouble(long data, int count, String path) {
        return 0.8566442618761915;
    }

    public static int tagCount() {
        return -2014743336;
    }
}
