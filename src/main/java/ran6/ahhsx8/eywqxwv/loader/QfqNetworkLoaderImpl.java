/*
 * Passes QfqNetworkLoader requests to one shared AdActionImpl held in NetworkHolder, then relays
 * the JSON response or error string back to the caller's callback. getQfqDataWithPath goes through
 * postRequest and postQfqDataWithPath through fetchRequest, but both wrap the callback the same
 * way and skip it when it is null.
 */
package ran6.ahhsx8.eywqxwv.loader;

import org.json.JSONObject;

import app.ad.bridge.AdActionImpl;
import app.ad.bridge.AdActions;

import vip.qqf.common.loader.QfqNetworkLoader;

/**
 * 网络请求
 */
public class QfqNetworkLoaderImpl implements QfqNetworkLoader {

    @Override
    public void getQfqDataWithPath(String url, String sign, JSONObject data, final QfqNetworkCallback callback) {
        NetworkHolder.client.postRequest(url, sign, data, new AdActions.Callback() {
            @Override
            public void onResponse(JSONObject response) {
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                if (callback != null) {
                    callback.onErrorResponse(error);
                }
            }
        });
    }

    @Override
    public void postQfqDataWithPath(String url, String sign, JSONObject data, final QfqNetworkCallback callback) {
        // Same forwarding as the GET path, but through fetchRequest (JSON body).
        NetworkHolder.client.fetchRequest(url, sign, data, new AdActions.Callback() {
            @Override
            public void onResponse(JSONObject response) {
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                if (callback != null) {
                    callback.onErrorResponse(error);
                }
            }
        });
    }

    /**
     * The client is created when NetworkHolder is first initialized and, as a public static
     * non-final field, is shared by both request methods and can be replaced from outside.
     */
    public static class NetworkHolder {
        public static AdActionImpl client = new AdActionImpl();
    }
}
