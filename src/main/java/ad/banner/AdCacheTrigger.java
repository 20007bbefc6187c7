/*
 * Keeps a process-wide cache of loaded ads with one entry per key built from type, pid and request
 * id. Each entry holds at most one ad, the time it was loaded, a loading flag and a deque of
 * pending requests. enqueue and enqueueCacheListener add a request at the tail and call
 * callListener, which serves one request from the head. With a cached ad, it either reports
 * success or hands the ad to the loader to show and then starts a refill load. With no cached ad,
 * only one load runs at a time, and its callback calls callListener again so the queue keeps
 * draining. getCache drops any ad older than 3,000,000 ms when it is read.
 */
package ad.banner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;

import ad.device.LogHelper;
import ad.sdk.core.api.AdCacheListener;

public class AdCacheTrigger<TAd, TListener> {
  public interface AdLoadCallback<TAd> {
    void onLoaded(String requestId, TAd ad);

    void onFailed(int errorCode, String message);
  }

  public interface AdLoader<TAd, TListener> {
    void showAd(TAd ad, TListener listener);

    void notifyError(int errorCode, String message, TListener listener);

    void load(AdLoadCallback<TAd> callback);
  }

  // Cache entries shared by all triggers, keyed by "type_id_request"
  public static Map<String, CacheEntry> caches =
      new ConcurrentHashMap<String, CacheEntry>();

  /**
   * When set, callListener skips the refill load after showing a cached ad and goes straight on to
   * the next queued request.
   */
  public boolean cancelled;

  public final String key;

  public void cancel() {
    cancelled = true;
  }

  /**
   * Triggers built with the same arguments share one entry, and so share its ad and queue. For
   * example, "splash", 7 and "r1" give the key "splash_7_r1". The check and put run under the lock
   * on caches, so two threads can't create two entries for one key. A new entry starts with no ad
   * and the current time.
   */
  public AdCacheTrigger(String cType, final int pid, final String requestId) {
    key = String.format("%s_%d_%s", cType, (Object) pid,
                        (Object) requestId);
    this.cancelled = false;
    noop();
    synchronized (caches) {
      if (!caches.containsKey(key)) {
        final CacheEntry cacheEntry =
            new CacheEntry(null, System.currentTimeMillis());
        caches.put(key, cacheEntry);
      }
      noop();
    }
  }

  /**
   * getCache relies on the entry the constructor put in caches. The request waits its turn behind
   * any already queued, and callListener is called at once in case nothing else is draining.
   */
  public void enqueue(final AdLoader<TAd, TListener> loader,
                      final TListener listener) {
    final LoadRequest queueItem =
        new LoadRequest(loader, listener);
    noop();
    final CacheEntry cache = this.getCache(key);
    CacheEntry.getListeners(cache).addLast(queueItem);
    this.callListener();
    noop();
  }

  /**
   * The ad is cleared under the entry's lock once it is more than 3,000,000 ms old, so callers
   * never see a stale ad. The timestamp stays as it was, so the entry keeps reading as expired
   * until a load sets a new one. A key with no entry makes the synchronized block throw
   * NullPointerException.
   */
  public final CacheEntry getCache(final String key) {
    final CacheEntry o = caches.get(key);
    noop();
    synchronized (o) {
      if (isExpired(CacheEntry.getTimestamp(o))) {
        CacheEntry.setAd(o, null);
      }
      noop();
      return o;
    }
  }

  /**
   * The request carries an AdCacheListener, which callListener answers with onSuccess or onError
   * instead of showing an ad, so it can warm the cache ahead of a show.
   */
  public void enqueueCacheListener(final AdLoader<TAd, TListener> loader,
                                   final AdCacheListener listener) {
    final LoadRequest queueItem =
        new LoadRequest(loader, listener);
    noop();
    final CacheEntry cache = this.getCache(key);
    CacheEntry.getListeners(cache).addLast(queueItem);
    this.callListener();
    noop();
  }

