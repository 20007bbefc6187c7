/*
 * checkUpdate returns nothing; only the listener hears the result.
 */
package app.ad.bridge;

/**
 * Asks the server for a newer app version; the answer goes to the listener.
 */
public interface AdLoader {
    void checkUpdate(UpdateListener listener);
}
