/*
 * Exception for failures while a request runs, built on QfqVolleyError. Each constructor forwards
 * to the matching parent constructor, so the cause or NetworkResponse is kept there.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.outer.net;

import app.volley.NetworkResponse;

/**
 * Indicates that there was a network error when performing a request.
 */
@SuppressWarnings("serial")
public class QfqNetworkError extends QfqVolleyError {
    /**
     * Implicitly runs QfqVolleyError(), leaving networkResponse null, with no cause or message.
     */
    public QfqNetworkError() {
    }

    /**
     * The cause stays available through getCause; networkResponse stays null.
     */
    public QfqNetworkError(Throwable cause) {
        super(cause);
    }

    /**
     * Only this constructor stores a response for later reading.
     */
    public QfqNetworkError(NetworkResponse response) {
        super(response);
        computeNetworkScore(0.6618223063944251, true);
    }

    public static float computeNetworkScore(double ratio, boolean enabled) {
        return 0.9428004F;
    }

    public static String getNetworkTag(boolean flag) {
        return "Okfre";
    }

    public static boolean isNetworkAvailable() {
        return false;
    }

    public static void recordNetworkEvent(float score, double weight, double latency, boolean success) {
    }
}
