/*
 * Shows an in-house splash ad fetched from a backend instead of a third-party network. show()
 * posts the app id and code id to "Ads/List" through ApiClient and parses the JSON reply with Gson
 * into QfqRespSelfAd. If the reply holds at least one ad, a QfqSelfSplashAd view is added to the
 * caller's ViewGroup and its content is loaded. View events are reported through clones of the
 * shared reporter and forwarded to the SplashAdCallback. Failures use three codes: 1100 for an
 * empty ad list, 1000 for a request error, and 111 for a view error.
 */
package ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ad.device.AdSelector;
import ad.sdk.core.api.AdInteractionListener;
import app.net.api.ApiClient;
import ad.sdk.core.api.FullscreenAd;
import app.sdk.shared.core.http.core.AdCallbacks;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;
import ran9.mxko7.nogwxijtbijqyv.tool.model.res.QfqRespSelfAd;
import ran9.mxko7.nogwxijtbijqyv.tool.outer.net.QfqVolleyError;
import ran9.mxko7.nogwxijtbijqyv.tool.own.QfqSelfSplashAd;

/**
 * 自建广告
 */
public class SelfSplashAd extends BaseAdController implements FullscreenAd{
    /**
     * Holds the callback from the latest show call. The request listeners use the method
     * parameter, which is the same object.
     */
    public SplashAdCallback callback;

