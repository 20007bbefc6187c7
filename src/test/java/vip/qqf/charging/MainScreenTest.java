/*
 * Checks the main screen's bottom tabs against the server's template. The tabs must match the
 * template's entries in number, an interstitial must follow every tabClickInterval-th tab click
 * once the splash has ended, and a second back press must move the task to the back. TabDriver
 * launches the app with verification on, and MainScreen.ads counts the shown ads.
 */
package vip.qqf.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonArray;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

/** The main screen's bottom tabs from the server's template and its A/B config (stub.backend). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Test
    public void tabsOfTheTemplateSwitchWithAnInterstitialEveryNClicksAndBackTwiceLeaves() throws Exception {
        TabDriver tabs = TabDriver.start(true);
        MainActivity main = tabs.main();
        JsonArray list = BackendServer.backend().adConfig.getAsJsonObject("template")
                .getAsJsonObject("bottomNavigationList").getAsJsonArray("list");
        // One page for each entry of the template's bottomNavigationList.
        assertEquals(list.size(), main.qfqPager.getPageSize());
        // the tab clicks count once the splash has ended
        assertTrue(tabs.runUntil(main::isSplashAdFinished));
        // Ads still shown from the start are closed so that the count below sees only ads from tab
        // clicks.
        tabs.app.closeAds();
        int interval = BackendServer.backend().abConfig.get("tabClickInterval").getAsInt();
        // Starts at tab 1 because tab 0 is already shown; the template needs more than interval
        // entries.
        for (int i = 1; i <= interval; i++) {
            tabs.openTab(list.get(i).getAsJsonObject().get("name").getAsString());
            assertEquals(i, main.qfqPager.getCurPageIndex());
            // With an interval of 3, clicks 1 and 2 show no ad and click 3 shows one.
            assertEquals(i == interval ? 1 : 0, MainScreen.ads(main).size());
        }
        main.onBackPressed();
        // The first back press keeps the task in front; only the second one leaves.
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }
}
