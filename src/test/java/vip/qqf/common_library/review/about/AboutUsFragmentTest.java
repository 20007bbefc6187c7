/*
 * Opens the about tab from the verify-list set of tabs. It checks that the version text starts
 * with v and that the permission row opens the permission screen. It then checks that fifteen logo
 * taps open the debug info screen.
 */
package vip.qqf.common_library.review.about;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dog.cat.chargeairy.R;
import ran6.ahhsx8.eywqxwv.info.QfqInfoActivity;
import ran6.ahhsx8.eywqxwv.settings.QfqPermissionActivity;
import stub.backend.BackendServer;
import vip.qqf.charging.TabDriver;

/** The about tab of the verify list: version, the permission row, 15 taps on the logo → debug info. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsFragmentTest {

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Test
    public void showsVersionAndOpensPermissionsAndDebugInfo() throws Exception {
        // false gives the verify-list tabs, as in the other verify-list tab tests, where true
        // gives the template.
        TabDriver tabs = TabDriver.start(false);
        Fragment about = tabs.openFragment("ABOUT_US");
        assertTrue(about instanceof AboutUsFragment);
        assertTrue(((TextView) about.requireView().findViewById(R.id.tv_version)).getText().toString().startsWith("v"));
        about.requireView().findViewById(R.id.ll_permission).performClick();
        // The permission screen is closed so the logo taps reach the about tab again.
        tabs.follow(QfqPermissionActivity.class).finish();
        View logo = about.requireView().findViewById(R.id.iv_logo);
        // Fifteen is the count the logo needs; fewer taps leave the info screen closed, so the
        // loop must reach it.
        for (int i = 0; i < 15; i++) {
            logo.performClick();
        }
        assertTrue(tabs.follow(QfqInfoActivity.class) != null);
    }
}
