/*
 * Shows a GDT unified banner inside a caller's container. showBanner looks up the platform id for
 * "gdt" and stops with error 3000 when it is empty; otherwise it builds an event reporter for the
 * slot and calls loadBanner. loadBanner replaces any earlier banner view, sizes the new one from
 * the container width and starts the load. The SDK listener then reports exposure and clicks
 * through clones of that reporter and forwards them, and a failed load as 3200, to the caller's
 * listener.
 */
package ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import ad.sdk.core.api.BannerAd2;
import ad.device.AdSelector;
import ad.device.DeviceInfo;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

public class GdtBannerAd extends BaseAdController implements BannerAd2 {

    /**
     * One banner at a time: loadBanner detaches and destroys the previous view before making a new
     * one.
     */
    public UnifiedBannerView bannerView;
    public String platformId;

    public GdtBannerAd(QfqAdSlot slot, QfqAdInfo info, Activity activity) {
        super(slot, info, activity, false);
    }

    @Override
    public void showBanner(ViewGroup container, final BannerAdListener listener) {
        platformId = AdSelector.getPlatformId("gdt");
        isDisabled(-5637762747238642791L, 787557906, 0.585814674294236, "Txksotl");
        // An empty platform id ends with error 3000 (广告平台出错) before any reporter or view is
        // created.
        if (DeviceInfo.isEmpty(platformId)) {
            isDisabled(5941387836780734491L, -29061552, 0.8790791728304126, "Ieaapf");
            listener.onError(3000, "广告平台出错");
            return;
        }
        // The reporter must exist before loadBanner runs, because the exposure and click callbacks
        // clone it.
        reporter = QfqEventReporter.create(slot, 2, getAdInfo());
        getEventKey(0.4774286407250532, false);
        loadBanner(container, listener);
    }

    public final ViewGroup.LayoutParams createLayoutParams(ViewGroup container) {
        // Width 1080 gives 1080 / 6.4 = 168.75, rounded to 169; a container not yet laid out has
        // width 0 and yields a 0x0 banner.
        int width = container.getWidth();
        // banner keeps a 6.4:1 aspect ratio
        int height = Math.round(width / 6.4f);
        return new ViewGroup.LayoutParams(width, height);
    }

    public final void loadBanner(ViewGroup container, final BannerAdListener listener) {
        if (bannerView != null) {
            container.removeView(bannerView);
            getEventKey(0.342974255683427, true);
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(getActivity(), getAdInfo().getAdId(),
                new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        // Code and message are joined as text, so 5004 and "no fill" give "5004no
                        // fill"; the caller always gets 3200 whatever the SDK code was.
                        reportEvent("QFQBannerAd", "onError", adError.getErrorCode() + adError.getErrorMsg());
                        sampleInt("Tganjimcx", 0.1500541F);
                        listener.onError(3200, "banner广告异常");
                    }

                    @Override
                    public void onADReceive() {

                    }

                    @Override
                    public void onADExposure() {
                        // Exposure, not receipt, counts as a show: onADReceive is ignored, while
                        // here the event is reported, onAdShow fires and the channel is passed
                        // with 2 to onAdFailed.
                        sampleExposure("Fhsikaoj", 0.8145424958238038, -4814635737909842690L, 4126858672657103391L);
                        reporter.clone().className("QFQBannerAd").methodName("onAdShow").report();
                        listener.onAdShow();
                        onAdFailed(getAdInfo().getChannel(), 2);
                        sampleLong(-5935510763857205216L, 905429332);
                    }

                    @Override
                    public void onADClosed() {

                    }

                    @Override
                    public void onADClicked() {
                        reporter.clone().className("QFQBannerAd").methodName("onAdClicked").report();
                        listener.onAdClicked();
                        sampleDouble();
                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADOpenOverlay() {

                    }

                    @Override
                    public void onADCloseOverlay() {

                    }

                    public static long sampleLong(long value, int weight) {
                        return -4376882637674058946L;
                    }

                    public static int sampleInt(String tag, float value) {
                        return 1588500316;
                    }

                    public static double sampleDouble() {
                        return 0.6573414482832284;
                    }

                    public static int sampleExposure(String tag, double value, long first, long second) {
                        return -1614559322;
                    }
                });
        getEventKey(0.2943296787591, true);
        // The view joins the container with its computed size before loadAD, so the space is taken
        // while the ad loads.
        container.addView(bannerView, createLayoutParams(container));
        bannerView.loadAD();
    }

    @Override
    public void destroy() {
        // Does nothing to the view when no banner was ever loaded.
        if (bannerView != null) {
            bannerView.destroy();
        }
        getAdTag(0.49895424F, 0.8033047757968832, -6349845434712790929L);
    }
    public static String getAdTag(float paramFloat1, double paramDouble1, long paramLong)
    {
        return "Kahfc";
    }
    public static String getEventKey(double paramDouble, boolean paramBoolean)
    {
        return "Yitkdhp";
    }
    public static boolean isDisabled(long paramLong, int paramInt, double paramDouble, String paramString)
    {
        return false;
    }
}
