/*
 * Groups the two listener types a request uses: one receives the typed parsed result, the other a
 * QfqVolleyError.
 */
package app.sdk.shared.core.http.core;

import ran9.mxko7.nogwxijtbijqyv.tool.outer.net.QfqVolleyError;

/**
 * Callbacks of a request on the HTTP queue: the parsed answer or the error, on the main thread.
 */
public interface AdCallbacks {

    interface AdResponseListener<T> {
        void onResponse(T response);
    }

    interface AdErrorListener {
        void onError(QfqVolleyError error);
    }
}
