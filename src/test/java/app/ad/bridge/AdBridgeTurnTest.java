/*
 * Checks that AdBridge's turn getters prefer non-zero values from the cached ad config and
 * otherwise fall back to the turns stored in PrefsStore. exAdTurn has no stored fallback. setUp
 * clears the in-memory config and zeroes both stored turns, so each test starts from known values.
 */
package app.ad.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ad.device.PrefsStore;
import app.ads.init.AdSdkManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdBridgeTurnTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AdSdkManager.getInstance().application = app;
        AdSdkManager.getInstance().adConfig = null;
        PrefsStore.writeInt(app, "qfq_turn", 0);
        PrefsStore.writeInt(app, "qfq_ad_turn", 0);
    }

    /**
     * With the in-memory config null, the getters read the model from this MMKV entry.
     */
    private void cacheConfig(String model) {
        // The ad config as AdSdkManager caches it after the fetch.
        MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", "{\"model\":" + model + "}");
    }

    @Test
    public void configuredTurnsWin() {
        PrefsStore.writeInt(app, "qfq_turn", 7);
        PrefsStore.writeInt(app, "qfq_ad_turn", 8);
        cacheConfig("{\"turn\":1,\"adTurn\":2,\"exAdTurn\":3}");
        // Config values 1, 2 and 3 win over the stored 7 and 8.
        assertEquals(1, AdBridge.getTurn2());
        assertEquals(2, AdBridge.getAdTurn2());
        assertEquals(3, AdBridge.getExAdTurn2());
    }

    @Test
    public void zeroOrMissingConfigFallsBackToStoredTurns() {
        PrefsStore.writeInt(app, "qfq_turn", 7);
        PrefsStore.writeInt(app, "qfq_ad_turn", 8);
        cacheConfig("{\"turn\":0,\"adTurn\":0,\"exAdTurn\":0}");
        // Zero counts as unset, so the stored 7 and 8 come back.
        assertEquals(7, AdBridge.getTurn2());
        assertEquals(8, AdBridge.getAdTurn2());

        // No config at all: the stored values again, and exAdTurn has no stored fallback.
        MMKV.defaultMMKV().removeValueForKey("QFQ_AD_INFO_367");
        // Both config sources are now gone, leaving only PrefsStore.
        AdSdkManager.getInstance().adConfig = null;
        assertEquals(7, AdBridge.getTurn2());
        assertEquals(8, AdBridge.getAdTurn2());
        // With neither a config nor a stored value, exAdTurn is 0.
        assertEquals(0, AdBridge.getExAdTurn2());
    }
}
