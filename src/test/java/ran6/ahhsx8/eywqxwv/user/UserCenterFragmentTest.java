/*
 * Starts the tab host against the stub backend, opens the USER_CENTER tab and checks that it is a
 * UserCenterFragment. It waits until the shown coin count equals the backend's coin value. It then
 * taps the coin icon fifteen times and expects QfqInfoActivity to be started.
 */
package ran6.ahhsx8.eywqxwv.user;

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
import stub.backend.BackendServer;
import vip.qqf.charging.TabDriver;

/** The user center tab of the template shows the user's coins; 15 quick taps on the coin open the debug info. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Test
    public void showsCoinsAndOpensDebugInfoAfterFifteenTaps() throws Exception {
        TabDriver tabs = TabDriver.start(true);
        // the template's USER_CENTER without useNewUserCenter: the classic user center
        Fragment mine = tabs.openFragment("USER_CENTER");
        assertTrue(mine instanceof UserCenterFragment);
        TextView coins = mine.requireView().findViewById(R.id.totalBeanTv);
        // The count arrives from the server asynchronously, so runUntil keeps the app running
        // until the text equals the backend's number.
        assertTrue(tabs.runUntil(() -> String.valueOf(BackendServer.backend().coin).equals(coins.getText().toString())));
        View coin = mine.requireView().findViewById(R.id.coin_iv);
        // The clicks follow one another with no clock advance between them; after the fifteenth,
        // QfqInfoActivity must have been started.
        for (int i = 0; i < 15; i++) {
            coin.performClick();
        }
        assertTrue(tabs.follow(QfqInfoActivity.class) != null);
    }
}
