/*
 * Waits for the main screen's floating red packet to show, taps it, and opens its dialog. The
 * dialog's open button leads through the award to the pop window. The stub backend must count
 * exactly one float award for today.
 */
package vip.qqf.common_library.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dog.cat.chargeairy.R;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqPopAdWindowActivity;
import stub.backend.BackendServer;
import vip.qqf.charging.TabDriver;
import vip.qqf.common_library.reward.QfqFloatPackageDialog;

/** The main screen's float red packet → its dialog → "open" → video → award → pop window. */
@RunWith(RobolectricTestRunner.class)
public class QfqFloatPacketViewTest {

    @BeforeClass
    public static void backend() {
        // The float packet is shown from a backend response, so the server must be up first.
        BackendServer.start();
    }

    @Test
    public void tapOpensTheDialogAndTheVideoGivesTheAward() throws Exception {
        TabDriver tabs = TabDriver.start(true);
        View packet = tabs.main().findViewById(R.id.float_packet_view);
        // The packet becomes visible only after the backend answers, so it is awaited, not checked
        // at once.
        assertTrue(tabs.runUntil(() -> packet.getVisibility() == View.VISIBLE));
        // The tap goes to the inner float_view, the part that handles clicks.
        packet.findViewById(R.id.float_view).performClick();
        QfqFloatPackageDialog dialog = tabs.follow(QfqFloatPackageDialog.class);
        assertNotNull(dialog);
        dialog.findViewById(R.id.iv_open).performClick();
        // The pop window opens only after the award, so its presence marks the end of the flow.
        assertTrue(tabs.runUntil(() -> tabs.app.find(QfqPopAdWindowActivity.class) != null));
        // One tap gives exactly one float award for today.
        assertEquals(1, BackendServer.backend().floatToday);
    }
}
