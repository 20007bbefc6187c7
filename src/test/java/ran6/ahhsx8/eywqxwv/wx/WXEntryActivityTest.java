/*
 * Calls WXEntryActivity.onResp directly with WeChat SDK response objects, after initSdk has
 * connected the app to the stub backend. It first checks that the manifest alias under the
 * package's wxapi name is exported and points at this class. A login response with code c42 must
 * finish the screen and, once the backend answers, store an openid. A cancelled share must be
 * broadcast locally with result 0. The ad config is forgotten after the class.
 */
package ran6.ahhsx8.eywqxwv.wx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;
import stub.backend.BackendServer;
import vip.qqf.common.utils.QfqPreferencesUtil;

/**
 * WeChat's answers, as its SDK hands them to the entry screen (onResp): a login code becomes
 * the user's WeChat info; a share result goes to the pages. WeChat reaches it as the package's
 * wxapi.WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.forgetAdConfig();
        BackendServer.stop();
    }

    private static WXEntryActivity entry() {
        // Each call builds a new screen up to resumed; the login response finishes its screen, so
        // the share uses a second one.
        return Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)).setup().get();
    }

    @Test
    public void loginCodeBecomesTheUsersWeChatInfoAndShareResultReachesThePages() throws Exception {
        JobRun.initSdk();
        Context app = RuntimeEnvironment.getApplication();
        ActivityInfo alias = app.getPackageManager().getActivityInfo(
                new ComponentName(app, app.getPackageName() + ".wxapi.WXEntryActivity"), 0);
        // The alias must be exported because WeChat, an outside app, starts it by that name.
        assertTrue(alias.exported);
        assertEquals(WXEntryActivity.class.getName(), alias.targetActivity);
        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = 0;
        login.code = "c42";
        WXEntryActivity screen = entry();
        screen.onResp(login);
        assertTrue(screen.isFinishing());
        // The openid is stored after a server round trip, so the test waits until the preference
        // is non-empty. The stub answers code c42 with openid oc42.
        JobRun.await(() -> !QfqPreferencesUtil.getString(app, "login_wx_openid", "").isEmpty());
        assertEquals("oc42", QfqPreferencesUtil.getString(app, "login_wx_openid", ""));

        final int[] shared = {-1};
        // The receiver writes into a one-element array so the anonymous class can report back; -1
        // stays there if nothing arrives.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shared[0] = intent.getIntExtra("SHARE_RESULT", -1);
            }
        }, new IntentFilter("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE"));
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        // errCode -2 is WeChat's user-cancelled code, and the pages are expected to receive
        // SHARE_RESULT 0 for it.
        share.errCode = -2;
        entry().onResp(share);
        // LocalBroadcastManager delivers through the main looper, so the looper is idled before
        // shared[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shared[0]);
    }
}
