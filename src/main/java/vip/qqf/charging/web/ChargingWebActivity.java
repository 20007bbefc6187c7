/*
 * Web activity page that exposes a BatteryBridge to page scripts under the name "DRQFQ" and lets
 * callers run script strings in its WebView.
 */
package vip.qqf.charging.web;

import android.text.TextUtils;
import android.webkit.WebView;

import ran6.ahhsx8.eywqxwv.web.QfqCommonWebActivity;

import app.battery.bridge.BatteryBridge;

/**
 * Web页面
 */
public class ChargingWebActivity extends QfqCommonWebActivity {

    @Override
    public void initJsEvent() {
        super.initJsEvent();
        getWebView().addJavascriptInterface(new BatteryBridge(this), "DRQFQ");
    }

    public void runJs(String js) {
        if (TextUtils.isEmpty(js)) {
            return;
        }

        WebView webView = getWebView();
        if (webView != null) {
            // The script is posted to the WebView's own queue, so runJs can be called from any
            // thread. Any exception from evaluation is swallowed, and a null WebView or empty
            // script does nothing.
            webView.post(() -> {
                try {
                    webView.evaluateJavascript(js, null);
                } catch (Exception ignored) {
                }
            });
        }
    }
}
