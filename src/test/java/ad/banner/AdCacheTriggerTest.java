/*
 * Exercises the shared ad cache. It checks one load in flight per key, cached ads served to any
 * trigger built with the same key, a refill started after each show, load failures delivered to
 * the waiting request, and expired entries discarded. Loader holds load callbacks so each test
 * decides when and how a load finishes, and it writes show and error calls into the list passed as
 * the listener. The static cache map is cleared before each test because triggers built with equal
 * arguments share it.
 */
package ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.api.AdCacheListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdCacheTriggerTest {

    /** Records what the cache asks of it; loads answer when the test says so. */
    static class Loader implements AdCacheTrigger.AdLoader<String, List<String>> {
        /**
         * Callbacks of loads still in flight, oldest first. answer and fail complete them in that
         * order and throw if none is pending.
         */
        final List<AdCacheTrigger.AdLoadCallback<String>> pending = new ArrayList<>();
        /**
         * Counts load calls, used to check whether a refill or retry was started.
         */
        int loads;

        @Override
        public void showAd(String ad, List<String> listener) {
            listener.add("show " + ad);
        }

        @Override
        public void notifyError(int errorCode, String message, List<String> listener) {
            listener.add("error " + errorCode);
        }

        @Override
        public void load(AdCacheTrigger.AdLoadCallback<String> callback) {
            loads++;
            pending.add(callback);
        }

        void answer(String ad) {
            pending.remove(0).onLoaded("req", ad);
        }

        void fail(int code) {
            pending.remove(0).onFailed(code, "no fill");
        }
    }

    static class CacheListener implements AdCacheListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess() {
            events.add("ready");
        }

        @Override
        public void onError(int code, String msg) {
            events.add("error " + code);
        }
    }

    @Before
    public void setUp() {
        // The cache map is static, so entries left by an earlier test would otherwise be served
        // here.
        AdCacheTrigger.caches.clear();
    }

    @Test
    public void showUsesTheCachedAdAndLoadsTheNextOne() {
        Loader loader = new Loader();
        AdCacheTrigger<String, List<String>> trigger = new AdCacheTrigger<>("top_un", 4, "id1");
        CacheListener preload = new CacheListener();
        // Preloads into the cache without asking to show, so this listener only hears ready or
        // error.
        trigger.enqueueCacheListener(loader, preload);
        loader.answer("ad1");
        assertEquals("[ready]", preload.events.toString());
        // A lookup with the same three values finds the entry that the trigger filled.
        assertTrue(AdCacheTrigger.hasValidCache("top_un", 4, "id1"));

        // A second trigger for the same key shares the cached ad
        List<String> shown = new ArrayList<>();
        new AdCacheTrigger<String, List<String>>("top_un", 4, "id1").enqueue(loader, shown);
        assertEquals("[show ad1]", shown.toString());
        // The used ad is replaced by a new load
        assertEquals(2, loader.loads);
        // The ad is consumed and the refill is not answered yet, so nothing valid is cached in
        // between.
        assertFalse(AdCacheTrigger.hasValidCache("top_un", 4, "id1"));
        loader.answer("ad2");
        assertTrue(AdCacheTrigger.hasValidCache("top_un", 4, "id1"));
    }

    @Test
    public void requestsWaitForThePendingLoadInOrder() {
        Loader loader = new Loader();
        AdCacheTrigger<String, List<String>> trigger = new AdCacheTrigger<>("csj_un", 5, "id2");
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        trigger.enqueue(loader, first);
        // The second request waits in the queue instead of starting a parallel load.
        trigger.enqueue(loader, second);
        // One load at a time
        assertEquals(1, loader.loads);
        loader.answer("a");
        assertEquals("[show a]", first.toString());
        // Each loaded ad is shown to one request only.
        assertTrue(second.isEmpty());
        // The refill after the first show serves the second request
        assertEquals(2, loader.loads);
        loader.answer("b");
        assertEquals("[show b]", second.toString());
    }

    @Test
    public void failedLoadIsReportedToTheWaitingRequest() {
        Loader loader = new Loader();
        AdCacheTrigger<String, List<String>> trigger = new AdCacheTrigger<>("csj_un", 3, "id3");
        List<String> shown = new ArrayList<>();
        CacheListener preload = new CacheListener();
        trigger.enqueue(loader, shown);
        loader.fail(11300);
        // The failure reaches the request waiting on that load through the loader's notifyError.
        assertEquals("[error 11300]", shown.toString());
        // The next request loads again
        trigger.enqueueCacheListener(loader, preload);
        loader.fail(11300);
        assertEquals("[error 11300]", preload.events.toString());
        // A failure leaves no retry behind: the second load comes only from the new enqueue.
        assertEquals(2, loader.loads);
    }

    @Test
    public void expiredAdIsDroppedAndNotServed() {
        Loader loader = new Loader();
        AdCacheTrigger<String, List<String>> trigger = new AdCacheTrigger<>("top_un", 1, "id4");
        trigger.enqueueCacheListener(loader, new CacheListener());
        loader.answer("old");
        // Backdates the cached entry by 3000001 ms. The next assertion shows this is beyond the
        // validity window.
        AdCacheTrigger.CacheEntry.setTimestamp(AdCacheTrigger.caches.get(trigger.key), System.currentTimeMillis() - 3000001L);
        assertFalse(AdCacheTrigger.hasValidCache("top_un", 1, "id4"));

        List<String> shown = new ArrayList<>();
        trigger.enqueue(loader, shown);
        // The stale ad is not shown, and the request waits for a fresh load instead.
        assertTrue(shown.isEmpty());
        assertEquals(2, loader.loads);
        loader.answer("fresh");
        assertEquals("[show fresh]", shown.toString());
    }
}
