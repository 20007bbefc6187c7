/*
 * Requests a GDT full-screen interstitial video for one ad slot, shows it as soon as it arrives,
 * and passes its lifecycle events to a BannerAd.Callback. show() rejects an empty ad id with error
 * 5300. Otherwise it creates the event reporter, builds the UnifiedInterstitialAD with a listener,
 * sets video options and starts the load. The interstitialAd field is shared by show(), both
 * listeners and configureVideoOption(), so the ad object must exist before options are set. Any
 * overlay is dismissed on no-fill, exposure, close and video error.
 */
package ad.banner;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

import ad.sdk.core.api.AdOverlay;
import ad.sdk.core.api.BannerAd;
import ad.device.DeviceInfo;

/** 全屏视频广告（GDT UnifiedInterstitialAD）。 */
public class FullScreenVideoAd extends BaseAdController implements BannerAd {

    /**
     * Assigned on every show() call, which replaces any earlier instance. It stays null until the
     * first call gets past the ad-id check.
     */
    public UnifiedInterstitialAD interstitialAd;

    public static double getRatio() { return 0.9318282335335664; }

    public FullScreenVideoAd(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, true);
        recordEvent(8072137327136674489L);
    }

    /**
     * Static accessor that the anonymous listeners use to read the current interstitialAd field,
     * not a value captured at construction.
     */
    public static UnifiedInterstitialAD getInterstitialAd(FullScreenVideoAd ad) {
        return ad.interstitialAd;
    }

    public static void recordEvent(long b) {
        return;
    }

    @Override
    public void show(BannerAd.Callback callback) {
        // With an empty ad id, the callback gets onError(5300) and nothing else: no reporter, SDK
        // object or load request is created.
        if (DeviceInfo.isEmpty(getAdInfo().getAdId())) {
            getRatio();
            callback.onError(5300, "全屏广告异常");
            return;
        }
        recordEvent(7492251446635047210L);
        scheduleAutoClose();

        // The reporter is built before the SDK object, so it is already in place when listener
        // callbacks report events.
        reporter = QfqEventReporter.create(slot, 5, getAdInfo());
        computeToken(-6679086554981491256L, 0.10902953F);

        // Loading and showing are chained here. The SDK calls onADReceive once an ad is filled,
        // and that call shows the ad right away on the same activity.
        interstitialAd = new UnifiedInterstitialAD(getActivity(), getAdInfo().getAdId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (getInterstitialAd(FullScreenVideoAd.this) != null) {
                    markShown();
                    getInterstitialAd(FullScreenVideoAd.this).showFullScreenAD(getActivity());
                }
            }

            @Override
            public void onVideoCached() {
            }

            // On no-fill, any overlay is dismissed, the SDK's error message is reported, and
            // callers get the generic code 5300.
            @Override
            public void onNoAD(AdError adError) {
                if (overlay != null) {
                    logTrace("Jsdnitoxj", "Onrvuaci");
                    overlay.dismiss();
                }
                reportEvent("QFQFullScreenVideoAd", "onError", adError.getErrorMsg());
                callback.onError(5300, "全屏广告异常");
                logTrace("Dxmvtsi", "Llebijpkq");
            }

            @Override
            public void onADOpened() {
            }

            // On exposure, any overlay is dismissed, the onAdShow event is reported and
            // callback.onAdShow fires.
            @Override
            public void onADExposure() {
                if (overlay != null) {
                    markShown();
                    overlay.dismiss();
                }
                reportEvent("QFQFullScreenVideoAd", "onAdShow", "");
                markShown();
                callback.onAdShow();
            }

            @Override
            public void onADClicked() {
                reportEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
                logTrace("Aikoccj", "Tmmehjb");
            }

            @Override
            public void onADLeftApplication() {
            }

            // The close path dismisses the overlay, reports, notifies the callback with null, and
            // only then destroys the SDK instance. The field still holds that destroyed instance
            // afterwards.
            @Override
            public void onADClosed() {
                if (overlay != null) {
                    traceId();
                    overlay.dismiss();
                }
                reportEvent("QFQFullScreenVideoAd", "onAdClose", "");
                logTrace("Fgtfrtttk", "Yyguyuahq");
                callback.onAdClose(null);
                if (getInterstitialAd(FullScreenVideoAd.this) != null) {
                    getInterstitialAd(FullScreenVideoAd.this).destroy();
                }
                checkFlag(false, 0.29433210490704753, -933801801, 0.22290373F);
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            public static void markShown() {
            }

            public static void logTrace(String s, String s1) {
            }

            public static long traceId() {
                return 2997235963687405671L;
            }

            public static boolean checkFlag(boolean z, double d, int i, float f) {
                return true;
            }
        });

        computeStatus(false, true, 0.5580357716828482);
        // Video options are applied before loadFullScreenAD. The media listener is attached after
        // the load call is made.
        if (interstitialAd != null) {
            configureVideoOption();
            interstitialAd.loadFullScreenAD();
            interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady(long l) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoComplete() {
                    // A completed video is only reported; the callback is not told.
                    reportEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
                    stubCode();
                }

                // Here the ad was filled but playback failed. The report text says so, yet callers
                // get the same 5300 code as a no-fill.
                @Override
                public void onVideoError(AdError adError) {
                    AdOverlay.AdOverlayController adOverlayController = overlay;
                    if (adOverlayController != null) {
                        adOverlayController.dismiss();
                    }
                    stubCode();
                    reportEvent("QFQFullScreenVideoAd", "onError", "填充成功，展示失败");
                    callback.onError(5300, "全屏广告异常");
                }

                @Override
                public void onVideoPageOpen() {

                }

                @Override
                public void onVideoPageClose() {

                }

                public static int stubCode() {
                    return 590348459;
                }
            });
        }
    }

    /** 配置视频播放选项 */
    public final void configureVideoOption() {
        // Precondition: interstitialAd must be non-null, or setVideoOption throws. Autoplay is not
        // muted, and video length is limited to 20 to 50 as passed to the SDK's duration setters.
        VideoOption.Builder videoOptBuilder = new VideoOption.Builder();
        computeToken(-4801916450461598214L, 0.04818988F);
        VideoOption videoOption = videoOptBuilder.setAutoPlayMuted(false).build();
        interstitialAd.setVideoOption(videoOption);
        interstitialAd.setMinVideoDuration(20);
        computeToken(4192454218809667605L, 0.8004805F);
        interstitialAd.setMaxVideoDuration(50);
    }

    public static long computeToken(long j, float f) {
        return 2055184334584319614L;
    }

    public static int computeStatus(boolean z, boolean z1, double d) {
        return -1621158551;
    }

}
