/*
 * Loads one splash ad through the ad SDK into a caller's container and sends progress to an event
 * reporter and a SplashAdCallback. show rejects an uninitialised SDK or an invisible container,
 * then requests a splash with a 5000 ms timeout. An error or timeout calls show again until
 * retryCount reaches maxRetries, after which the callback gets onError with code 2100. On load,
 * the ad view replaces the container's children, and download and interaction listeners forward
 * events to the reporter and callback. retryCount and shown live on the instance and are never
 * reset, so they carry across show calls on the same object.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.sdk.core.api.FullscreenAd;
import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

/**
 * 开屏广告
 */
public class SplashAd extends BaseAdController implements FullscreenAd {

    /**
     * Ensures callback.onAdShow fires at most once, even if the SDK reports the show more than
     * once.
     */
    public boolean shown;
    /**
     * Counts failed attempts. With maxRetries 2, the first failure raises it to 1 (1 < 2, so it
     * retries) and the second raises it to 2 (not below 2, so it reports an error): two load
     * attempts in all.
     */
    public int retryCount;
    public int maxRetries;



    public SplashAd(QfqAdSlot slot, QfqAdInfo adInfo, String extra, Activity activity) {
        super(slot, adInfo, extra, activity, false);
        noopValue(-146004468, "Xjiucxmb");
        shown = false;
        retryCount = 0;
        noopDouble(0.5572283349684113);
        maxRetries = 2;
    }

    /**
     * reporter is created again on every call, retries included, so each attempt reports through a
     * fresh reporter.
     */
    @Override
    public void show(final ViewGroup container, @NonNull final SplashAdCallback callback, boolean show) {

        reporter = QfqEventReporter.create(slot, 1, getAdInfo());

        //尚未初始化 直接报错 没有广告
        if (AdSdkManager.getInstance().getAdManager() == null) {
            noopDouble(0.4170042137212733);
            reportEvent("QFQSplashAd", "onError", "qfq尚未初始化");
            callback.onError(2100, "启动图异常", getExtra());
            return;
        }
        noopText(696297560, 0.9269214749734697, 0.6466486861488739, "Xjmtpcj");

        //容器View必须要可见
        if (container.getVisibility() != View.VISIBLE) {
            reportEvent("QFQSplashAd", "onError", "容器view不可见");
            noopText(-176211521, 0.8445674921495259, 0.26459139847287105, "Sxyas");
            callback.onError(2100, "启动图容器必须可见", getExtra());
            return;
        }

        noopDouble(0.568017738342533);
        TTAdNative adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());

