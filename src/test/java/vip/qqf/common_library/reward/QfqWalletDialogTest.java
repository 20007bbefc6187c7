/*
 * Two cases share one app process and the stub server. The first opens the wallet from the web
 * page's withdraw call with 8000 coins. It takes the first tier through a wrong captcha and then a
 * right one, the video tips and the video, and expects one withdrawal on the server and the
 * success toast. The second empties the served tiers, builds the wallet directly, and checks that
 * the cash button then leaves it open. It restores the tiers afterwards.
 */
package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.reward.withdraw.WithdrawManager;
import app.withdraw.bridge.WithdrawJsBridge;
import stub.backend.Backend;
import stub.backend.BackendServer;
import vip.qqf.charging.AppSession;
import vip.qqf.common_library.R;
import vip.qqf.common_library.web.MyCommonWebActivity;

/**
 * The page's DRQFQ.navToWithdraw opens the wallet with the user's coins; a tier goes through
 * the captcha (a wrong code first), the video tips and the full-screen video, and the server takes
 * it from the cash.
 */
@RunWith(RobolectricTestRunner.class)
// the app's state stays between the cases: the withdraw goes first, on a new user
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class QfqWalletDialogTest {

    @BeforeClass
    public static void startServer() {
        // Started once, for both cases, so the second case sees the state the first left.
        BackendServer.start();
    }

    @Test
    public void walletFromThePageWithdrawsATierAfterTheCaptchaAndTheVideo() throws Exception {
        Backend server = BackendServer.backend();
        // Set before launch, so the app reads these values at start.
        server.wechat = 1;
        // 8000 coins show as 8000 and as 0.8 cash below, so each 10000 coins make one unit of
        // cash.
        server.coin = 8000;
        // the main screen loads the withdraw list at start; the page is opened over it (openChipsWeb)
        AppSession app = AppSession.launch();
        // The wallet's tiers come from this list, so it must be loaded before the page asks for
        // the wallet.
        assertTrue(app.await(() -> WithdrawManager.getWithdrawListLiveData().getValue() != null));
        MyCommonWebActivity web = (MyCommonWebActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), MyCommonWebActivity.class)
                .putExtra("ext_webView_from_url", "http://web-test.app-host.example/raise/home"));
        ((WithdrawJsBridge) shadowOf(web.getWebView()).getJavascriptInterface("DRQFQ")).navToWithdraw();
        // The wallet opens asynchronously, so it is awaited before find() is used.
        assertTrue(app.await(() -> app.find(QfqWalletDialog.class) != null));
        QfqWalletDialog wallet = app.find(QfqWalletDialog.class);
        assertTrue(app.await(() -> "8000".equals(((TextView) wallet.findViewById(R.id.tv_money)).getText().toString())));
        assertEquals("0.8", ((TextView) wallet.findViewById(R.id.tv_cash)).getText().toString());

        RecyclerView tiers = wallet.findViewById(R.id.rv_list);
        // The first holder exists only once the list is filled and laid out.
        assertTrue(app.await(() -> tiers.findViewHolderForAdapterPosition(0) != null));
        tiers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_withdraw).performClick();
        // no captcha passed today: the code of the server's image is asked for (its codes are 1000-9999)
        assertTrue(app.await(() -> app.find(QfqWithdrawVerifyDialog.class) != null));
        QfqWithdrawVerifyDialog verify = app.find(QfqWithdrawVerifyDialog.class);
        View image = verify.findViewById(R.id.iv_verify_code);
        assertTrue(app.await(image::isShown));
        ((EditText) verify.findViewById(R.id.et_verify_code)).setText("0000");
        verify.findViewById(R.id.tv_ok).performClick();
        // 验证码错误 is the wrong-code toast.
        assertTrue(app.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // a wrong code brings a new image (hidden while it loads)
        assertTrue(app.await(image::isShown));
        ((EditText) verify.findViewById(R.id.et_verify_code)).setText(server.verifyCode);
        verify.findViewById(R.id.tv_ok).performClick();
        assertTrue(app.await(() -> app.find(QfqWithdrawVideoTipsActivity.class) != null));
        // The captcha dialog closes once the code is accepted and the tips open.
        assertTrue(verify.isFinishing());
        // Four steps take the tips on to the video.
        app.run(4);
        // the user closes the full-screen video that comes after the tips (and any other ad shown)
        assertTrue(app.await(() -> {
            app.closeAds();
            // closeAds is called on each poll, because more than one ad can show before the
            // withdrawal reaches the server.
            return server.withdraws.size() == 1;
        }));
        // 0.3 元 is the first tier's amount, which the server takes from the 0.8 cash.
        assertTrue(app.await(() -> "提现0.3元成功，微信稍后到账".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Runs second by name order ("wa" before "wi"), so the withdrawal above already ran.
     */
    @Test
    public void withNoTiersServedTheCashButtonLeavesTheWalletOpen() throws Exception {
        JsonArray tiers = BackendServer.backend().data.getAsJsonArray("tiers");
        // The copy keeps the served tiers so they can be put back in the finally block.
        JsonArray served = tiers.deepCopy();
        // The shared data is edited while holding the backend object's lock.
        synchronized (BackendServer.backend()) {
            // Removing from the front until empty leaves the same array object the server serves,
            // now with no tiers.
            while (tiers.size() > 0) {
                tiers.remove(0);
            }
        }
        // The finally block restores the tiers even if an assertion fails, so later users of the
        // stub still get them.
        try {
            AppSession app = AppSession.agreed();
            // Built directly rather than from the page, because only the empty tier list matters
            // here.
            QfqWalletDialog wallet = Robolectric.buildActivity(QfqWalletDialog.class).setup().get();
            RecyclerView list = wallet.findViewById(R.id.rv_list);
            // The adapter fills asynchronously, so an empty count is awaited, not read at once.
            assertTrue(app.await(() -> list.getAdapter().getItemCount() == 0));
            wallet.findViewById(R.id.iv_withdraw).performClick();
            // With no tier chosen, the cash button must not close the wallet.
            assertFalse(wallet.isFinishing());
        } finally {
            synchronized (BackendServer.backend()) {
                tiers.addAll(served);
            }
        }
    }
}
