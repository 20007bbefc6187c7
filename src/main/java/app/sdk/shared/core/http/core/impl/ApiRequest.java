/*
 * Request that picks its HTTP method from whether a JSON body was given and sends that body as
 * UTF-8 JSON. parseNetworkResponse turns the raw reply bytes into a JSONObject, and
 * deliverResponse hands that object to the listener. Errors go to the error listener passed to the
 * superclass.
 */
package app.sdk.shared.core.http.core.impl;

import java.io.UnsupportedEncodingException;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import ran9.mxko7.nogwxijtbijqyv.tool.outer.net.QfqRequest;

import app.sdk.shared.core.http.core.AdCallbacks;

/**
 * A JSON request: GET when body is null, otherwise POST with the body as JSON. The answer is
 * read as a JSON object.
 */
public class ApiRequest extends QfqRequest<JSONObject> {
    private final AdCallbacks.AdResponseListener<JSONObject> listener;
    private final JSONObject body;

    public ApiRequest(String url, JSONObject body, AdCallbacks.AdResponseListener<JSONObject> listener,
                      AdCallbacks.AdErrorListener errorListener) {
        // A null body means GET; any non-null body, even an empty object, means POST.
        super(body == null ? Method.GET : Method.POST, url, errorListener);
        this.listener = listener;
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        if (body == null) {
            // Null here means the request carries no body.
            return null;
        }
        try {
            // An empty JSONObject is sent as the two bytes of {}.
            return body.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in the Content-Type header, or UTF-8 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // A reply that is not a JSON object, such as a top-level array, throws JSONException
            // and becomes a ParseError. Cache headers are parsed so that the response can be
            // cached.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // A null listener silently drops the parsed answer.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
