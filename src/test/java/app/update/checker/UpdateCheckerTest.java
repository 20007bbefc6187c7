/*
 * Runs the update check end to end against the stub BackendServer. The test edits the server's
 * "update" record, calls UpdateChecker.checkUpdate and waits for the UpdateDialog. It then clicks
 * the dialog's positive button and checks both the toast and the QfqUpdateService intent. The
 * server is started once for the whole class and stopped only after JobRun's ad config is
 * forgotten.
 */
package app.update.checker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.ToastUtil;
import app.update.dialog.UpdateDialog;
import shell.host.ui.R;
import ran6.ahhsx8.eywqxwv.service.QfqUpdateService;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;
import stub.backend.BackendServer;

/** The "version" row's check finds a newer version on the server; its dialog starts the download service and says so at the bottom. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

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
    public void newVersionOpensTheDialogWhoseButtonStartsTheDownload() throws Exception {
        JobRun.initSdk();
        // The "update" object is changed in place, so the server's reply to the check carries
        // version 9.9.9, this content and this apk URL.
        JsonObject update = BackendServer.backend().data.getAsJsonObject("update");
        update.addProperty("version", "9.9.9");
        update.addProperty("content", "修复若干问题");
        update.addProperty("apk", "http://127.0.0.1/charging.apk");

        Activity host = JobRun.host();
        UpdateChecker.getInstance().checkUpdate(host, true);
        // The dialog does not appear at once, so the test polls until the latest dialog is an
        // UpdateDialog.
        JobRun.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's message is the content string from the server, unchanged.
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.messageTv)).getText().toString());

        // a centred toast shown earlier leaves the "downloading" toast at the bottom all the same
        ToastUtil.showToast(host, "提示");
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("正在下载...", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ShadowToast.getLatestToast().getGravity());
        // The started service intent must name QfqUpdateService and carry the server's apk URL
        // under the "appurl" extra.
        Intent service = shadowOf(host).getNextStartedService();
        assertEquals(QfqUpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://127.0.0.1/charging.apk", service.getStringExtra("appurl"));
    }
}
