/*
 * Starts QfqCommonWebActivity straight from a plain host with a start URL. The test takes the
 * activity's DRQFQ JavaScript interface from the shadow WebView and calls it as a page would.
 * openInnerWeb must start a second instance that loads the given URL. reloadPage on this screen
 * must show a toast instead of reloading.
 */
package ran6.ahhsx8.eywqxwv.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.web.bridge.WebJsBridge;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;

/** The in-app web screen whose page opens further pages through "DRQFQ". */
@RunWith(RobolectricTestRunner.class)
public class QfqCommonWebActivityTest {

    @Test
    public void pageOpensAnInnerPageAndCannotReloadOutsideTheMainScreen() {
        Intent intent = new Intent(JobRun.host(), QfqCommonWebActivity.class).putExtra("ext_webView_from_url", "http://127.0.0.1/home.html");
        QfqCommonWebActivity web = Robolectric.buildActivity(QfqCommonWebActivity.class, intent).setup().get();
        WebJsBridge drqfq = (WebJsBridge) shadowOf(web.getWebView()).getJavascriptInterface("DRQFQ");

        drqfq.openInnerWeb("http://127.0.0.1/rank.html", "{\"toolbar\":{\"title\":\"排行\"}}");
        // The main looper is idled so the bridge's work runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        QfqCommonWebActivity inner = JobRun.next(web, QfqCommonWebActivity.class);
        assertEquals("http://127.0.0.1/rank.html", shadowOf(inner.getWebView()).getLastLoadedUrl());

        // reloadPage is called on the outer screen's bridge, and that screen was not opened from
        // the main screen, so the data-lost toast is the expected answer.
        drqfq.reloadPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据已丢失，无法重新加载", ShadowToast.getTextOfLatestToast());
    }
}
