/*
 * Sends one ad event through QfqEventReporter after initializing AdSdkManager with a debug config,
 * then polls the stub backend's list of received requests until one with path "eventreport"
 * appears. The main looper is idled inside the loop so posted work runs, and the received list is
 * only read while holding the backend's lock, which also guards it while requests are added.
 */
package app.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ad.sdk.core.api.AdEventListener;
import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;
import stub.backend.BackendServer;

/**
 * An ad event goes from QfqEventReporter through ApiClient's "eventreport" to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void eventReportReachesTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdEventListener config = new AdEventListener.Builder().setAppId("1001").setAppName("chargeairy")
                .setChannel("0").setSdkVersion("4.2.0").setPackageName(app.getPackageName()).setDebug(true).build();
        AdSdkManager.getInstance().init(app, config, false, null);

        QfqEventReporter.create().className("QFQRewardVideoAd").methodName("onAdShow").platform("csj").code("1024").report();

        JsonObject report = null;
        // Polls for up to 15 s, idling the main looper and sleeping 10 ms per pass; if several
        // matching requests arrive, the last one seen is kept.
        long end = System.currentTimeMillis() + 15000;
        while (report == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            synchronized (BackendServer.backend()) {
                for (JsonObject r : BackendServer.backend().received) {
                    if ("eventreport".equals(r.get("path").getAsString())) {
                        report = r;
                    }
                }
            }
        }
        assertTrue("no event report", report != null);
        // The reporter's className and methodName must come back as request params, showing the
        // builder's fields reach the server.
        JsonObject params = report.getAsJsonObject("params");
        assertEquals("QFQRewardVideoAd", params.get("className").getAsString());
        assertEquals("onAdShow", params.get("methodName").getAsString());
    }
}
