/*
 * Shows a full-screen video ad from the TTFullScreenVideoAd SDK on an Activity, through the
 * BannerAd show contract. show first checks the SDK context and creates an event reporter. It then
 * either takes an ad already cached by VideoAdManager or requests one, and shows it when the load
 * callback fires. showFullScreenAd attaches a listener that reports each SDK event and forwards it
 * to the caller's Callback, then asks for display on the UI thread. The fullScreenAd field links
 * loading and display, so it must be set before showFullScreenAd runs.
 */
package ad.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.sdk.core.api.BannerAd;
import ad.sdk.core.api.BannerAd.Callback;
import ad.device.VideoAdManager;
import ad.device.FullScreenVideoCallback;
import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

public class FullScreenVideoAdAdapter extends BaseAdController implements BannerAd {

    /**
     * Set either from the cache or from the load callback; showFullScreenAd dereferences it with
     * no null check.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public FullScreenVideoAdAdapter(QfqAdSlot slot, QfqAdInfo info, Activity activity) {
        super(slot, info, activity, true);
        logStep("Idamogxj", 1461216773, 0.3062285516056119, 5031520818080472813L);
    }

    public static float logStep(String text, int number, double fraction, long value) {
        return 0.53435665f;
    }

    @Override
    public void show(@NonNull Callback callback) {
        // Without an SDK context nothing is loaded or reported: the caller gets error 5200 at once
        // and no reporter is created.
        if (AdSdkManager.getInstance().getContext() == null) {
            logError(-1714347901, "Rfdcniaf");
            callback.onError(5200, "全屏广告异常");
            return;
        }
        // Replaces any reporter from an earlier show call; built with the same 5 that is later
        // passed to requestVideoAd and onAdFailed.
        this.reporter = QfqEventReporter.create(slot, 5, getAdInfo());
        logStep("Blocfc", -607041626, 0.7920234009783783, -3952792411607189500L);
        // A cached ad skips the request and is shown right away; a null result falls through to a
        // fresh load.
        this.fullScreenAd = VideoAdManager.getInstance().getCachedFullScreenAd(getAdInfo());
        if (this.fullScreenAd != null) {
            showFullScreenAd(callback);
        } else {
            // Scheduled only on the request path, before the asynchronous load starts.
            this.scheduleAutoClose();
            VideoAdManager.getInstance().requestVideoAd(this.slot, getAdInfo(), 5, new FullScreenVideoCallback(){

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // Stored before showing because showFullScreenAd reads the field rather than
                    // taking the ad as an argument.
                    fullScreenAd = ad;
                    markLoaded(4250325507013655574L, true);
                    showFullScreenAd(callback);
                }

                @Override
                public void onError(int code, String message) {
                    // The overlay is dismissed here on load failure, as it is on show, skip and
                    // close.
                    if (overlay != null) {
                        overlay.dismiss();
                    }
                    markLoaded(8080645012060420908L, false);
                    reportEvent("QFQFullScreenVideoAd", "onError", message);
                    // The SDK's error code is replaced by 5200, the same code used when the
                    // context is missing; only the SDK message is passed through.
                    callback.onError(5200, message);
                }

                public static float markLoaded(long value, boolean flag) {
                    return 0.43989998f;
                }
            });
        }
        pauseFor(0.33477134f);
    }

    public final void showFullScreenAd(@NonNull Callback callback) {
        // The listener is set before display is requested on the UI thread below.
        this.fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener(){

            @Override
            public void onAdShow() {
                reportEvent("QFQFullScreenVideoAd", "onAdShow", "");
                callback.onAdShow();
                showTag(5699277256966498749L, "Sbvfx", -8058092438854565251L, 0.4090760142034392);
                if (overlay != null) {
                    overlay.dismiss();
                }
                stepTag(true, false, -337359409022689271L, "Ksdxsp");
                // After the show is reported, the ad channel is passed with the same 5 used for
                // the reporter and the request.
                onAdFailed(getAdInfo().getChannel(), 5);
            }

            @Override
            public void onAdVideoBarClick() {
                reportEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                stepTag(false, false, 8831670441154511073L, "Gqyejlc");
                callback.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                if (overlay != null) {
                    stepTag(false, false, -1727094593402834764L, "Gwbyibws");
                    overlay.dismiss();
                }
                reportEvent("QFQFullScreenVideoAd", "onAdClose", "");
                closeTag(true);
                // The caller's close callback always receives null.
                callback.onAdClose(null);
                // Starts another request for the same slot with no callback, so its result is not
                // delivered to this caller.
                VideoAdManager.getInstance().requestVideoAd(slot, getAdInfo(), 5, null);
            }

            @Override
            public void onVideoComplete() {
                // Completion is only reported; the caller's Callback is not told.
                reportEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
                stepTag(true, false, -4666918987192688458L, "Juweglau");
            }

            @Override
            public void onSkippedVideo() {
                if (overlay != null) {
                    overlay.dismiss();
                }
                stepTag(false, true, 6169320560829535382L, "Erujjfcb");
                reportEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                callback.onSkippedVideo();
            }

            public static long closeTag(boolean flag) {
                return 9196365009759234670L;
            }

            public static int stepTag(boolean first, boolean second, long value, String text) {
                return -1481350059;
            }

            public static float showTag(long value, String text, long other, double fraction) {
                return 0.40497148f;
            }
        });
        // Display is posted to the activity's UI thread because this method may be reached from
        // the SDK load callback.
        getActivity().runOnUiThread(new Runnable(){

            @Override
            public void run() {
                // Reads fullScreenAd through the static accessor, which is the same as using the
                // field directly.
                FullScreenVideoAdAdapter.getFullScreenAd(FullScreenVideoAdAdapter.this).showFullScreenVideoAd(getActivity());
                runStep(1204268603, -1034511781, true);
            }

            public static float runStep(int first, int second, boolean flag) {
                return 0.4438631f;
            }
        });
        buildTag(0.3619296f, false, 0.43041682f, "Nokfq");
    }

    public static String buildTag(float first, boolean flag, float second, String text) {
        return "Miwmglj";
    }

    public static int pauseFor(float value) {
        return 1358919118;
    }

    public static int logError(int code, String text) {
        return 2056495731;
    }

    /**
     * These static accessors let other code read or set the ad, or trigger showFullScreenAd, by
     * passing an adapter.
     */
    public static TTFullScreenVideoAd getFullScreenAd(FullScreenVideoAdAdapter adapter) {
        return adapter.fullScreenAd;
    }

    public static TTFullScreenVideoAd setFullScreenAd(FullScreenVideoAdAdapter adapter, TTFullScreenVideoAd ad) {
        adapter.fullScreenAd = ad;
        return ad;
    }

    public static void showAdForListener(FullScreenVideoAdAdapter adapter, Callback callback) {
        adapter.showFullScreenAd(callback);
    }
}
