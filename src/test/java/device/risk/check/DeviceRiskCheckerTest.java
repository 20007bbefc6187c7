/*
 * Runs the risk service's verify twice against the stub backend with USB debugging on and flagged
 * by the server as risky. The first call must send two requests in order, the device facts and
 * then the token check, and report a result of 1. The second must report 1 again without any new
 * request. Results are gathered in a list through the callback, and the backend's received list is
 * only touched while holding the backend's lock.
 */
package device.risk.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.api.AdEventListener;
import ad.sdk.core.api.BaseAd;
import app.ads.init.AdSdkManager;
import stub.backend.BackendServer;

/**
 * The device facts go up (DefenceBrushConfig), the risk token is checked (DefenceBrushIsRisk),
 * and a risky verdict is kept, so the next check answers at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceRiskCheckerTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    /**
     * Waits up to 15 s for the count-th result, advancing the main looper 100 ms per pass so
     * delayed callbacks fire, then returns that result; count is 1-based.
     */
    private static int await(List<Integer> results, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (results.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("no risk result", results.size() >= count);
        return results.get(count - 1);
    }

    /**
     * Copies the request paths under the backend lock so the caller gets a list that cannot change
     * under it.
     */
    private static List<String> paths() {
        List<String> paths = new ArrayList<>();
        synchronized (BackendServer.backend()) {
            for (JsonObject r : BackendServer.backend().received) {
                paths.add(r.get("path").getAsString());
            }
        }
        return paths;
    }

    @Test
    public void riskyDeviceIsReportedAndRemembered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdSdkManager.getInstance().init(app, new AdEventListener.Builder().setAppId("1001").setDebug(true).build(), false, null);
        // the server judges USB debugging risky, and it is on
        synchronized (BackendServer.backend()) {
            // Clearing first means only this test's requests are counted; the flag is added under
            // the same lock.
            BackendServer.backend().received.clear();
            BackendServer.backend().data.getAsJsonArray("riskFlags").add("isUsbDebug");
        }
        // USB debugging is switched on so the uploaded facts report it.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);

        List<Integer> results = new ArrayList<>();
        BaseAd.getRiskService().verify(app, "48d35b6184f83e1ff07338cdd95574e4", results::add);
        assertEquals(1, await(results, 1));
        List<String> sent = paths();
        // Exactly two requests: the facts upload, then the risk check, in that order.
        assertEquals(2, sent.size());
        assertEquals("DefenceBrushConfig", sent.get(0));
        assertEquals("DefenceBrushIsRisk", sent.get(1));
        synchronized (BackendServer.backend()) {
            JsonObject upload = BackendServer.backend().received.get(0).getAsJsonObject("params");
            // The facts travel as a JSON string in the ext param, so it is parsed before
            // isUsbDebug is read.
            assertTrue(JsonParser.parseString(upload.get("ext").getAsString()).getAsJsonObject().get("isUsbDebug").getAsBoolean());
            assertTrue(BackendServer.backend().received.get(1).getAsJsonObject("params").has("deviceToken"));
        }

        // the verdict is kept: the next check answers without asking the server
        BaseAd.getRiskService().verify(app, "48d35b6184f83e1ff07338cdd95574e4", results::add);
        assertEquals(1, await(results, 2));
        // Still two requests in all shows the kept verdict answered the second call.
        assertEquals(2, paths().size());
    }
}
