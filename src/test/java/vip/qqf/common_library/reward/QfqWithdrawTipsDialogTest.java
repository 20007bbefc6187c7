/*
 * Loads the withdraw list, opens the web page, and calls the page's withdraw-tips method on its
 * DRQFQ interface. It checks that the tips prompt comes up and that its action button leads to the
 * wallet.
 */
package vip.qqf.common_library.reward;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reward.withdraw.WithdrawManager;
import app.withdraw.bridge.WithdrawJsBridge;
import stub.backend.BackendServer;
import vip.qqf.charging.AppSession;
import vip.qqf.common_library.R;
import vip.qqf.common_library.web.MyCommonWebActivity;

/**
 * The page's DRQFQ.navToWithdrawTips opens the full-progress prompt; "马上提现" opens the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqWithdrawTipsDialogTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Test
    public void tipsFromThePageLeadToTheWallet() throws Exception {
        // agreed() does not open the main screen, so the list it would load is requested directly
        // below.
        AppSession app = AppSession.agreed();
        // the main screen loads the withdraw list at start and opens this page (openChipsWeb)
        WithdrawManager.refreshWithdrawList();
        // The prompt and the wallet use this list, so it must be loaded before the page call.
        assertTrue(app.await(() -> WithdrawManager.getWithdrawListLiveData().getValue() != null));
        MyCommonWebActivity web = (MyCommonWebActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), MyCommonWebActivity.class)
                .putExtra("ext_webView_from_url", "http://web-test.app-host.example/raise/home"));
        ((WithdrawJsBridge) shadowOf(web.getWebView()).getJavascriptInterface("DRQFQ")).navToWithdrawTips(3000);

        assertTrue(app.await(() -> app.top() instanceof QfqWithdrawTipsDialog));
        // iv_action is the 马上提现 button.
        assertTrue(app.tap(R.id.iv_action));
        // The wallet replaces the prompt as the top screen.
        assertTrue(app.await(() -> app.top() instanceof QfqWalletDialog));
    }
}
