/*
 * Exercises RemoteConfigLoader's cached config. A saved config goes to MMKV under
 * "PullUpAppConfigConfig" with a twelve-hour expiry, is read back by loadConfig, and is then
 * served by fetchConfig without queuing a listener. An expired copy is refused, and refreshSplash
 * pushes the loader's splash2Time into QfqSplashManager. Each test depends on setUp first wiping
 * the MMKV key and the loader's static config, listeners and loading flag.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import ran6.ahhsx8.eywqxwv.ab.ABTestConfig;
import ran6.ahhsx8.eywqxwv.splash.QfqSplashManager;
import vip.qqf.common.utils.QfqStringUtil;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteConfigLoaderTest {

    /**
     * Twelve hours in milliseconds: 12 × 60 × 60 × 1000 = 43,200,000.
     */
    private static final long HOURS_12 = 12 * 60 * 60 * 1000L;

    @Before
    public void setUp() {
        // MMKV must be initialized with the test application before defaultMMKV can be used, and
        // the loader's static state is reset so that a config or listener left by one test cannot
        // decide the outcome of another.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().removeValueForKey("PullUpAppConfigConfig");
        RemoteConfigLoader.setConfig(null);
        RemoteConfigLoader.getListeners().clear();
        RemoteConfigLoader.setLoading(false);
    }

    @Test
    public void savedConfigIsServedFromCacheForTwelveHours() {
        // This is taken before saving, so expiredAt − before falls between 12 h and 12 h plus 5 s
        // of slack for the save itself.
        long before = System.currentTimeMillis();
        RemoteConfigLoader.saveConfig(new ABTestConfig());

        // A new process: nothing in memory, the MMKV copy is read back.
        ABTestConfig cached = RemoteConfigLoader.loadConfig();
        assertNotNull(cached);
        long expiry = cached.getExpiredAt() - before;
        assertTrue(expiry >= HOURS_12 && expiry <= HOURS_12 + 5000);

        // fetchConfig answers at once from the cache, without a request.
        AtomicReference<ABTestConfig> got = new AtomicReference<>();
        RemoteConfigLoader.fetchConfig(got::set);
        assertSame(cached, got.get());
        // With no listener left registered, fetchConfig did not wait on a pending request.
        assertEquals(0, RemoteConfigLoader.getListeners().size());
    }

    @Test
    public void configOlderThanTwelveHoursIsNotServed() {
        ABTestConfig config = new ABTestConfig();
        // The expiry is one millisecond in the past and is written straight to MMKV, so loadConfig
        // meets a copy that has already expired.
        config.setExpiredAt(System.currentTimeMillis() - 1);
        MMKV.defaultMMKV().encode("PullUpAppConfigConfig", QfqStringUtil.toJson(config));
        assertNull(RemoteConfigLoader.loadConfig());
    }

    @Test
    public void splashTimeoutReachesTheManagerThatHadNoConfig() {
        QfqSplashManager.getInstance().config = null;
        RemoteConfigLoader.setConfig(QfqStringUtil.fromJson("{\"splash2Time\":3}", ABTestConfig.class));
        RemoteConfigLoader.refreshSplash();
        // splash2Time is in seconds and the manager's max timeout is in milliseconds, so 3 becomes
        // 3000.
        assertEquals(3000, QfqSplashManager.getInstance().getConfig().getMaxTimeout());
    }
}
