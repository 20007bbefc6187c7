/*
 * Preloads an ad and reports readiness or failure through the given AdCacheListener.
 */
package ad.sdk.core.api;

/**
 * An ad that can be loaded ahead into the shared cache.
 */
public interface AdAdapter {

    void loadAd(AdCacheListener listener);
}
