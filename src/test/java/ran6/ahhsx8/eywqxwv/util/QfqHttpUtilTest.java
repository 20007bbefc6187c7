/*
 * Sends real requests through QfqHttpUtil to the loopback stub backend, with a plain Application
 * in place of the app's own so the app's startup code does not run. The SDK is initialised first,
 * and a request made before consent is refused at once. After agreePrivacy the test waits for the
 * ad config, then checks a GET, a POST whose body the server echoes and stores, and an unknown
 * path that must end in the error callback. Heard records each callback so that await can poll for
 * onFinish.
 */
package ran6.ahhsx8.eywqxwv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import ad.sdk.core.api.AdEventListener;
import ad.sdk.core.api.PrivacyConfig;
import app.ads.init.AdSdkManager;
import app.net.api.ApiClient;
import stub.backend.BackendServer;

/**
 * The HTTP path every request of the app takes: QfqHttpUtil -> AdActions -> ApiClient -> queue,
 * against the loopback backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QfqHttpUtilTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    /** What a JsonCallback heard. */
    static class Heard extends QfqHttpUtil.JsonCallback<JSONObject> {
        JSONObject model;
        String error;
        /**
         * finished is a Boolean so that null can mean onFinish has not been called yet; the awaits
         * below poll on exactly that.
         */
        Boolean finished;

        Heard() {
            super(JSONObject.class);
        }

        @Override
        public void onSuccess(JSONObject data) {
            model = data;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }

        @Override
        public void onFinish(boolean success) {
            finished = success;
        }
    }

    /**
     * Polls done for up to 15 s of wall-clock time. Each round idles the main looper so callbacks
     * posted there run, then sleeps 10 ms so work off the main thread can progress. A timeout
     * fails the test instead of returning.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void requestsWaitForConsentThenReachTheServerAndItsErrorsTheErrorCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdEventListener config = new AdEventListener.Builder().setAppId("1001").setAppName("chargeairy")
                .setChannel("0").setSdkVersion("4.2.0").setPackageName(app.getPackageName()).setDebug(true).build();
        // Initialising the SDK sets up the API client whose URL every request below uses; consent
        // is given only further down.
        AdSdkManager.getInstance().init(app, config, false, null);
        String apiUrl = ApiClient.getInstance().getApiUrl();

        // before consent nothing is sent: the error callback answers at once
        Heard refused = new Heard();
        // The refusal is synchronous: by the time execute returns, onError has the message and
        // onFinish has been called with false.
        QfqHttpUtil.get(apiUrl, "OtherTabs").execute(refused);
        assertEquals("尚未执行权限申请", refused.error);
        assertEquals(Boolean.FALSE, refused.finished);

        // consent: Sensors identify -> ad config from the server
        final boolean[] ready = new boolean[1];
        // The one-element array lets the anonymous PrivacyConfig write a flag that the await below
        // reads.
        AdSdkManager.getInstance().agreePrivacy(true, new PrivacyConfig() {
            @Override
            public void onInitSuccess() {
                ready[0] = true;
            }

            @Override
            public void onInitFailed(String message) {
            }
        });
        await(() -> ready[0]);
        assertNotNull(AdSdkManager.getInstance().getAdConfig());

        // GET: parameters in the query string, the model read through the callback
        Heard get = new Heard();
        // A GET's parameters go into the query string. Success means onFinish(true) and a parsed
        // JSONObject passed to onSuccess.
        QfqHttpUtil.get(apiUrl, "OtherTabs").addParam("tab", "1").execute(get);
        await(() -> get.finished != null);
        assertEquals(Boolean.TRUE, get.finished);
        assertNotNull(get.model);

        // POST: parameters as a JSON body, echoed by the server
        Heard post = new Heard();
        QfqHttpUtil.post(apiUrl, "Home/UmengDeviceToken").addParam("deviceToken", "t0k3n").execute(post);
        await(() -> post.finished != null);
        assertEquals("t0k3n", post.model.getString("deviceToken"));
        // The stub also keeps the posted token, which shows that the body reached the server.
        assertEquals("t0k3n", BackendServer.backend().pushToken);

        // an answer the server refuses reaches the error callback, not onSuccess
        Heard failed = new Heard();
        // The server refuses an unknown path, so onFinish(false) arrives and a null model shows
        // that onSuccess was never called.
        QfqHttpUtil.get(apiUrl, "no/such/api").execute(failed);
        await(() -> failed.finished != null);
        assertFalse(failed.finished);
        assertEquals(null, failed.model);
    }
}
