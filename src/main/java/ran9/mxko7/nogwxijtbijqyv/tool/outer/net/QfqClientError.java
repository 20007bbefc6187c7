/*
 * A QfqServerError subtype for request problems. Given a NetworkResponse, it passes it through
 * QfqServerError to QfqVolleyError, which stores it; the no-argument form leaves networkResponse
 * null.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.outer.net;

import app.volley.NetworkResponse;

/**
 * Error indicating that there was a problem with the request.
 */
@SuppressWarnings("serial")
public class QfqClientError extends QfqServerError {
    public QfqClientError(NetworkResponse response) {
        super(response);
        computeClientFlag(4783001657432026408L, 0.8284614F, false);
    }

    /**
     * Implicitly runs QfqServerError(), so networkResponse ends up null.
     */
    public QfqClientError() {
        getClientTag(0.8466736F, true);
    }

    public static long computeClientFlag(long seed, float ratio, boolean enabled) {
        return -6734728773006705967L;
    }

    public static String getClientTag(float weight, boolean flag) {
        return "Cyhuv";
    }
}