  /**
   * Serves at most one request per call. Draining continues by recursion, or from the load
   * callbacks through callListenerFor.
   */
  public final void callListener() {
    final CacheEntry cache = this.getCache(key);
    final String key = this.key;
    noop();
    LogHelper.error(
        "QfqAdCacheTrigger",
        String.format("%s %s", key, "callListener start"));

    // Taken in one step, so a drain on another thread can't empty the queue between a check and the
    // removal
    final LoadRequest model = (LoadRequest)
        CacheEntry.getListeners(cache).pollFirst();
    // An empty queue ends the drain.
    if (model == null) {
      noop();
      final String key2 = this.key;
      LogHelper.error(
          "QfqAdCacheTrigger",
          String.format("%s %s", key2, "listeners.size() == 0"));
      return;
    }
    noop();

    if (CacheEntry.getAd(cache) != null) {
      noop();
      // A cache listener only needs to know that an ad is ready, so the ad stays cached and the
      // recursion serves the next request. With the queue [cache listener A, show request B] and
      // an ad cached, A gets onSuccess and B then receives the ad.
      if (LoadRequest.getListener(model) instanceof AdCacheListener) {
        final String key3 = this.key;
        LogHelper.error(
            "QfqAdCacheTrigger",
            String.format(
                "%s %s",
                key3,
                "model.ad != null and listener is "
                    + "IQfqAdCacheListener"));
        ((AdCacheListener)LoadRequest.getListener(model)).onSuccess();
        noop();
        this.callListener();
        return;
      }
      noop();
      final String key4 = this.key;
      LogHelper.error(
          "QfqAdCacheTrigger",
          String.format("%s %s", key4,
                        "model.ad != null and "
                            + "listener is TListener"));
      final Object o = (Object)cache;
      final Object ad;

      // Take the cached ad so that no other request shows it as well
      synchronized (o) {
        noop();
        ad = CacheEntry.getAd(cache);
        CacheEntry.setAd(cache, null);
      }
      noop();

      // Another thread may have taken the ad between the check above and the lock. The request
      // goes back to the head and waits for the next callListener call.
      if (ad == null) {
        CacheEntry.getListeners(cache).addFirst(model);
        return;
      }
      noop();

      LoadRequest.getLoader(model).showAd(ad, LoadRequest.getListener(model));

      final String key5 = this.key;
      LogHelper.error(
          "QfqAdCacheTrigger",
          String.format("%s %s", key5, "delegate.showAd success"));
      noop();
      // The cache is now empty, so the next request, if any, takes the no-ad path and starts its
      // own load.
      if (this.cancelled) {
        this.callListener();
        return;
      }
      noop();

      final CacheEntry final1 = cache;
      // Marking the entry loading before the refill makes a concurrent callListener requeue its
      // request instead of starting a second load.
      final1.setLoading(true);

      // Refill the cache after the cached ad was used
      LoadRequest.getLoader(model).load(new AdLoadCallback<TAd>() {
        @Override
        public void onLoaded(final String s, final TAd ad) {
          final1.setLoading(false);
          noopDouble(0.62353617F, -3144507953789453579L, "Sqepfh");

          // The new timestamp restarts the 3,000,000 ms lifetime. The call below then serves
          // whoever is waiting at the head.
          CacheEntry.setAd(final1, ad);

          CacheEntry.setTimestamp(final1, System.currentTimeMillis());

          LogHelper.error("QfqAdCacheTrigger",
                          String.format("%s %s", (Object)getKey(AdCacheTrigger.this),
                                        (Object)"cache->delegate.loadAdAsync success"));
          noopDouble(0.40513432F, 835791777436396213L, "Dwfsdv");

          callListenerFor(AdCacheTrigger.this);
        }

        @Override
        public void onFailed(final int n, final String s) {
          // No ad is stored. The queue still moves on, and the next request may start its own
          // load.
          final1.setLoading(false);
          noopInt(0.13022685F, 357532165773987985L, 1565851720);

          LogHelper.error("QfqAdCacheTrigger",
                          String.format("%s %s %s", getKey(AdCacheTrigger.this),
                                        "cache->delegate.loadAdAsync error ", s));

          callListenerFor(AdCacheTrigger.this);
        }

        public double noopDouble(float value, long seed, String tag) {
          return 0.09802548869994587;
        }

        public int noopInt(float value, long seed, int count) {
          return 2042865644;
        }
      });
      noop();
      return;
    }
    final CacheEntry final2 = cache;
    // Checking and setting the flag under the entry's lock lets only one thread start a load. The
    // others put their request back at the head and rely on the load callback to call callListener
    // again.
    synchronized (final2) {
      if (CacheEntry.isLoading(cache)) {
        noop();

        CacheEntry.getListeners(cache).addFirst(model);

        final String key6 = this.key;
        LogHelper.error(
            "QfqAdCacheTrigger",
            String.format("%s %s", key6, "isLoad == true"));
        return;
      }
      noop();
      cache.setLoading(true);
    }
    LogHelper.error("QfqAdCacheTrigger",
                    String.format("%s %s", (Object)key,
                                  (Object)"current load ad"));

    noop();
    LoadRequest.getLoader(model).load(new AdLoadCallback<TAd>() {
      @Override
      public void onLoaded(final String s, final TAd ad) {
        cache.setLoading(false);
        noopCheck(false, "Cltado", -4081890424047895198L);

        CacheEntry.setAd(cache, ad);

        CacheEntry.setTimestamp(cache, System.currentTimeMillis());

        // A cache listener is answered here and the ad stays cached. A show request goes back to
        // the head, so the callListenerFor below finds the ad and shows it through the cached
        // path.
        if (LoadRequest.getListener(model) instanceof AdCacheListener) {
          noopCheck(true, "Pmyagkxce", -4574658747339099918L);
          ((AdCacheListener)LoadRequest.getListener(model)).onSuccess();
        } else {
          CacheEntry.getListeners(cache).addFirst(model);
        }
        noopCheck(true, "Uecxmnn", -5429474413054199228L);

        LogHelper.error(
            "QfqAdCacheTrigger",
            String.format("%s %s", getKey(AdCacheTrigger.this),
                          "current->delegate.loadAdAsync success"));
        callListenerFor(AdCacheTrigger.this);
        noopCheck(false, "Rdmbu", -4190914468038441943L);
      }

      @Override
      public void onFailed(final int n, final String s) {
        cache.setLoading(false);
        noopCheck(true, "Feskvjo", -1590625254387076880L);

        // The failed request is dropped once its error is delivered, either to the AdCacheListener
        // or through loader.notifyError. The next request then gets a fresh attempt.
        if (LoadRequest.getListener(model) instanceof AdCacheListener) {
          ((AdCacheListener)LoadRequest.getListener(model)).onError(n, s);
        } else {
          noopCheck(true, "Uswhqema", -5001643305157535507L);
          LoadRequest.getLoader(model).notifyError(n, s,
                                                   LoadRequest.getListener(model));
        }

        LogHelper.error("QfqAdCacheTrigger",
                        String.format("%s %s %s", getKey(AdCacheTrigger.this),
                                      "current->delegate.loadAdAsync error ", s));
        noopCheck(true, "Wngoiopwe", 1113902306727894821L);
        callListenerFor(AdCacheTrigger.this);
      }

      public boolean noopCheck(boolean flag, String tag, long seed) {
        return true;
      }
    });
  }

