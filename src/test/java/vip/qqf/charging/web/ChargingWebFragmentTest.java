package vip.qqf.charging.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.battery.bridge.BatteryBridge;
import app.charging.battery.BatteryMonitor;
import stub.backend.BackendServer;
import vip.qqf.charging.TabDriver;

/** T3: the charging web tab loads the template's URL with BatteryBridge as "DRQFQ". */
@RunWith(RobolectricTestRunner.class)
public class ChargingWebFragmentTest {

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Test
    public void loadsTheTemplateUrlWithTheBatteryBridge() throws Exception {
        TabDriver tabs = TabDriver.start(true);
        Fragment tab = tabs.openFragment("CHARGING_WEB");
        assertTrue(tab instanceof ChargingWebFragment);
        WebView web = TabDriver.find(tab.requireView(), WebView.class);
        assertEquals("http://web-test.app-host.example/charging", shadowOf(web).getLastLoadedUrl());
        BatteryBridge drqfq = (BatteryBridge) shadowOf(web).getJavascriptInterface("DRQFQ");
        assertEquals(BatteryMonitor.getInstance().getCurrentBatteryLevel(), drqfq.getBatteryPercent());
    }
}
