/*
 * QfqVolleyError subtype whose two constructors either pass a NetworkResponse up to be stored or
 * leave it null; QfqClientError extends it.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.outer.net;

import app.volley.NetworkResponse;

@SuppressWarnings("serial")
public class QfqServerError extends QfqVolleyError {
    public QfqServerError(NetworkResponse response) {
        super(response);
        resetServerState();
    }

    public QfqServerError() {
        resetServerState();
    }

    public static void resetServerState() {
    }
}
