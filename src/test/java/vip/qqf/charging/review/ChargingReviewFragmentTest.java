/*
 * Opens the battery tab and checks that the level and health texts are filled and that the charge
 * state reads off. Boost then flips the state to on. With the write-settings app-op denied, the
 * power saver button leads to a guide screen. The guide's go button opens the system
 * write-settings page and closes the guide.
 */
package vip.qqf.charging.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dog.cat.chargeairy.R;
import stub.backend.BackendServer;
import vip.qqf.charging.TabDriver;

/** The battery tab of the template shows the battery facts; boost charges; power saver without WRITE_SETTINGS opens the guide. */
@RunWith(RobolectricTestRunner.class)
public class ChargingReviewFragmentTest {

    @BeforeClass
    public static void backend() {
        // Started once for the class; TabDriver.start needs the stub server to build the tabs.
        BackendServer.start();
    }

    @Test
    public void showsBatteryAndGuidesToWriteSettings() throws Exception {
        TabDriver tabs = TabDriver.start(true);
        Fragment review = tabs.openFragment("CHARGING_REVIEW");
        assertTrue(review instanceof ChargingReviewFragment);
        TextView level = review.requireView().findViewById(R.id.tv_battery_level);
        // Only non-empty is required, since the level comes from whatever battery state
        // Robolectric reports.
        assertFalse(level.getText().toString().isEmpty());
        assertFalse(((TextView) review.requireView().findViewById(R.id.tv_battery_health)).getText().toString().isEmpty());
        TextView state = review.requireView().findViewById(R.id.tv_charging_state);
        // Off is the text before any boost, so this also guards against boost state leaking in
        // from setup.
        assertEquals(review.getString(R.string.charging_state_off), state.getText().toString());
        review.requireView().findViewById(R.id.tv_charging_boost).performClick();
        // The same TextView is read again, so boost updates the label in place without rebuilding
        // the view.
        assertEquals(review.getString(R.string.charging_state_on), state.getText().toString());

        // the user has not let the app change system settings
        Application app = RuntimeEnvironment.getApplication();
        // The app-op is set to MODE_ERRORED for this uid and package, so the app sees
        // WRITE_SETTINGS as not granted. It must be set before the power saver tap; otherwise the
        // guide would not open.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        review.requireView().findViewById(R.id.tv_power_saver).performClick();
        SystemSettingsGuideActivity guide = tabs.follow(SystemSettingsGuideActivity.class);
        guide.findViewById(R.id.tv_go).performClick();
        // getNextStartedActivity consumes the recorded intent, so it is the first activity the
        // guide started after the tap.
        Intent settings = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The guide finishes itself right after launching settings, so returning from settings
        // lands back on the tab.
        assertTrue(guide.isFinishing());
    }
}
