/*
 * Checks the battery state the main screen sends to the server: charging while shown, stopped
 * after five minutes in the background, and charging again on return. A sticky battery broadcast
 * sets the state, and the server's batteryStatus field is polled with MainScreen.await. Background
 * time is advanced on the looper clock so that the five-minute mark can be bracketed.
 */
package vip.qqf.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.backend.Backend;
import stub.backend.BackendServer;

/** The charging state that the main screen reports to the server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenChargingTest {

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Test
    public void chargingIsReportedStoppedAfterFiveMinutesInTheBackgroundAndRestoredOnReturn() throws Exception {
        Backend server = BackendServer.backend();
        AppDriver driver = MainScreen.launch();
        // Charging at 50 of a scale of 100, that is 50%; a sticky broadcast is also handed to
        // receivers registered later.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        assertTrue(MainScreen.await(() -> server.batteryStatus == 1));
        MainScreen.home(driver);
        // 298 s is just short of five minutes, so the state must still read charging here.
        ShadowLooper.idleMainLooper(298, TimeUnit.SECONDS);
        assertEquals(1, server.batteryStatus);
        // Two more seconds bring the background time to 300 s, and the stopped state then reaches
        // the server.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(MainScreen.await(() -> server.batteryStatus == 0));
        MainScreen.back(driver);
        assertTrue(MainScreen.await(() -> server.batteryStatus == 1));
    }
}