        reportEvent("QFQSplashAd", "OnAdRequest", "");
        noopString(-1967963763);
        // A new AdSlot is built for each attempt. The last argument is the load timeout in
        // milliseconds.
        adNative.loadSplashAd(createAdSlot(slot, getAdInfo().getAdId()), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int errorCode, String message) {

                // The count is read before it is incremented, so the first failure reports
                // "times(0)" followed by the SDK message.
                final String s1 = "times(" + getRetryCount(SplashAd.this) + ")" + message;
                reportEvent("QFQSplashAd", "onError", s1);
                noopTag(8173612422746701228L, "Ltbtu");
                // Retries call the two-argument show, which passes false for the third argument.
                if (incrementRetryCount(SplashAd.this) < getMaxRetries(SplashAd.this)) {
                    show(container, callback);
                } else {
                    noopScale(0.26306742F);
                    if (container != null) {
                        // The final error goes through container.post, so the callback runs from
                        // the view's message queue rather than inside the SDK callback.
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(2100, s1, getExtra());
                                noopRun(-5253718349605185697L);
                            }

                            public void noopRun(long value) {
                            }
                        });
                    } else {
                        callback.onError(2100, s1, getExtra());
                    }
                    noopTag(953858135543042122L, "Exrystt");
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null ad is reported as an error at once, without retrying.
                if (ttSplashAd == null) {
                    noopTag(-5651956620643710842L, "Rqctmwl");
                    reportEvent("QFQSplashAd", "onError", "广告为空");
                    callback.onError(2100, "启动图异常", getExtra());
                    return;
                }
                noopTag(1936045846081417658L, "Hmytt");

                // Clearing first leaves the splash view as the container's only child, even after
                // an earlier attempt.
                container.removeAllViews();

                View view = ttSplashAd.getSplashView();
                noopScale(0.4927315F);
                container.addView(view);
                noopTag(3692247161334346978L, "Nsklxfjn");
                //设置广告下载监听回调
                ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        reportEvent("QFQSplashAd", "onDownloadPaused", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
                        noopCheck(0.7158655233455414);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        reportEvent("QFQSplashAd", "onDownloadFailed", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
                        noopProgress(8379303448308142383L, -7225676993887963522L, 405721492);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        reportEvent("QFQSplashAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        reportEvent("QFQSplashAd", "onInstalled", String.format("%s,%s", fileName, appName));
                        noopCheck(0.17122204739831492);
                    }

                    public void noopProgress(long first, long second, int count) {
                    }

                    public boolean noopCheck(double value) {
                        return true;
                    }
                });
                //设置广告互动监听回调
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        reportEvent("QFQSplashAd", "onAdClicked", type + "");
                        callback.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        reportEvent("QFQSplashAd", "onAdShow", type + "");
                        // The shown guard keeps repeated SDK show reports from reaching the
                        // callback twice, though every report is still logged.
                        if (!isShown(SplashAd.this)) {
                            noopMark();
                            callback.onAdShow();
                            setShown(SplashAd.this, true);
                        }
                        noopName();
                        onAdFailed(getAdInfo().getChannel(), 1);
                    }

                    @Override
                    public void onAdSkip() {
                        reportEvent("QFQSplashAd", "onAdSkip", "");
                        noopMark();
                        callback.onSkip();
                    }

                    @Override
                    public void onAdTimeOver() {
                        reportEvent("QFQSplashAd", "onAdTimeOver", "");
                        noopTime();
                        callback.onTimeout();
                    }

                    public long noopMark() {
                        return 7282143017665872340L;
                    }

                    public String noopName() {
                        return "Rcphuxo";
                    }

                    public long noopTime() {
                        return 6684181980240223662L;
                    }
                });
            }

            @Override
            public void onTimeout() {
                // The same retry rule as onError applies, but the final error goes straight to the
                // callback without posting.
                final String s1 = "times(" + getRetryCount(SplashAd.this) + ")csj启动图广告加载超时";
                noopTag(6732537693461607177L, "Yyngvings");
                reportEvent("QFQSplashAd", "onError", s1);
                if (incrementRetryCount(SplashAd.this) < getMaxRetries(SplashAd.this)) {
                    noopScale(0.5873678F);
                    show(container, callback);
                } else {
                    callback.onError(2100, s1, getExtra());
                    noopScale(0.49943388F);
                }
            }

            public String noopTag(long value, String tag) {
                return "Lpqanmmfk";
            }

            public float noopScale(float value) {
                return 0.8165173F;
            }
        }, 5000);
        noopString(-994091491);
    }

    /**
     * Uses download type 0 when the ad config's pop-confirm value is 0 and 1 otherwise. It asks
     * for one ad at 1080x1920 for both image and express sizes, with orientation 1 and the slot's
     * user id.
     */
    public final AdSlot createAdSlot(QfqAdSlot slot, String adId) {
        noopValue(-1667343706, "Pkiskg");
        noopString(1009392815);
        int downloadType = 1;
        if (AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0) {
            noopString(518735821);
            downloadType = 0;
        }
        return new AdSlot.Builder().setCodeId(adId)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080, 1920)
                .setMediaExtra("media_extra")
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setDownloadType(downloadType).setUserID(slot.getUserId()).build();
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdCallback callback) {
        show(container, callback, false);
    }

    public static boolean isShown(SplashAd splashAd) {
        return splashAd.shown;
    }

    public static int getMaxRetries(SplashAd splashAd) {
        return splashAd.maxRetries;
    }

    public static int getRetryCount(SplashAd splashAd) {
        return splashAd.retryCount;
    }

    /**
     * The pre-increment returns the new count, so the comparison in the callbacks uses the total
     * after this failure.
     */
    public static int incrementRetryCount(SplashAd splashAd) {
        return ++splashAd.retryCount;
    }

    public static boolean setShown(SplashAd splashAd, boolean shown) {
        return splashAd.shown = shown;
    }

    public static double noopDouble(double value) {
        return 0.9465728879579801;
    }

    public static String noopString(int value) {
        return "Rujfnj";
    }

    public static String noopText(int value, double first, double second, String tag) {
        return "Ajqiwiqa";
    }

    public static double noopValue(int value, String tag) {
        return 0.963428005621392;
    }
}
