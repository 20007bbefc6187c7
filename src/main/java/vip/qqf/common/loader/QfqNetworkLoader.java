/*
 * Abstraction over signed GET and POST requests with a JSON body. Each call reports asynchronously
 * through the nested callback, with either a JSON response or an error string.
 */
package vip.qqf.common.loader;

import org.json.JSONObject;

/**
 * 网络请求
 */
public interface QfqNetworkLoader {
    void getQfqDataWithPath(String url, String sign, JSONObject data, QfqNetworkCallback callback);

    void postQfqDataWithPath(String url, String sign, JSONObject data, QfqNetworkCallback callback);

    interface QfqNetworkCallback {
        void onResponse(JSONObject response);

        void onErrorResponse(String error);
    }
}
