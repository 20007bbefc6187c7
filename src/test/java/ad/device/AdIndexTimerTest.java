/*
 * Checks the daily reset of stored ad counters. Once the stored deadline has passed,
 * resetIfExpired zeroes the counters and stores a new deadline less than a day ahead. Until that
 * deadline, further calls leave the counts alone.
 */
package ad.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdIndexTimerTest {

    @Before
    public void setUp() {
        // The counters and the deadline live in MMKV, which must be initialised before the first
        // read or write.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void countersResetOnceUntilNextMidnight() {
        // An inner-class instance, so the model needs an enclosing QfqAdConfig.
        QfqAdConfig.AdConfigModel config = new QfqAdConfig().new AdConfigModel();
        AdIndexTimer.putCount("video_count_4", 3);
        AdIndexTimer.putCount("NORMAL_COUNT", 7);
        // The assertion expects no future deadline to be stored yet.
        assertTrue(AdIndexTimer.isIndexExpired());

        AdIndexTimer.resetIfExpired(config);
        assertEquals(0, AdIndexTimer.readCount("video_count_4"));
        assertEquals(0, AdIndexTimer.readCount("NORMAL_COUNT"));
        assertFalse(AdIndexTimer.isIndexExpired());
        long next = MMKV.defaultMMKV().decodeLong("QFQ_AD_INDEX_TIME");
        assertTrue(next > System.currentTimeMillis());
        assertTrue(next - System.currentTimeMillis() <= 24 * 60 * 60 * 1000L);

        AdIndexTimer.putCount("NORMAL_COUNT", 2);
        AdIndexTimer.resetIfExpired(config);
        // Before the deadline nothing is reset, and the same holds with a null config.
        assertEquals(2, AdIndexTimer.readCount("NORMAL_COUNT"));
        AdIndexTimer.resetIfExpired(null);
        assertEquals(2, AdIndexTimer.readCount("NORMAL_COUNT"));
    }
}
