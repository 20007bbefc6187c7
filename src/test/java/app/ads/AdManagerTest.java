/*
 * Checks the retry of a failed ad preload in AdManager.AdCallback under Robolectric, driving the
 * main looper by hand so the retry delay passes without real waiting. setUp parses a one-position
 * ad config with Gson and puts its model in the shared AdSdkManager singleton, and tearDown nulls
 * it again. The two tests differ only in whether the slot code has a cacheable video in that
 * config, so one retry succeeds and the other keeps failing until the attempt limit.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdManagerTest {

    private Activity activity;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Only the "sign_video" position has a cacheable (TopOn) video; other codes have none
        QfqAdConfig config = new Gson().fromJson("{\"status\":0,\"model\":{\"adTurn\":1,"
                + "\"position\":[{\"code\":\"sign_video\",\"top_unEnable\":1,\"top_un\":\"b200\"}]}}", QfqAdConfig.class);
        // The config sits in a static singleton, so it must be in place before any callback is
        // built; tearDown clears it so later tests don't inherit it.
        AdSdkManager.getInstance().adConfig = config.getModel();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AdSdkManager.getInstance().adConfig = null;
    }

    @Test
    public void failedPreloadRetriesTheSameSlotAfterTheDelay() {
        AdManager.AdCallback callback = new AdManager.AdCallback(activity, "video", "sign_video", 2);
        callback.onError(500, "first load failed");
        assertFalse(AdManager.isVideoCached(activity, "sign_video"));
        // Advancing the looper by getDelayMillis runs the retry that onError posted; the extra
        // idle then runs anything that retry queued for now.
        shadowOf(Looper.getMainLooper()).idleFor(AdManager.getDelayMillis(), TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.isVideoCached(activity, "sign_video"));
        // One attempt counted: the single retry succeeded, so no further retry was made.
        assertEquals(1, callback.loadAttempts);
    }

    @Test
    public void retriesStopAtTheLimit() {
        // This code is absent from the config, so every retry fails and only the limit of 2 passed
        // here can end them.
        AdManager.AdCallback callback = new AdManager.AdCallback(activity, "video", "no_such_video", 2);
        callback.onError(500, "first load failed");
        // Ten delays is far more than two retries need, so a count of 2 shows the limit stopped
        // them, not the clock.
        shadowOf(Looper.getMainLooper()).idleFor(10 * AdManager.getDelayMillis(), TimeUnit.MILLISECONDS);
        assertEquals(2, callback.loadAttempts);
        assertFalse(AdManager.isVideoCached(activity, "no_such_video"));
    }
}