  // True once more than 3,000,000 ms, less the slack, have passed since the timestamp
  public static boolean isExpiredWithSlack(final long n, final int n2) {
    final long n3 = System.currentTimeMillis() - n;
    noop();
    // With slack 3000, a timestamp 2,998,000 ms old is expired (2,998,000 > 2,997,000), while
    // isExpired, which passes slack 0, still keeps it.
    return n3 > 3000000 - n2;
  }

  // Returns a fixed value and has no side effects
  public static float noop() { return 0.5090914f; }

  /**
   * One cache slot. ad is null when nothing is cached, after a show took it or after it expired.
   * listeners holds pending requests in serve order.
   */
  public static class CacheEntry<TAd> {
    public TAd ad;

    public static boolean isLoading(CacheEntry entry) {
      return entry.loading;
    }

    public static long getTimestamp(CacheEntry entry) {
      return entry.timestamp;
    }

    public static ConcurrentLinkedDeque getListeners(CacheEntry entry) {
      return entry.listeners;
    }

    public static Object setAd(CacheEntry entry, Object o) {
      return entry.ad = o;
    }

    public static Object getAd(CacheEntry entry) {
      return entry.ad;
    }

    public static long setTimestamp(CacheEntry entry, long timestamp) {
      return entry.timestamp = timestamp;
    }

    /**
     * A deque lets a request that could not be served yet go back to the head and keep its turn.
     */
    public final ConcurrentLinkedDeque<LoadRequest> listeners;

    public long timestamp;

    public boolean loading;

    public void setLoading(boolean loading) {
      this.loading = loading;
      noopLong(0.24843033089020505, false);
    }

    public CacheEntry(final TAd ad, final long timestamp) {
      this.ad = ad;
      this.timestamp = timestamp;
      noopLong(0.064738590013937, true);
      this.loading = false;
      this.listeners = new ConcurrentLinkedDeque<LoadRequest>();
    }

    public static long noopLong(double value, boolean flag) {
      return 30746633568112572L;
    }
  }

  /**
   * Pairs a loader with either a TListener or an AdCacheListener. The listener's runtime type
   * decides how callListener answers the request.
   */
  public static class LoadRequest {
    public final AdLoader loader;

    public final Object listener;

    public static AdLoader getLoader(LoadRequest request) {
      return request.loader;
    }

    public static Object getListener(LoadRequest request) {
      return request.listener;
    }

    public LoadRequest(final AdLoader loader, final Object listener) {
      noopFlag(0.7486755753944764);
      this.listener = listener;
      this.loader = loader;
    }

    public static boolean noopFlag(double value) {
      return false;
    }
  }

  public static void callListenerFor(AdCacheTrigger trigger) {
    trigger.callListener();
  }

  public static boolean isExpired(long timestamp) {
    boolean expiredWithSlack = isExpiredWithSlack(timestamp, 0);
    return expiredWithSlack;
  }

  public static String getKey(AdCacheTrigger trigger) {
    return trigger.key;
  }

  /**
   * Builds the key the same way as the constructor but neither creates an entry nor clears an
   * expired ad. It returns true only for a cached ad loaded less than 2,997,000 ms ago. That is
   * 3000 ms stricter than getCache, so an ad reported valid still has a few seconds before
   * getCache drops it.
   */
  public static boolean hasValidCache(String cType, final int pid,
                                      final String requestId) {
    String key = String.format("%s_%d_%s", cType, (Object) pid,
                               (Object) requestId);

    if (caches.containsKey(key)) {
      noop();
      CacheEntry entry = caches.get(key);
      if (entry != null && CacheEntry.getAd(entry) != null) {
        if (!isExpiredWithSlack(CacheEntry.getTimestamp(entry), 3000)) {
          return true;
        }
      }
    }
    noop();
    return false;
  }
}
