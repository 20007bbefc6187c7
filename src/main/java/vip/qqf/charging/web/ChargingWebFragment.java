/*
 * Fragment version of the charging web page. It exposes a BatteryBridge, built from the host
 * activity and this fragment, to page scripts as "DRQFQ". From onStart to onStop it is registered
 * with the BatteryMonitor singleton, so battery-level, charging-state and charging-mode callbacks
 * each reach runJs, which posts the script to the Tencent X5 WebView.
 */
package vip.qqf.charging.web;

import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;

import app.charging.battery.BatteryMonitor;
import app.battery.bridge.BatteryBridge;

import vip.qqf.common_library.web.MyCommonWebFragment;

/**
 * Web页面
 */
public class ChargingWebFragment extends MyCommonWebFragment implements BatteryMonitor.BatteryListener {

    @Override
    public void initJsEvent() {
        super.initJsEvent();

        getWebView().addJavascriptInterface(new BatteryBridge(getActivity(), this), "DRQFQ");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the removal in onStop, so battery callbacks only arrive
        // while the fragment is started. Keep the two balanced so the singleton never holds a
        // stopped fragment.
        BatteryMonitor.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BatteryMonitor.getInstance().removeListener(this);
    }

    @Override
    public void onBatteryLevelChanged(int batteryLevel) {
        runJs("javascript:");
    }

    @Override
    public void onChargingStateChanged(boolean isCharging) {
        runJs("javascript:");
    }

    @Override
    public void onChargingModeChanged(int chargingMode) {
        runJs("javascript:");
    }

    public void runJs(String js) {
        if (TextUtils.isEmpty(js)) {
            return;
        }

        WebView webView = getWebView();
        if (webView != null) {
            // Posting moves evaluation onto the view's thread, because battery callbacks may come
            // from elsewhere. Evaluation errors are ignored.
            webView.post(() -> {
                try {
                    webView.evaluateJavascript(js, null);
                } catch (Exception ignored) {
                }
            });
        }
    }
}
