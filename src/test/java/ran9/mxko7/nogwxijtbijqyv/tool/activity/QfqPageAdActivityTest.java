/*
 * Initialises the SDK, opens a web page through WebViewLauncher from a plain host and calls the
 * page's QFQ2019 interface as its script would. openPageAd with code page_feed must start
 * QfqPageAdActivity. Once the main looper has run, that screen's ad container must hold one view.
 * Screens are closed after each test, and the ad config is forgotten after the class.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.adsdk.client.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ad.web.WebViewLauncher;
import app.jsbridge.WebJsBridge;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;
import stub.backend.BackendServer;

/** A web page opens a page ad (QFQ2019.openPageAd). */
@RunWith(RobolectricTestRunner.class)
public class QfqPageAdActivityTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.forgetAdConfig();
        BackendServer.stop();
    }

    @After
    public void closeScreens() {
        JobRun.closeScreens();
    }

    @Test
    public void pageOpensAPageAd() throws Exception {
        // The ad config is fetched from the server before any page opens.
        JobRun.initSdk();
        Activity host = JobRun.host();
        WebViewLauncher.openWebView(host, "http://127.0.0.1/jw-QfqPageAdActivityTest.html", "{\"title\":\"任务\"}", null);
        QfqWebViewActivity web = JobRun.next(host, QfqWebViewActivity.class);
        WebJsBridge qfq2019 = (WebJsBridge) shadowOf(web.getWebView()).getJavascriptInterface("QFQ2019");

        qfq2019.openPageAd("{\"code\":\"page_feed\"}");
        QfqPageAdActivity pageAd = JobRun.next(web, QfqPageAdActivity.class);
        // The ad view is added after the screen is built, so the looper is idled before the
        // container's children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) pageAd.findViewById(R.id.ad_container)).getChildCount());
    }
}
