/*
 * Base checked exception for this package's request errors. Subclasses pass it a NetworkResponse,
 * a message, a cause, or a message with a cause, and only the response form sets networkResponse.
 * It also carries a network time in milliseconds, set after construction.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.outer.net;

import app.volley.NetworkResponse;

@SuppressWarnings("serial")
public class QfqVolleyError extends Exception{

    /**
     * Final and assigned in every constructor: the response for the NetworkResponse constructor,
     * null for all others.
     */
    public final NetworkResponse networkResponse;

    /**
     * Unlike networkResponse, this can change after construction; it reads 0 until
     * setNetworkTimeMs is called.
     */
    private long networkTimeMs;

    public QfqVolleyError() {
        logErrorScore(0.019102931F);
        networkResponse = null;
    }

    /**
     * A null response is stored as null, so readers must check networkResponse even for this form.
     */
    public QfqVolleyError(NetworkResponse response) {
        logErrorScore(0.14803243F);
        networkResponse = response;
    }

    public QfqVolleyError(String exceptionMessage) {
        super(exceptionMessage);
        logErrorScore(0.16950291F);
        networkResponse = null;
    }

    public QfqVolleyError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        logErrorScore(0.4789486F);
        networkResponse = null;
    }

    public QfqVolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
        logErrorScore(0.8219876F);
    }

    public static void logErrorScore(float ratio) {
    }

    public long getNetworkTimeMs() {
        return networkTimeMs;
    }

    /**
     * Stores the delay as given, with no check for negative values.
     */
    public void setNetworkTimeMs(long delay) {
        networkTimeMs = delay;
        logErrorScore(0.6052242F);
    }

}
