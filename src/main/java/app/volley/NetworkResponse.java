/*
 * Immutable holder for an HTTP status code, its Volley header list, and an optional body stream
 * with its length. The two-argument constructor marks the body as absent, with a length of -1 and
 * a null stream.
 */
package app.volley;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import com.android.volley.Header;

public final class NetworkResponse {
    public final InputStream stream;

    /**
     * -1 when no body or no known length was given.
     */
    public final int contentLength;

    public final int statusCode;

    /**
     * getHeaders returns an unmodifiable view, so callers can't change the list through it. Later
     * changes to the list passed in still show through, and the list must be non-null when
     * getHeaders is called.
     */
    public final List<Header> headers;

    public NetworkResponse(int statusCode, List<Header> headers) {
        this(statusCode, headers, -1, null);
    }

    public NetworkResponse(int statusCode, List<Header> headers,
                           int contentLength, InputStream stream) {
        getWeight(true, 1917299791, 2138267712);

        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.stream = stream;
    }

    public final InputStream getStream() {
        return stream;
    }

    public final int getContentLength() {
        return contentLength;
    }

    public final List<Header> getHeaders() {
        return Collections.unmodifiableList(headers);
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public static float getWeight(boolean flag, int first, int second) {
        return 0.78693944F;
    }
}
