/*
 * Exercises the singleton QfqSplashManager directly through its package-visible fields. Because
 * every test shares one instance, reset clears its listeners, pending handler messages, config,
 * background timestamp and last load code. It then registers one listener that records show and
 * finish events as strings. Each test drives the handler with ShadowLooper's fake clock and
 * compares the recorded list.
 */
package ran6.ahhsx8.eywqxwv.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.callback.SplashAdListener;

/**
 * The timing rules of the splash: the load timer, the >30 s background rule for splash2 and the
 * one-shot listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqSplashManagerTest {

    /**
     * getInstance hands every test the same object, which is why reset must wipe its fields before
     * each one.
     */
    private final QfqSplashManager manager = QfqSplashManager.getInstance();
    private final List<String> events = new ArrayList<>();

    @Before
    public void reset() {
        manager.listeners.clear();
        // Removing callbacks with a null token drops every pending message, so a timer left by an
        // earlier test cannot fire into this test's list.
        manager.handler.removeCallbacksAndMessages(null);
        manager.config = new QfqSplashConfig();
        manager.backgroundTime = 0;
        manager.lastLoadCode = null;
        manager.addListener(new SplashAdListener() {
            @Override
            public void onAdShow(String adId) {
                events.add("show " + adId);
            }

            @Override
            public void onAdFinished(int finishCode) {
                events.add("finish " + finishCode);
            }
        });
    }

    @Test
    public void loadTimerFinishesWithReasonFourUnlessTheAdShows() {
        // Message 46 is queued 15 s ahead. Idling 14 s leaves it pending, and 2 more seconds reach
        // 16 s, past the mark, so it fires and finishes with code 4.
        manager.handler.sendEmptyMessageDelayed(46, 15000);
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertTrue(events.isEmpty());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("[finish 4]", events.toString());

        // listeners are one-shot: a later finish reaches nobody
        manager.finish(0);
        assertEquals("[finish 4]", events.toString());
    }

    @Test
    public void shownAdCancelsTheTimer() {
        manager.handler.sendEmptyMessageDelayed(46, 15000);
        // Showing the ad before the 15 s pass must cancel message 46: after 20 s of idling no
        // finish 4 appears, and only the explicit finish(0) adds a finish event.
        manager.notifyAdShow("splash");
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals("[show splash]", events.toString());
        manager.finish(0);
        assertEquals("[show splash, finish 0]", events.toString());
    }

    @Test
    public void backgroundLongerThanThirtySecondsCallsForSplash2() {
        // A backgroundTime of 0 counts as nothing recorded, so no timeout is reported.
        assertFalse("no background time recorded", manager.isTimeoutExceeded());

        // the manager measures the background time with System.nanoTime
        manager.backgroundTime = System.nanoTime() - TimeUnit.SECONDS.toNanos(29);
        // 29 s ago stays under the 30 s limit and 31 s ago exceeds it, which puts the boundary
        // between them.
        assertFalse(manager.isTimeoutExceeded());
        manager.backgroundTime = System.nanoTime() - TimeUnit.SECONDS.toNanos(31);
        assertTrue(manager.isTimeoutExceeded());
        // Turning off supportTimeoutStarted in the config disables the rule even though 31 s have
        // passed.
        manager.config.setSupportTimeoutStarted(false);
        assertFalse(manager.isTimeoutExceeded());

        // the background code alternates between splash2 and its backup
        assertEquals("splash2", manager.getBackgroundSplashCode());
        // With no last load code the answer is splash2. Setting lastLoadCode by hand walks the
        // alternation in both directions.
        manager.lastLoadCode = "splash2";
        assertEquals("splash2_backup", manager.getBackgroundSplashCode());
        manager.lastLoadCode = "splash2_backup";
        assertEquals("splash2", manager.getBackgroundSplashCode());
    }
}
