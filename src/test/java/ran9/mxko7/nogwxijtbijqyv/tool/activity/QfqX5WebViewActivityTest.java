/*
 * Follows a page's request for the X5 web screen: the normal web screen opens first, and its
 * "QFQ2019" object's openX5InnerUrl starts QfqX5WebViewActivity. The X5 screen's view wraps an
 * Android WebView, which carries both bridges; onQfqReady there leads to onShow, and exit finishes
 * the screen. JobRun follows each started screen.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ad.web.WebViewLauncher;
import app.jsbridge.JsBridge;
import app.jsbridge.WebJsBridge;
import app.web.sdk.R;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;
import ran9.mxko7.nogwxijtbijqyv.tool.view.QfqBaseX5WebView;

/** A page asks for the X5 web screen (QFQ2019.openX5InnerUrl); it loads the page with both bridges. */
@RunWith(RobolectricTestRunner.class)
public class QfqX5WebViewActivityTest {

    @Test
    public void pageOpensTheX5ScreenWithItsBridges() {
        Activity host = JobRun.host();
        WebViewLauncher.openWebView(host, "http://127.0.0.1/jw-QfqX5WebViewActivityTest.html", "{\"title\":\"任务\",\"toolbarStatus\":1}", null);
        // A normal web screen is opened first, because only its bridge can ask for the X5 screen.
        QfqWebViewActivity web = JobRun.next(host, QfqWebViewActivity.class);
        ((WebJsBridge) shadowOf(web.getWebView()).getJavascriptInterface("QFQ2019"))
                .openX5InnerUrl("http://127.0.0.1/game.html", "{\"title\":\"游戏\",\"toolbarStatus\":1}", null);

        QfqX5WebViewActivity x5 = JobRun.next(web, QfqX5WebViewActivity.class);
        // QfqBaseX5WebView is a wrapper, and getView gives the Android WebView underneath; the URL
        // and the bridges are read from that view.
        WebView view = (WebView) ((QfqBaseX5WebView) x5.findViewById(R.id.tbsWebview)).getView();
        assertEquals("http://127.0.0.1/game.html", shadowOf(view).getLastLoadedUrl());
        assertEquals("游戏", ((TextView) x5.findViewById(R.id.title_tv)).getText().toString());
        ((JsBridge) shadowOf(view).getJavascriptInterface("QFQ")).onQfqReady();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onShow()", shadowOf(view).getLastLoadedUrl());
        ((WebJsBridge) shadowOf(view).getJavascriptInterface("QFQ2019")).exit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, x5.isFinishing());
    }
}
