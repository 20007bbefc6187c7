package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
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
 * R1: the page's DRQFQ.navToWithdraw opens the wallet with the user's coins; a tier goes through
 * the video tips and the full-screen video, and the server takes it from the cash.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqWalletDialogTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Test
    public void walletFromThePageWithdrawsATierAfterTheVideo() throws Exception {
        Backend server = BackendServer.backend();
        server.wechat = 1;
        server.coin = 8000;
        // the captcha was passed today already (no QfqWithdrawVerifyDialog)
        server.verifiedToday = true;
        AppSession app = AppSession.agreed();
        // the main screen loads the withdraw list at start and opens this page (openChipsWeb)
        WithdrawManager.refreshWithdrawList();
        assertTrue(app.await(() -> WithdrawManager.getWithdrawListLiveData().getValue() != null));
        MyCommonWebActivity web = (MyCommonWebActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), MyCommonWebActivity.class)
                .putExtra("ext_webView_from_url", "http://web-test.app-host.example/raise/home"));
        ((WithdrawJsBridge) shadowOf(web.getWebView()).getJavascriptInterface("DRQFQ")).navToWithdraw();
        assertTrue(app.await(() -> app.find(QfqWalletDialog.class) != null));
        QfqWalletDialog wallet = app.find(QfqWalletDialog.class);
        assertTrue(app.await(() -> "8000".equals(((TextView) wallet.findViewById(R.id.tv_money)).getText().toString())));
        assertEquals("0.8", ((TextView) wallet.findViewById(R.id.tv_cash)).getText().toString());

        RecyclerView tiers = wallet.findViewById(R.id.rv_list);
        assertTrue(app.await(() -> tiers.findViewHolderForAdapterPosition(0) != null));
        tiers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_withdraw).performClick();
        assertTrue(app.await(() -> app.find(QfqWithdrawVideoTipsActivity.class) != null));
        app.run(4);
        assertTrue(app.await(app::closeAds));
        assertTrue(app.await(() -> server.coin == 5000));
        assertTrue(app.await(() -> "提现0.3元成功，微信稍后到账".equals(ShadowToast.getTextOfLatestToast())));
    }
}
