/*
 * Opens the setting tab from the verify-list tabs and checks its menu has at least five rows. It
 * checks that fifteen logo taps open the debug info screen. It then starts the setting activity
 * directly and checks its title and that it hosts the same setting fragment.
 */
package vip.qqf.common_library.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dog.cat.chargeairy.R;
import ran6.ahhsx8.eywqxwv.info.QfqInfoActivity;
import stub.backend.BackendServer;
import vip.qqf.charging.TabDriver;

/** The setting tab of the verify list: its menu rows, 15 taps on the logo → debug info; SettingActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Test
    public void showsMenuAndOpensDebugInfo() throws Exception {
        // false selects the verify-list tabs, where the setting tab lives.
        TabDriver tabs = TabDriver.start(false);
        Fragment setting = tabs.openFragment("SETTING");
        assertTrue(setting instanceof SettingFragment);
        RecyclerView menu = setting.requireView().findViewById(R.id.recyclerView);
        // At least five rows, so added rows do not break the test.
        assertTrue(menu.getAdapter().getItemCount() >= 5);
        View logo = setting.requireView().findViewById(R.id.iv_logo);
        // Fifteen taps, the same count the about tab needs for the debug screen.
        for (int i = 0; i < 15; i++) {
            logo.performClick();
        }
        assertTrue(tabs.follow(QfqInfoActivity.class) != null);

        // JS DRQFQ.gotoSetting opens the same menu under the title "设置"
        tabs.app.startFromTop(new Intent(tabs.main(), SettingActivity.class));
        SettingActivity screen = tabs.app.find(SettingActivity.class);
        assertEquals("设置", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        // The activity reuses SettingFragment in its container instead of a separate menu.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingFragment);
    }
}
