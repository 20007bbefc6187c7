/*
 * Drives the money tab end to end against the in-process stub backend. It taps the first bubble
 * and opens the packet, then taps the charge button. It checks that the stub recorded both awards
 * and that the coin balance rose above what it held before any tap.
 */
package vip.qqf.charging.money;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dog.cat.chargeairy.R;
import stub.backend.Backend;
import stub.backend.BackendServer;
import vip.qqf.charging.TabDriver;

/** The money tab of the template; a bubble opens the packet dialog, the charge button the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class ChargingMoneyFragmentTest {

    @BeforeClass
    public static void backend() {
        // The stub server must be running before TabDriver.start, since the tab is filled from its
        // responses.
        BackendServer.start();
    }

    @Test
    public void bubbleAndChargeButtonAwardCoinsAfterTheVideo() throws Exception {
        TabDriver tabs = TabDriver.start(true);
        Fragment money = tabs.openFragment("CHARGING_MONEY");
        assertTrue(money instanceof ChargingMoneyFragment);
        Backend backend = BackendServer.backend();
        // The balance is read before any tap, so the final check compares against the starting
        // value. Each award raises it, so any credited award makes the check pass.
        int coins = backend.coin;
        View bubble = money.requireView().findViewById(R.id.bubble_1);
        // shown by api/recharge/index
        assertTrue(tabs.runUntil(bubble::isShown));
        bubble.performClick();
        ChargingPacketDialog packet = tabs.follow(ChargingPacketDialog.class);
        packet.findViewById(R.id.tv_open).performClick();
        // Only index 0 is checked, because only bubble_1 was tapped.
        assertTrue(tabs.runUntil(() -> backend.packetsTaken[0]));

        money.requireView().findViewById(R.id.tv_charge).performClick();
        // The loading dialog must appear before the award is granted, so the award is awaited only
        // after it is confirmed.
        assertTrue(tabs.follow(ChargingLoadingDialog.class) != null);
        assertTrue(tabs.runUntil(() -> backend.buttonTaken));
        assertTrue(backend.coin > coins);
    }
}
