/*
 * Drives the chips flow from the page's JavaScript bridge: showChips is called on the "DRQFQ"
 * interface registered on MyCommonWebActivity's WebView, and the test follows the dialogs that
 * come to the top while the stub backend records the award. The first pass takes the big gift, and
 * the second, after the stored chips date is removed, draws one chip. Both passes go through a
 * video, run the session on, and close the ads before the result dialog appears. The server's
 * bigGiftAwarded flag is reset first so the big-gift branch is taken.
 */
package app.lucky.chips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.withdraw.bridge.WithdrawJsBridge;
import stub.backend.Backend;
import stub.backend.BackendServer;
import vip.qqf.charging.AppSession;
import vip.qqf.common_library.R;
import vip.qqf.common_library.chips.ChipsDialog;
import vip.qqf.common_library.chips.ChipsLoadingDialog;
import vip.qqf.common_library.chips.ChipsResultDialog;
import vip.qqf.common_library.chips.DrawChipDialog;
import vip.qqf.common_library.chips.DrawChipResultDialog;
import vip.qqf.common_library.chips.OneChipDialog;
import vip.qqf.common_library.web.MyCommonWebActivity;

/**
 * The page's DRQFQ.showChips: the big gift (video, then the six chips are the user's), and
 * once it is taken, one product chip drawn after a video.
 */
@RunWith(RobolectricTestRunner.class)
public class ChipManagerTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    /**
     * Opens the web page in an agreed session and calls the bridge method directly, as the page's
     * script would.
     */
    private static AppSession showChips() throws Exception {
        AppSession app = AppSession.agreed();
        MyCommonWebActivity web = (MyCommonWebActivity) app.open(new Intent(RuntimeEnvironment.getApplication(), MyCommonWebActivity.class)
                .putExtra("ext_webView_from_url", "http://web-test.app-host.example/raise/home"));
        ((WithdrawJsBridge) shadowOf(web.getWebView()).getJavascriptInterface("DRQFQ")).showChips();
        return app;
    }

    @Test
    public void bigGiftAfterTheVideoThenOneChipTheNextDay() throws Exception {
        Backend server = BackendServer.backend();
        // Reset so the server has not yet given the big gift; the test later reads it back as
        // true.
        server.bigGiftAwarded = false;
        AppSession app = showChips();
        assertTrue(app.await(() -> app.top() instanceof ChipsDialog));
        assertTrue(app.tap(R.id.iv_gift_receive));
        assertTrue(app.await(() -> app.top() instanceof ChipsLoadingDialog));
        app.run(4);
        assertTrue(app.await(app::closeAds));
        assertTrue(app.await(() -> app.top() instanceof ChipsResultDialog));
        assertTrue(server.bigGiftAwarded);
        RecyclerView grid = app.top().findViewById(R.id.recyclerView);
        // Six items in the result grid are the six chips the big gift grants.
        assertEquals(6, grid.getAdapter().getItemCount());

        // the next day the page offers one product chip
        MMKV.defaultMMKV().removeValueForKey("CHIPS_DATE");
        ((WithdrawJsBridge) shadowOf(app.find(MyCommonWebActivity.class).getWebView()).getJavascriptInterface("DRQFQ")).showChips();
        // With the date key gone, the next call offers a single chip, since the big gift is
        // already taken.
        assertTrue(app.await(() -> app.top() instanceof OneChipDialog));
        assertTrue(app.tap(R.id.iv_gift_receive));
        assertTrue(app.await(() -> app.top() instanceof DrawChipDialog));
        app.run(4);
        assertTrue(app.await(app::closeAds));
        assertTrue(app.await(() -> app.top() instanceof DrawChipResultDialog));
        String tip = ((TextView) app.top().findViewById(R.id.tv_tip)).getText().toString();
        // The tip must be a chip number followed by 号碎片1张, e.g. "3号碎片1张"; the text doubles as the
        // failure message so a mismatch shows what was shown.
        assertTrue(tip, tip.matches("\\d+号碎片1张"));
    }
}
