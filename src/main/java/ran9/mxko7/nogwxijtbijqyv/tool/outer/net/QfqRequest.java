/*
 * Base for Volley requests whose failures reach callers as Qfq error types. The constructor wraps
 * the caller's AdErrorListener in a Volley error listener that converts each VolleyError with
 * toQfqError; with a null listener, errors are dropped. toQfqError copies any network response
 * into an app.volley.NetworkResponse, picks the Qfq type from the Volley subclass and carries over
 * the network time.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.outer.net;

import java.io.ByteArrayInputStream;

import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.sdk.shared.core.http.core.AdCallbacks;
import app.volley.NetworkResponse;

/**
 * Base of a request on the queue. A failed request reaches the error listener as the Qfq error
 * of the same kind.
 */
public abstract class QfqRequest<T> extends Request<T> {

    public QfqRequest(int method, String url, final AdCallbacks.AdErrorListener errorListener) {
        super(method, url, error -> {
            if (errorListener != null) {
                errorListener.onError(toQfqError(error));
            }
        });
    }

    /**
     * ClientError is tested before ServerError and NoConnectionError before NetworkError, as each
     * extends the other.
     */
    public static QfqVolleyError toQfqError(VolleyError error) {
        NetworkResponse response = null;
        if (error.networkResponse != null) {
            // A null body becomes an empty array, so the copied response has length 0 and an empty
            // stream rather than null.
            byte[] data = error.networkResponse.data != null ? error.networkResponse.data : new byte[0];
            response = new NetworkResponse(error.networkResponse.statusCode, error.networkResponse.allHeaders,
                    data.length, new ByteArrayInputStream(data));
        }
        QfqVolleyError qfqError;
        // The first matching instanceof wins, so the order of these branches decides the type.
        if (error instanceof TimeoutError) {
            qfqError = new QfqTimeoutError();
        } else if (error instanceof NoConnectionError) {
            qfqError = new QfqNoConnectionError(error);
        } else if (error instanceof NetworkError) {
            // Keeps the response when there is one; otherwise it wraps the original error.
            qfqError = response != null ? new QfqNetworkError(response) : new QfqNetworkError(error);
        } else if (error instanceof ClientError) {
            // response is null here when Volley had no networkResponse.
            qfqError = new QfqClientError(response);
        } else if (error instanceof ServerError) {
            qfqError = new QfqServerError(response);
        } else if (error instanceof ParseError) {
            qfqError = new QfqParseError(error);
        } else {
            // Any other VolleyError subclass falls through to the generic type, built the same way
            // as a network error.
            qfqError = response != null ? new QfqVolleyError(response) : new QfqVolleyError(error);
        }
        // Copied onto every result so callers see how long the failed request took.
        qfqError.setNetworkTimeMs(error.getNetworkTimeMs());
        return qfqError;
    }
}
