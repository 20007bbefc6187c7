/*
 * Opens the charging web tab and checks that its WebView loaded the URL served by the stub
 * backend's template. Through the DRQFQ interface it checks that the page reads a battery level
 * sent by a later sticky broadcast.
 */
package vip.qqf.charging.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.battery.bridge.BatteryBridge;
import stub.backend.BackendServer;
import vip.qqf.charging.TabDriver;

/** The charging web tab loads the template's URL with BatteryBridge as "DRQFQ". */
@RunWith(RobolectricTestRunner.class)
public class ChargingWebFragmentTest {

    @BeforeClass
    public static void backend() {
        // The tab's URL comes from the template the stub server serves, so the server starts
        // first.
        BackendServer.start();
    }

    @Test
    public void loadsTheTemplateUrlWithTheBatteryBridge() throws Exception {
        TabDriver tabs = TabDriver.start(true);
        Fragment tab = tabs.openFragment("CHARGING_WEB");
        assertTrue(tab instanceof ChargingWebFragment);
        // TabDriver.find looks up the WebView by type, because the test does not rely on an id for
        // it.
        WebView web = TabDriver.find(tab.requireView(), WebView.class);
        // This address is the one the stub backend's template gives for the charging tab; the
        // fragment loads it as is.
        assertEquals("http://web-test.app-host.example/charging", shadowOf(web).getLastLoadedUrl());
        BatteryBridge drqfq = (BatteryBridge) shadowOf(web).getJavascriptInterface("DRQFQ");
        // the main screen watches the battery: the page reads the level that the system reports
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // One step of the app lets the broadcast be handled before the bridge is read.
        tabs.app.run(1);
        assertEquals(30, drqfq.getBatteryPercent());
    }
}
