/*
 * Checks that the floatEntrance value the server sends, "receivecash", shows the iv_wallet pendant
 * and that a click on it opens QfqWalletDialog. TabDriver launches the app, runs it until the
 * pendant is shown and then follows the start that the click requests.
 */
package vip.qqf.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dog.cat.chargeairy.R;
import stub.backend.BackendServer;
import vip.qqf.common_library.reward.QfqWalletDialog;

/** The float entrance iv_wallet as the served A/B config's floatEntrance has it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenWalletTest {

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Test
    public void theServedFloatEntranceShowsThePendantThatOpensTheWallet() throws Exception {
        // Fails early if the served value differs from the one this test expects.
        assertEquals("receivecash", BackendServer.backend().abConfig.get("floatEntrance").getAsString());
        TabDriver tabs = TabDriver.start(true);
        View wallet = tabs.main().findViewById(R.id.iv_wallet);
        // runUntil closes ads each round, so ads cannot keep the pendant hidden.
        assertTrue(tabs.runUntil(wallet::isShown));
        wallet.performClick();
        // follow starts the dialog screen the click asked for, even while the main screen lies
        // under another screen.
        assertNotNull(tabs.follow(QfqWalletDialog.class));
    }
}
