/*
 * Drives the user-center tab through TabDriver against the stub backend and toggles the manual-ad
 * switch on the settings screen. The menu fills asynchronously, so the test polls for the 功能设置
 * row, follows the settings screen it starts and unchecks the switch. It then backs out to the
 * main screen and reopens settings to see the unchecked state held. A last click turns the switch
 * back on.
 */
package ran6.ahhsx8.eywqxwv.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ad.bridge.AdBridge;
import dog.cat.chargeairy.R;
import stub.backend.BackendServer;
import vip.qqf.charging.TabDriver;

/** With the served config, 我的 offers 功能设置; its switch turns the manual ads off, and off stays on reopening. */
@RunWith(RobolectricTestRunner.class)
public class QfqSettingsActivityTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Test
    public void switchFromTheUserCenterTurnsManualAdsOffAndItStaysOff() throws Exception {
        TabDriver tabs = TabDriver.start(true);
        RecyclerView menu = tabs.openFragment("USER_CENTER").requireView().findViewById(R.id.recyclerView);
        // runUntil keeps the app running until the row is bound. Asserting its result makes a
        // missing row fail here, not as a null dereference on the click below.
        assertTrue(tabs.runUntil(() -> settingsRow(menu) != null));

        settingsRow(menu).performClick();
        QfqSettingsActivity settings = tabs.follow(QfqSettingsActivity.class);
        assertNotNull(settings);
        assertTrue(((TextView) settings.findViewById(R.id.tv_version)).getText().toString().startsWith("v"));
        CheckBox manualAd = settings.findViewById(R.id.cb_switch);
        assertTrue(manualAd.isChecked());
        // One click moves the switch from checked to unchecked, and the state is then read back
        // through AdBridge.getDeviceId.
        manualAd.performClick();
        assertFalse(AdBridge.getDeviceId());
        settings.findViewById(R.id.iv_back).performClick();
        tabs.backToMain();

        settingsRow(menu).performClick();
        QfqSettingsActivity reopened = tabs.follow(QfqSettingsActivity.class);
        // A different instance shows that the unchecked state comes from stored state and not from
        // a screen kept alive.
        assertTrue(reopened != settings);
        CheckBox again = reopened.findViewById(R.id.cb_switch);
        assertFalse(again.isChecked());
        // Clicking again puts the switch back on, which leaves the shared app state as it was at
        // the start.
        again.performClick();
        assertTrue(AdBridge.getDeviceId());
    }

    /** The menu row that reads 功能设置, or null. */
    private static View settingsRow(RecyclerView menu) {
        // Only rows currently bound as children are searched, so a row that is not laid out yields
        // null.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if ("功能设置".contentEquals(((TextView) row.findViewById(R.id.infoTv)).getText())) {
                return row;
            }
        }
        return null;
    }
}
