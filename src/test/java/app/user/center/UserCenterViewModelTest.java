/*
 * Checks that coins granted by the stub backend reach the UserCenterViewModel singleton both from
 * an award's answer and from a later balance load. The test runs the SDK's init and permission
 * steps, waits for the ad config, posts the newcomer award twice through QfqHttpUtil, and compares
 * the model's coins with the value read before. Every wait uses the local await helper, which
 * idles the main looper so callbacks posted there run.
 */
package app.user.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ads.init.AdSdkManager;
import app.reward.withdraw.WithdrawManager;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;
import stub.backend.BackendServer;

/**
 * An award from the server reaches the balance the user center and the wallet show: the ext of
 * every answer goes to UserCenterViewModel, and a later "blank" request shows the same coins.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterViewModelTest {

    @BeforeClass
    public static void startServer() {
        // before the Application is created: its SDK config reads test mode once
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    /**
     * Polls for up to 15 s, idling the main looper every 10 ms so posted callbacks run, then fails
     * with "timed out" if the condition still does not hold.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Posts the newcomer award as QfqNewcomerRewardV2Dialog does; returns the coins or the error. */
    static Object[] firstAward() throws InterruptedException {
        // Slot 0 gets the coin value on success and slot 1 the message on error; the wait ends
        // once either is set.
        Object[] heard = new Object[2];
        // The raw Map type lets Gson read the answer as a plain map, whose numbers come back as
        // Double, so coin is read as a Double.
        QfqHttpUtil.post(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/first-award").execute(
                new QfqHttpUtil.JsonCallback<Map<String, Double>>((Type) Map.class) {
                    @Override
                    public void onSuccess(Map<String, Double> data) {
                        heard[0] = data.get("coin");
                    }

                    @Override
                    public void onError(String msg) {
                        heard[1] = msg;
                    }
                });
        await(() -> heard[0] != null || heard[1] != null);
        return heard;
    }

    @Test
    public void anAwardShowsInTheBalanceAndTheNewcomerAwardComesOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the user agrees to the privacy terms: SDK init, ad config and login from the server
        QfqManager.getInstance().requestInit(app);
        QfqManager.getInstance().requestPermission(app);
        await(() -> AdSdkManager.getInstance().getAdConfig() != null);

        UserCenterViewModel model = UserCenterViewModel.getInstance();
        // The balance is read first because the singleton may already hold coins; later checks are
        // relative to it.
        int before = model.getCoin();
        Object[] award = firstAward();
        // The server grants 3000 coins; the delta of 0 demands an exact match.
        assertEquals(3000.0, (Double) award[0], 0);
        assertEquals(before + 3000, model.getCoin());

        // a fresh read of the balance ("blank") shows the same coins and their cash
        model.withdrawListLiveData.setValue(null);
        model.loadWithdrawData();
        await(() -> model.getCoin() == before + 3000);
        // Cash is coins divided by 10,000, e.g. 3000 more coins add 0.30; the 0.005 tolerance
        // allows for rounding to cents.
        assertEquals((before + 3000) / 10000.0, model.getCash(), 0.005);

        // the newcomer award is given once: the second answer is the server's refusal
        Object[] again = firstAward();
        assertEquals("新人奖励已领取", again[1]);
        // The refused award leaves the balance unchanged.
        assertEquals(before + 3000, model.getCoin());
    }
}
