/*
 * Registers the battery monitor the main screen uses, feeds it a sticky battery broadcast, then
 * opens the charging web page directly. It reads the JavaScript interface named DRQFQ off the
 * page's WebView and checks that it reports the same battery the monitor saw.
 */
package vip.qqf.charging.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.battery.bridge.BatteryBridge;
import app.charging.battery.BatteryMonitor;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;

/** The charging web page reads the battery through "DRQFQ" (BatteryBridge). */
@RunWith(RobolectricTestRunner.class)
public class ChargingWebActivityTest {

    @Test
    public void pageReadsTheBatteryTheMainScreenWatches() {
        // what MainActivity's ChargingManager.register starts (once a process)
        BatteryMonitor.getInstance().register(RuntimeEnvironment.getApplication());
        // Level 40 on a scale of 50 gives 40 / 50 × 100 = 80 percent, the value checked below.
        // Charging status and AC plug are what make isCharging true.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        // Draining the main looper delivers the broadcast before the activity is built, so the
        // bridge sees the new state on its first read.
        shadowOf(Looper.getMainLooper()).idle();

        // The page URL travels in the ext_webView_from_url extra; the activity reads it from
        // there.
        Intent intent = new Intent(JobRun.host(), ChargingWebActivity.class).putExtra("ext_webView_from_url", "http://127.0.0.1/jw-battery.html");
        // setup() runs create through resume, so the WebView and its interface exist when get()
        // returns.
        ChargingWebActivity web = Robolectric.buildActivity(ChargingWebActivity.class, intent).setup().get();
        BatteryBridge drqfq = (BatteryBridge) shadowOf(web.getWebView()).getJavascriptInterface("DRQFQ");
        assertEquals(80, drqfq.getBatteryPercent());
        assertTrue(drqfq.isCharging());
    }
}
