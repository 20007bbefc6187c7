/*
 * Runs RemoteConfigLoader.fetchConfig against the stub backend with both the MMKV copy and the
 * in-memory config cleared, so the answer must come from the server. The callback's result is
 * captured in an AtomicReference and polled with JobRun.await, and the test then checks fields of
 * the fetched config and the splash manager's time-out it sets.
 */
package app.config;

import static org.junit.Assert.assertEquals;

import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import ran6.ahhsx8.eywqxwv.ab.ABTestConfig;
import ran6.ahhsx8.eywqxwv.splash.QfqSplashManager;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;
import stub.backend.BackendServer;

/** With nothing cached the A/B config comes from the server and sets the splash's background time-out. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigLoaderFetchTest {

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
    public void serverConfigIsKeptAndSetsTheSplashTimeout() throws Exception {
        JobRun.initSdk();
        // Both caches are cleared after SDK init; otherwise fetchConfig would answer from a stored
        // or in-memory copy and send no request.
        MMKV.defaultMMKV().removeValueForKey("PullUpAppConfigConfig");
        RemoteConfigLoader.setConfig(null);

        AtomicReference<ABTestConfig> got = new AtomicReference<>();
        RemoteConfigLoader.fetchConfig(got::set);
        JobRun.await(() -> got.get() != null);
        assertEquals(3, got.get().getTabClickInterval());
        assertEquals("receivecash", got.get().getFloatEntrance());
        // Reading 3000 from the splash manager shows the fetched config is applied there, not only
        // handed to the callback.
        assertEquals(3000, QfqSplashManager.getInstance().getConfig().getMaxTimeout());
    }
}
