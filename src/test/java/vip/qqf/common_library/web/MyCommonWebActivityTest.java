/*
 * Drives the withdraw web page under Robolectric against a local backend, which is started once
 * before the class and stopped after it, with JobRun's ad config cleared first. The test
 * initializes the SDK and sets the backend's wechat field to 1, the bound-user case. It then opens
 * MyCommonWebActivity on a local cash page and takes the WithdrawJsBridge registered on its
 * WebView under "DRQFQ". Calling withdrawCheck(20000) must start the video-tips activity, and
 * gotoSetting must then start SettingActivity.
 */
package vip.qqf.common_library.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.withdraw.bridge.WithdrawJsBridge;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;
import stub.backend.BackendServer;
import vip.qqf.common_library.reward.QfqWithdrawVideoTipsActivity;
import vip.qqf.common_library.setting.SettingActivity;

/** The withdraw web page and its "DRQFQ" (WithdrawJsBridge). */
@RunWith(RobolectricTestRunner.class)
public class MyCommonWebActivityTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.forgetAdConfig();
        BackendServer.stop();
    }

    @Test
    public void withdrawOfABoundUserGoesToTheVideoTipsAndSettingsOpen() throws Exception {
        JobRun.initSdk();
        BackendServer.backend().wechat = 1;
        Intent intent = new Intent(JobRun.host(), MyCommonWebActivity.class).putExtra("ext_webView_from_url", "http://127.0.0.1/cash.html");
        MyCommonWebActivity web = Robolectric.buildActivity(MyCommonWebActivity.class, intent).setup().get();
        WithdrawJsBridge drqfq = (WithdrawJsBridge) shadowOf(web.getWebView()).getJavascriptInterface("DRQFQ");

        drqfq.withdrawCheck(20000);
        // The withdraw check answers later, so this polls until a start is queued; peek leaves the
        // intent in place for getNextStartedActivity to take.
        JobRun.await(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent tips = shadowOf(web).getNextStartedActivity();
        assertEquals(QfqWithdrawVideoTipsActivity.class.getName(), tips.getComponent().getClassName());

        drqfq.gotoSetting();
        // Runs work pending on the main looper so the start from gotoSetting is recorded; the tips
        // intent was already taken off the queue, so the next one read is the settings start.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
