/*
 * Lets page JavaScript read battery state and read or write a stored battery test score. Every
 * exposed method forwards to the BatteryMonitor singleton, so the page and native code share the
 * same values.
 */
package app.battery.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import app.charging.battery.BatteryMonitor;
import app.withdraw.bridge.WithdrawJsBridge;

/**
 * JS 桥接
 *
 */
public class BatteryBridge extends WithdrawJsBridge {
    public BatteryBridge(Activity activity) {
        super(activity);
    }


    /**
     * Callable from JavaScript once the bridge is registered on a WebView; each call reads the
     * monitor afresh with no caching here.
     */
    @JavascriptInterface
    public int getBatteryPercent() {
        return BatteryMonitor.getInstance().getCurrentBatteryLevel();
    }

    @JavascriptInterface
    public int getChargingMode() {
        return BatteryMonitor.getInstance().getChargingMode();
    }

    @JavascriptInterface
    public boolean isCharging() {
        return BatteryMonitor.getInstance().isCharging();
    }

    @JavascriptInterface
    public float getLastBatteryScore() {
        return BatteryMonitor.getInstance().getBatteryTestScore();
    }

    @JavascriptInterface
    public void saveBatteryScore(float score) {
        // Writes through to the monitor, so a later getLastBatteryScore call returns this score.
        BatteryMonitor.getInstance().setBatteryTestScore(score);
    }

    @JavascriptInterface
    public int getBatteryUsedMonths() {
        return BatteryMonitor.getInstance().getBatteryUsedMonths();
    }

    @JavascriptInterface
    public int getBatteryHealthLevel() {
        return BatteryMonitor.getInstance().getBatteryHealthLevel();
    }

    public BatteryBridge(Activity activity, Fragment fragment) {
        // Also hands the hosting Fragment to the parent bridge.
        super(activity, fragment);
    }
}
