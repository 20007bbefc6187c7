/*
 * Opens the QFQ_WEB tab through TabDriver and checks that its fragment loads the template's URL
 * with a DRQFQ interface attached. The test then calls switchTab on that interface and runs the
 * app one step. The main pager must move to the CHARGING_MONEY tab, which sits at index 0 in the
 * served template.
 */
package ran6.ahhsx8.eywqxwv.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.web.bridge.WebJsBridge;
import stub.backend.BackendServer;
import vip.qqf.charging.TabDriver;

/** The QFQ_WEB tab loads the template's URL with the "DRQFQ" bridge, whose switchTab reaches every tab. */
@RunWith(RobolectricTestRunner.class)
public class QfqCommonWebFragmentTest {

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Test
    public void loadsTheTemplateUrlWithTheBridge() throws Exception {
        TabDriver tabs = TabDriver.start(true);
        Fragment tab = tabs.openFragment("QFQ_WEB");
        assertTrue(tab instanceof QfqCommonWebFragment);
        WebView web = TabDriver.find(tab.requireView(), WebView.class);
        assertEquals("http://web-test.app-host.example/", shadowOf(web).getLastLoadedUrl());
        WebJsBridge bridge = (WebJsBridge) shadowOf(web).getJavascriptInterface("DRQFQ");
        bridge.switchTab("CHARGING_MONEY");
        // Running the app one step lets the tab switch requested through the bridge take effect
        // before the pager index is read.
        tabs.app.run(1);
        assertEquals(0, tabs.main().qfqPager.getCurPageIndex());
    }
}
