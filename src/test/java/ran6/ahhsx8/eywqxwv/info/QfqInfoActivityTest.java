/*
 * Opens QfqInfoActivity from the host activity after SDK init and checks its two views: the
 * app-info text includes the package name, and the template list has items from the server. A tap
 * on the app-info text must put that exact text on the clipboard and show the copy toast.
 */
package ran6.ahhsx8.eywqxwv.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.host.core.R;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;
import stub.backend.BackendServer;

/** The debug page shows the app facts and the server's template; a tap copies. */
@RunWith(RobolectricTestRunner.class)
public class QfqInfoActivityTest {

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
    public void pageShowsFactsAndTemplateAndCopiesOnTap() throws Exception {
        JobRun.initSdk();
        Activity host = JobRun.host();
        QfqInfoActivity.open(host);
        QfqInfoActivity info = JobRun.next(host, QfqInfoActivity.class);

        TextView appInfo = info.findViewById(R.id.tv_app_info);
        assertTrue(appInfo.getText().toString().contains("packageName: " + info.getPackageName()));
        RecyclerView template = info.findViewById(R.id.rv_template_info);
        // The adapter must exist and hold at least one row, showing the server's template arrived.
        assertTrue(template.getAdapter() != null && template.getAdapter().getItemCount() > 0);

        appInfo.performClick();
        // Idling the main looper runs anything the click posted before the clipboard and toast are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item must equal the whole app-info text, not part of it.
        assertEquals(appInfo.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
