/*
 * Outcome of one cache preload: success, or an error code with a message.
 */
package ad.sdk.core.api;

/**
 * Told when an ad is ready in the cache, or why it is not.
 */
public interface AdCacheListener {

    void onSuccess();

    void onError(int code, String msg);
}
