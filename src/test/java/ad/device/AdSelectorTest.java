/*
 * Checks how AdSelector turns the ad config into a channel and slot id. A style's newPriority list
 * is stepped through call by call before the weights decide. A position entry for the code
 * overrides the global priority, and its united id comes first when enabled. A platform's
 * comma-separated slot list is indexed by a stored counter, and a missing config yields null. MMKV
 * is wiped before each test so counters from one test cannot shift selection in another, and the
 * singleton config is cleared afterwards.
 */
package ad.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdConfig;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdSelectorTest {

    /**
     * Three platforms: csj lists three reward slots separated by commas, and ks has no splash or
     * fullscreen slot.
     */
    private static final String PLATFORMS = "\"platform\":["
            + "{\"channel\":\"csj\",\"id\":\"5001\",\"feed\":\"c0\",\"splash\":\"c1\",\"reward\":\"c4a,c4b,c4c\",\"fullscreen\":\"c5\"},"
            + "{\"channel\":\"gdt\",\"id\":\"1101\",\"feed\":\"g0\",\"splash\":\"g1\",\"reward\":\"g4\",\"fullscreen\":\"g5\"},"
            + "{\"channel\":\"ks\",\"id\":\"6001\",\"feed\":\"k0\",\"reward\":\"k4\"}]";

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        String[] keys = MMKV.defaultMMKV().allKeys();
        if (keys != null) {
            for (String key : keys) {
                MMKV.defaultMMKV().removeValueForKey(key);
            }
        }
    }

    @After
    public void tearDown() {
        AdSdkManager.getInstance().adConfig = null;
    }

    /** The config as the app reads it from the server's answer. */
    private static void useConfig(String modelJson) {
        // Wraps the model in the same envelope as the server answer, so Gson parses it as the app
        // does.
        QfqAdConfig config = new Gson().fromJson("{\"status\":0,\"model\":" + modelJson + "}", QfqAdConfig.class);
        AdSdkManager.getInstance().adConfig = config.getModel();
    }

    @Test
    public void noConfigGivesNoAd() {
        assertNull(AdSelector.loadAd("any", 4));
    }

    @Test
    public void priorityOrderIsSteppedThenTheWeightDecides() {
        // newPriority 3 (gdt) then 8 (ks); after that the weights, where only gdt counts
        useConfig("{\"adTurn\":1," + PLATFORMS + ",\"priority\":[{\"type\":0,\"gdt\":1,\"newPriority\":[3,8]}]}");
        // Style 0 takes the chosen platform's feed slot, g0 here.
        QfqAdInfo first = AdSelector.loadAd("home_feed", 0);
        assertEquals("gdt", first.getChannel());
        assertEquals("g0", first.getAdId());
        QfqAdInfo second = AdSelector.loadAd("home_feed", 0);
        assertEquals("ks", second.getChannel());
        assertEquals("k0", second.getAdId());
        // Both priority steps are used up, so the weights decide, and gdt is the only platform
        // with a weight.
        assertEquals("gdt", AdSelector.loadAd("home_feed", 0).getChannel());
        // Another style has no priority entry: no ad
        assertNull(AdSelector.loadAd("home_feed", 5));
    }

    @Test
    public void positionOfTheCodeWinsAndItsUnitedIdComesFirst() {
        useConfig("{\"adTurn\":1," + PLATFORMS + ",\"priority\":[{\"type\":4,\"csj\":1}],"
                + "\"position\":["
                + "{\"code\":\"sign_video\",\"top_unEnable\":1,\"top_un\":\"b600\",\"csj\":\"pos_c4\",\"priority2020\":{\"csj\":1}},"
                + "{\"code\":\"wallet_video\",\"gdt\":\"pos_g4\",\"priority2020\":{\"gdt\":5}}]}");
        // top_unEnable switches this position to its united id b600, ahead of its own csj slot.
        QfqAdInfo united = AdSelector.loadAd("sign_video", 4);
        assertEquals("top_un", united.getChannel());
        assertEquals("b600", united.getAdId());

        // The position's own priority2020 picks gdt and its own slot, overriding the style weight
        // for csj.
        QfqAdInfo position = AdSelector.loadAd("wallet_video", 4);
        assertEquals("gdt", position.getChannel());
        assertEquals("pos_g4", position.getAdId());

        // A code with no position falls back to the style's priority and the platform's slot
        QfqAdInfo global = AdSelector.loadAd("unknown_code", 4);
        assertEquals("csj", global.getChannel());
        assertEquals("c4a", global.getAdId());
    }

    @Test
    public void slotListIsReadByTheShownIndexAndStaysOnTheLast() {
        useConfig("{\"adTurn\":1," + PLATFORMS + ",\"priority\":[{\"type\":4,\"csj\":1}]}");
        assertEquals("c4a", AdSelector.loadAd("video", 4).getAdId());
        // opr_csj4 is the shown count for csj at style 4. A count of 1 picks the second slot, and
        // 7, past the end, stays on the last.
        AdIndexTimer.putCount("opr_csj4", 1);
        assertEquals("c4b", AdSelector.loadAd("video", 4).getAdId());
        AdIndexTimer.putCount("opr_csj4", 7);
        assertEquals("c4c", AdSelector.loadAd("video", 4).getAdId());
    }

    @Test
    public void fallbackChannelIsAnotherVideoNetwork() {
        useConfig("{\"adTurn\":1," + PLATFORMS + "}");
        // Repeated because the pick is random. It must only ever return gdt or ks, never csj
        // itself.
        for (int i = 0; i < 20; i++) {
            String other = AdSelector.pickOtherChannel("csj");
            assertEquals(true, "ks".equals(other) || "gdt".equals(other));
        }
        // An empty channel gives no fallback.
        assertNull(AdSelector.pickOtherChannel(""));
    }
}
