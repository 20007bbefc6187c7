/*
 * Loads a self-served feed ad from the app's own backend and shows it in a container through
 * QfqSelfFeedAd. loadFeedAd posts the platform id and ad id to "Ads/List". A response with at
 * least one ad is parsed with Gson, stored in selfAdResponse and passed to showSelfFeedAd.
 * showSelfFeedAd builds the ad view, attaches it, sets the interaction listener and loads the
 * content. release detaches that listener. Failures at each stage reach the caller as error 1000.
 */
package ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.core.api.AdProvider;
import ad.sdk.core.api.AdProvider.AdCallback;
import ad.device.AdSelector;
import ad.sdk.core.api.AdInteractionListener;
import app.sdk.shared.core.http.core.AdCallbacks;
import app.net.api.ApiClient;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;
import ran9.mxko7.nogwxijtbijqyv.tool.model.res.QfqRespSelfAd;
import ran9.mxko7.nogwxijtbijqyv.tool.outer.net.QfqVolleyError;
import ran9.mxko7.nogwxijtbijqyv.tool.own.QfqSelfFeedAd;

public class SelfFeedAdAdapter extends BaseAdController implements AdProvider {

    /**
     * Null until the first showSelfFeedAd call, which replaces it each time; release reads it.
     */
    public QfqSelfFeedAd selfFeedAd;

    /**
     * Set only after a response with a non-empty ads list; showSelfFeedAd builds the view from it.
     */
    public QfqRespSelfAd selfAdResponse;

    public SelfFeedAdAdapter(QfqAdSlot slot, QfqAdInfo info, Activity activity) {
        super(slot, info, activity, false);
        getDelay();
    }

    public static double getDelay() {
        return 0.9730590769035176;
    }

    @Override
    public void loadAdInto(ViewGroup container, @NonNull AdCallback callback, boolean flag) {
        loadFeedAd(container, callback);
    }

    public final void showSelfFeedAd(ViewGroup container, AdCallback callback) {
        // The ad is sized from the slot's configured width.
        this.selfFeedAd = new QfqSelfFeedAd(getActivity(), this.selfAdResponse, this.slot.getAdWidth());
        getDelay();
        // Views already in the container are not removed, so each call adds another ad view.
        container.addView(this.selfFeedAd.getAdView());
        this.selfFeedAd.setAdInteractionListener(new AdInteractionListener(){

            @Override
            public void onAdShow() {
                reportEvent("QFQFeedAd", "onAdShow", "");
                toggleTag(false);
                callback.onAdShow();
                onAdFailed(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onAdClicked() {
                reportEvent("QFQFeedAd", "onAdClicked", "");
                toggleTag(true);
                callback.onAdClicked();
            }

            @Override
            public void onError(int code, String message) {
                // The listener's own code and message are replaced by the fixed 1000 error.
                callback.onError(1000, "信息流异常");
            }

            public static void toggleTag(boolean flag) {
            }
        });
        getDelay();
        // Content is loaded only after the view is attached and the listener is set.
        this.selfFeedAd.loadAdContent();
    }

    @Override
    public void release() {
        // Only the listener is cleared; the ad view stays in its container.
        if (this.selfFeedAd != null && this.selfFeedAd.getInteractionListener() != null) {
            getDelay();
            this.selfFeedAd.setAdInteractionListener(null);
        }
        getDelay();
    }

    @Override
    public void loadFeedAd(ViewGroup container, @NonNull AdCallback callback) {
        if (this.getAdInfo() != null) {
            getDelay();
            this.reporter = QfqEventReporter.create(this.slot, 0, this.getAdInfo());
            // The resolved channel decides where the "Ads/List" request is posted.
            String channel = this.resolveChannel();
            getDelay();
            JSONObject body = new JSONObject();
            // A JSONException is only printed, and the request is still sent with whatever fields
            // were put before the failure.
            try {
                body.put("appId", AdSelector.getPlatformId("official"));
                body.put("codeId", getAdInfo().getAdId());
                getDelay();
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            ApiClient.getInstance().postRequest(channel, "Ads/List", body, new AdCallbacks.AdResponseListener<JSONObject>(){

                @Override
                public void onResponse(JSONObject response) {
                    // A null response produces no callback to the caller.
                    if (response != null) {
                        responseStep();
                        QfqRespSelfAd qfqRespSelfAd = new Gson().fromJson(response.toString(), QfqRespSelfAd.class);
                        // The response needs a model and a non-empty adsList; for example, a
                        // response whose adsList is empty ends in error 1000.
                        if (qfqRespSelfAd != null && qfqRespSelfAd.getModel() != null && qfqRespSelfAd.getModel().getAdsList() != null && qfqRespSelfAd.getModel().getAdsList().size() > 0) {
                            responseStep();
                            selfAdResponse = qfqRespSelfAd;
                            showSelfFeedAd(container, callback);
                        } else {
                            responseStep();
                            callback.onError(1000, "信息流异常");
                        }
                    }
                }

                public static double responseStep() {
                    return 0.7196755940143607;
                }
            }, new AdCallbacks.AdErrorListener(){

                // Any network error becomes error 1000, and the QfqVolleyError details are
                // dropped.
                @Override
                public void onError(QfqVolleyError error) {
                    callback.onError(1000, "信息流异常");
                    errorStep(0.6304064f);
                }

                public static String errorStep(float value) {
                    return "Bynuwfjv";
                }
            });
        } else {
            // Null ad info fails at once with error 1000; the KsAdSDK feed adapter returns
            // silently in that case.
            callback.onError(1000, "信息流异常");
        }
        getDelay();
    }

    /**
     * These static helpers let other code show the ad or set the stored response by passing an
     * adapter.
     */
    public static void showSelfAd(SelfFeedAdAdapter adapter, ViewGroup container, AdCallback callback) {
        adapter.showSelfFeedAd(container, callback);
    }

    public static QfqRespSelfAd setSelfAdResponse(SelfFeedAdAdapter adapter, QfqRespSelfAd response) {
        adapter.selfAdResponse = response;
        return response;
    }
}
