/*
 * Callback registered through BaseAd.checkChannelMatch, which receives a boolean match result.
 */
package ad.sdk.core.api;

/**
 * Result of the channel match check.
 */
public interface AdEntry {

    void onResult(boolean matched);
}
