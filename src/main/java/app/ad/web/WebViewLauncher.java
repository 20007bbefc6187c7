/*
 * Bridges string-based calls into native screens and event reports. openWebView parses a JSON
 * config, copies each recognised key into a web view config builder and starts the web view
 * activity with the built config. reportEvent parses a JSON string for action, task and ad
 * identifiers and sends one event carrying the callback id, a JSON payload and a status mapped to
 * "1", "0" or empty.
 */
package app.ad.web;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqWebViewActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqWebViewConfig;

public class WebViewLauncher {

    /**
     * The code argument becomes the page URL; every other setting comes from configJson.
     */
    public static void openWebView(Activity activity, String code, String configJson, String callbackId) {
        try {
            QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();

            // If configJson is not valid JSON, the JSONException is caught at the end of the
            // method and no activity is started.
            JSONObject obj = new JSONObject(configJson);
            builder.url(code);

            // Each key is copied only when present, so missing keys keep the builder's own
            // defaults instead of the empty, zero or false values that the opt getters return.
            if (obj.has("title")) {
                builder.title(obj.optString("title"));
            }
            if (obj.has("orientation")) {
                builder.orientation(obj.optInt("orientation"));
            }
            if (obj.has("hasRefresh")) {
                builder.hasRefresh(obj.optBoolean("hasRefresh"));
            }
            if (obj.has("hasBack")) {
                builder.hasBack(obj.optBoolean("hasBack"));
            }
            if (obj.has("hasClose")) {
                builder.hasClose(obj.optBoolean("hasClose"));
            }
            if (obj.has("hasInterceptBackBtn")) {
                builder.hasInterceptBackBtn(obj.optBoolean("hasInterceptBackBtn"));
            }
            if (obj.has("toolbarStatus")) {
                builder.toolbarStatus(obj.optInt("toolbarStatus"));
            }
            if (obj.has("statusBarColor")) {
                builder.statusBarColor(obj.optString("statusBarColor"));
            }

            Intent in = new Intent();
            // The whole config reaches the activity as a single extra under "ext_webView_model",
            // which is the key that activity must read.
            in.putExtra("ext_webView_model", builder.build());
            in.setClass(activity, QfqWebViewActivity.class);
            activity.startActivity(in);
        } catch (JSONException e) {}

    }

    /**
     * Here code is a JSON string rather than an ad id; its "code" field supplies the ad id. For
     * example, {"actionId":"a","code":"x"} gives actionId "a", taskId "" and code "x", because
     * optString returns an empty string for a missing key.
     */
    public static void reportEvent(String code, String callbackId, String jsonInfo, int status) {
        try {
            JSONObject obj = new JSONObject(code);

            String actionId = obj.optString("actionId") == null ? "" : obj.optString("actionId");
            String taskId = obj.optString("taskId") == null ? "" : obj.optString("taskId");
            String advId = obj.optString("code") == null ? "" : obj.optString("code");

            QfqEventReporter.create()
                    .actionId(actionId)
                    .taskId(taskId)
                    .code(advId)
                    .className("QFQ2019")
                    .methodName(callbackId)
                    .paramValue(jsonInfo)
                    // negative status: no return value, positive: "1", zero: "0"
                    .returnValue(status >= 0 ? (status > 0 ? "1" : "0") : "")
                    .report();

        } catch (JSONException e) {
            // Parse or reporting failures are only printed, so no event is sent and the caller is
            // not told.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
