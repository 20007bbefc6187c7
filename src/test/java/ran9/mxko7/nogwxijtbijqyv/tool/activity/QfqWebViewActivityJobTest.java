package ran9.mxko7.nogwxijtbijqyv.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ad.web.WebViewLauncher;
import app.jsbridge.JsBridge;
import app.jsbridge.WebJsBridge;
import app.web.sdk.R;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;
import stub.backend.BackendServer;

/** W1: the in-app web screen and what its page calls on "QFQ2019" and "QFQ". */
@RunWith(RobolectricTestRunner.class)
public class QfqWebViewActivityJobTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void pageUsesBothBridgesOfTheScreen() {
        Activity host = JobRun.host();
        WebViewLauncher.openWebView(host, "http://127.0.0.1/jw-QfqWebViewActivityJobTest.html", "{\"title\":\"任务\",\"toolbarStatus\":1,\"hasBack\":true}", null);
        QfqWebViewActivity web = JobRun.next(host, QfqWebViewActivity.class);

        WebJsBridge qfq2019 = (WebJsBridge) shadowOf(web.getWebView()).getJavascriptInterface("QFQ2019");
        qfq2019.openInnerUrl("http://127.0.0.1/rule.html", "{\"title\":\"规则\"}", null);
        QfqWebViewActivity inner = JobRun.next(web, QfqWebViewActivity.class);
        assertEquals("http://127.0.0.1/rule.html", shadowOf(inner.getWebView()).getLastLoadedUrl());

        JsBridge qfq = (JsBridge) shadowOf(web.getWebView()).getJavascriptInterface("QFQ");
        qfq.updatePageState("{\"toolbar\":{\"title\":\"签到\"},\"buttonInfo\":{\"hasBack\":true}}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("签到", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        qfq.onQfqReady();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("javascript:onShow()", shadowOf(web.getWebView()).getLastLoadedUrl());
    }
}