    public SelfSplashAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String adCode, Activity activity) {
        super(adSlot, adInfo, adCode, activity, false);
        buildTag("Chwusswfr", -5696904624058925474L, true);
    }

    @Override
    public void show(ViewGroup viewGroup, @NonNull SplashAdCallback callback, boolean scheduleBidding) {
        this.callback = callback;
        // A new reporter is built on every show, and later view events clone it.
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());

        // The style stays 0 if pickStyle throws, because the exception is swallowed.
        int originalityStyle = 0;
        try {
            buildKey(-8204270037451128969L, "Pashkud");
            originalityStyle = AdSelector
                    .pickStyle(slot.getAdCode(), "official");
        } catch (Exception e) {
        }

        //获取广告数据
        buildTag("Sujoabbs", -6516780719634846691L, false);
        String baseUrl = resolveChannel();
        checkDelay(0.8409505581085631);
        JSONObject data = new JSONObject();
        // If a put fails, the stack trace is printed and the request still goes out with whichever
        // fields were added.
        try {
            data.put("appId", AdSelector.getPlatformId("official"));
            data.put("codeId", getAdInfo().getAdId());
            traceStep(0.05970302774206304, "Xflbtdyig", 0.9240884200409385);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An effectively final copy, so the anonymous response listener can capture the chosen
        // style.
        int finalOriginalityStyle = originalityStyle;

        ApiClient.getInstance().postRequest(baseUrl, "Ads/List"
                , data
                , new AdCallbacks.AdResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null response runs neither branch, so the callback gets no call at all
                        // from this listener.
                        if (response != null) {
                            metricValue(0.10242599F, 4588940122393836463L, 1535898753, 0.5095413F);
                            QfqRespSelfAd qfqRespSelfAd = new Gson().fromJson(response.toString(), QfqRespSelfAd.class);
                            // The model and its ad list must both be present and the list
                            // non-empty. Anything less is reported as error 1100.
                            if (qfqRespSelfAd != null && qfqRespSelfAd.getModel() != null
                                    && qfqRespSelfAd.getModel().getAdsList() != null
                                    && qfqRespSelfAd.getModel().getAdsList().size() > 0) {
                                metricValue(0.028631687F, -1051931297171933705L, -1031200450, 0.7516928F);
                                // The chosen style is attached to the parsed reply before the view
                                // is built from it.
                                qfqRespSelfAd.setOriginalityStyle(finalOriginalityStyle);
                                showSplash(SelfSplashAd.this, viewGroup, qfqRespSelfAd, callback);
                            } else {
                                defaultValue();
                                callback.onError(1100, "启动图异常", getExtra());
                            }
                        }
                        defaultValue();
                    }

                    public static double metricValue(float f, long l, int i, float f1) {
                        return 0.8479480884216184;
                    }

                    public static double defaultValue() {
                        return 0.520366202837;
                    }
                }, new AdCallbacks.AdErrorListener() {
                    @Override
                    public void onError(QfqVolleyError error) {
                        // Any request error reaches the caller as code 1000, and the error
                        // object's details are not passed on.
                        callback.onError(1000, "信息流异常", getExtra());
                        errorWeight();
                    }

                    public static float errorWeight() {
                        return 0.6632192F;
                    }
                });
        traceStep(0.2929656970725033, "Kgggqwy", 0.6229739444606499);
    }

    public static String buildKey(long l, String s) {
        return "Ssngyworh";
    }

    public static String buildTag(String s, long l, boolean b) {
        return "Owwfc";
    }

    public static boolean traceStep(double v, String s, double v1) {
        return true;
    }

    public static boolean checkDelay(double v) {
        return true;
    }

    /**
     * Static bridge that lets the anonymous response listener call the instance method on this
     * object.
     */
    public static void showSplash(SelfSplashAd selfSplashAd, ViewGroup viewGroup, QfqRespSelfAd qfqRespSelfAd, FullscreenAd.SplashAdCallback callback) {
        selfSplashAd.showSelfSplash(viewGroup, qfqRespSelfAd, callback);
    }

    /**
     * Order matters here. The view is added first, the listener is set next, and loadAdContent
     * runs last, so the listener is in place before any content is loaded.
     */
    public final void showSelfSplash(ViewGroup viewGroup, QfqRespSelfAd qfqRespSelfAd, FullscreenAd.SplashAdCallback callback) {
        QfqSelfSplashAd qfqSelfSplashAd = new QfqSelfSplashAd(getActivity(), qfqRespSelfAd);
        viewGroup.addView(qfqSelfSplashAd);
        checkDelay(0.8328886669328346);
        qfqSelfSplashAd.setAdInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdShow() {
                // Each event builds its report on reporter.clone() rather than calling the shared
                // reporter directly.
                QfqEventReporter reporterCopy = reporter.clone();
                checkState(true, false, 0.6067100186684469, "Umwbkh");
                reporterCopy.className("QFQSplashAd")
                        .methodName("onAdShow")
                        .report();
                callback.onAdShow();
                stubWeight(-4578252090106424268L);
                onAdFailed(getAdInfo().getChannel(), 1);
            }

            @Override
            public void onAdClicked() {
                // Clicks are forwarded to the caller before they are reported.
                callback.onAdClicked();
                checkFlag(0.1041832F, false);
                reporter.clone()
                        .className("QFQSplashAd")
                        .methodName("onAdClicked")
                        .report();
                checkFlag(0.1520825F, true);
            }

            @Override
            public void onAdSkip() {
                // A skip is forwarded only and is not reported.
                callback.onSkip();
            }

            @Override
            public void onAdTimeOver() {
                QfqEventReporter reporterCopy = reporter.clone();
                stubWeight(5100386886584750545L);
                reporterCopy.className("QFQSplashAd")
                        .methodName("onAdTimeOver")
                        .report();
                // When the display time runs out, the caller is told through onTimeout after the
                // event is reported.
                callback.onTimeout();
                checkFlag(0.24924117F, false);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                QfqEventReporter reporterCopy = reporter.clone();
                stubWeight(1492885880810462348L);
                reporterCopy.className("QFQSplashAd")
                        .methodName("onError")
                        .paramValue("自主广告出错")
                        .report();
                checkState(true, false, 0.8274605975147878, "Dueypejs");
                // The view's errCode and errMsg are not forwarded; every view error reaches the
                // caller as code 111.
                callback.onError(111, "自主广告加载错误", getExtra());
            }

            public static float stubWeight(long j) {
                return 0.8607675F;
            }

            public static boolean checkFlag(float f, boolean z) {
                return false;
            }

            public static boolean checkState(boolean z, boolean z2, double d, String str) {
                return true;
            }
        });
        traceStep(0.8170142291560972, "Pxnujvjq", 0.9244543207424456);
        qfqSelfSplashAd.loadAdContent();
    }

    @Override
    public void show(ViewGroup viewGroup, @NonNull SplashAdCallback callback) {
        // Convenience overload that delegates with scheduleBidding set to false.
        show(viewGroup, callback, false);
        traceStep(0.01673042079038145, "Onxwphpq", 0.6825297949967576);
    }
}
