/*
 * Sends signed requests to the SDK's backend through one shared Volley queue. A lazily built
 * singleton owns the queue. Each call picks a debug or production host from the SDK manager's
 * config at call time. Some endpoints post a JSON body, with or without signing. Others encode
 * their parameters, including device identifiers, into the URL query with no body. Every response
 * or error goes to the caller's listeners.
 */
package app.net.api;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import net.security.device.api.SecurityToken;

import org.json.JSONException;
import org.json.JSONObject;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqDeviceInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.req.QfqReqEventReport;
import ran9.mxko7.nogwxijtbijqyv.tool.model.req.QfqReqInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.req.QfqReqInit;
import ran9.mxko7.nogwxijtbijqyv.tool.model.req.QfqReqOnlyCommon;
import ran9.mxko7.nogwxijtbijqyv.tool.model.req.QfqReqSensorsReport;
import ran9.mxko7.nogwxijtbijqyv.tool.outer.net.QfqRequest;

import app.sdk.shared.core.http.core.AdCallbacks;
import com.android.volley.RequestQueue;
import app.sdk.shared.core.http.core.impl.ApiRequest;
import app.volley.Volley;
import app.ads.init.AdSdkManager;
import ad.device.DeviceInfo;
import ad.device.GsonUtil;
import ad.device.SignUtil;

public class ApiClient {
    /**
     * All requests from this client share this single queue, so they are dispatched and can be
     * cancelled together.
     */
    public RequestQueue requestQueue;
    /**
     * Built on first use, so AdSdkManager must already hold a context before the first request.
     */
    public static ApiClient instance;

    /**
     * The queue is built from the application context, so it does not hold on to any activity.
     */
    public ApiClient() {
        requestQueue = Volley.newRequestQueue(AdSdkManager.getInstance().getContext().getApplicationContext());
    }

    /**
     * Synchronized so concurrent first calls cannot build two clients with two separate queues.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * This is checked on every call, so switching debug mode affects later requests; a null
     * appConfig falls back to the production host.
     */
    public final String getBaseUrl() {
        return AdSdkManager.getInstance().appConfig != null && AdSdkManager.getInstance().appConfig.isDebug() ?
                "http://test.sdk-api.example/" : "https://sdk-api.example/";
    }

    /**
     * This is the same host choice as getBaseUrl plus the "v1/" path, and it is the default prefix
     * for most endpoints below.
     */
    public final String getApiUrl() {
        return AdSdkManager.getInstance().appConfig != null && AdSdkManager.getInstance().appConfig.isDebug() ?
                "http://test.sdk-api.example/v1/" : "https://sdk-api.example/v1/";
    }

    /**
     * The request is tagged "AD_CONFIG" so it can be cancelled by that tag through the shared
     * queue.
     */
    public void init(QfqReqInit qfqReqInit, AdCallbacks.AdResponseListener<JSONObject> listener, AdCallbacks.AdErrorListener errorListener) {
        QfqRequest<JSONObject> request = new ApiRequest(getApiUrl() + "init", qfqReqInit.toJsonObj(), listener, errorListener);
        request.setTag("AD_CONFIG");
        requestQueue.add(request);
    }

    /**
     * The type argument is appended to the v1 URL. The query holds the MAC address, Android id and
     * stored OAID, together with whatever fields buildSignedParamsQuiet adds to the same object.
     */
    public void getRequest(String type, AdCallbacks.AdResponseListener<JSONObject> listener, AdCallbacks.AdErrorListener errorListener) {
        Context mContext = AdSdkManager.getInstance().getContext();
        JSONObject commonMsgObj = new JSONObject();
        StringBuilder strQuery = new StringBuilder();
        try {
            commonMsgObj.put("mac", DeviceInfo.getMacAddress2(mContext));
            commonMsgObj.put("androidid", DeviceInfo.getAndroidId(mContext));
            commonMsgObj.put("oaid", AdSdkManager.getInstance().getStoredOaid());
            SignUtil.buildSignedParamsQuiet(commonMsgObj);
            // device identifiers and signed params go into the query string
            try {
                Iterator<String> iterator = commonMsgObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = commonMsgObj.getString(key);
                    // Pairs with an empty key or value are left out entirely rather than sent as
                    // "key=".
                    if (!DeviceInfo.isEmpty(key) && !DeviceInfo.isEmpty(value)) {
                        strQuery.append("&").append(key).append("=");
                        strQuery.append(URLEncoder.encode(value, "utf-8"));
                    }
                }
            } catch (JSONException e) {
                e.getStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // This removes the leading "&": keys a=1 and b=2 build "&a=1&b=2", which becomes
            // "a=1&b=2". If every value was empty, the URL ends with a bare "?".
            if (strQuery.length() > 0) {
                strQuery.deleteCharAt(0);
            }
        } catch (JSONException e) {
        }
        String str = getApiUrl() + type + "?" + strQuery.toString();
        // A null body means everything the server needs is in the URL.
        ApiRequest request = new ApiRequest(str, null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * With a null token, only the signing fields are posted to the risk-check endpoint.
     */
    public void postRiskToken(SecurityToken securityToken, AdCallbacks.AdResponseListener<JSONObject> listener, AdCallbacks.AdErrorListener errorListener) {
        JSONObject obj = new JSONObject();
        try {
            if (securityToken != null) {
                obj.put("deviceToken", securityToken.token);
            }
        } catch (Exception e) {
        }
        postJson(null, "DefenceBrushIsRisk", obj, listener, errorListener);
    }

    /**
     * Unlike postJson, this sends the request body as built by info without calling the signing
     * helper.
     */
    public void sendInfo(QfqReqInfo info, AdCallbacks.AdResponseListener<JSONObject> listener, AdCallbacks.AdErrorListener errorListener) {
        ApiRequest request = new ApiRequest(getApiUrl() + "Jbhuowa", info.toJsonObj(), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * Despite its name, this puts every parameter into the URL query and sends a null body. An
     * empty baseUrl falls back to the v1 API URL.
     */
    public void postRequest(String baseUrl, String action, JSONObject params, AdCallbacks.AdResponseListener<JSONObject> listener, AdCallbacks.AdErrorListener errorListener) {
        if (DeviceInfo.isEmpty(baseUrl)) {
            baseUrl = getApiUrl();
        }

        StringBuilder strQuery = new StringBuilder();
        if (params == null) {
            // With null params, the common parameter string is used as it is, and nothing is
            // signed here.
            QfqReqOnlyCommon reqOnlyCommon = new QfqReqOnlyCommon();
            strQuery.append(reqOnlyCommon.toParamString());
        } else {
            // Signing runs on the caller's params object before encoding, so any fields it adds
            // there are encoded into the query too.
            SignUtil.buildSignedParams(params);

            try {
                if (params != null) {
                    Iterator<String> iterator = params.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = params.getString(key);

                        if (!DeviceInfo.isEmpty(key) && !DeviceInfo.isEmpty(value)) {
                            strQuery.append("&").append(key).append("=");
                            strQuery.append(URLEncoder.encode(value, "utf-8"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.getStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (strQuery.length() > 0) {
                strQuery.deleteCharAt(0);
            }
        }
        // Callers may pass an empty action, in which case baseUrl alone is the endpoint.
        String str = baseUrl + action + "?" + strQuery.toString();
        ApiRequest request = new ApiRequest(str, null, listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * Signs and posts a JSON body to baseUrl plus action; an empty baseUrl falls back to the v1
     * API URL.
     */
    public void postJson(String baseUrl, String action, JSONObject paramsObj, AdCallbacks.AdResponseListener<JSONObject> listener, AdCallbacks.AdErrorListener errorListener) {
        JSONObject obj;
        if (paramsObj == null) {
            obj = new JSONObject();
        } else {
            // The caller's object is used directly rather than copied, so it receives whatever
            // fields the signing helper adds.
            obj = paramsObj;
        }
        SignUtil.buildSignedParams(obj);

        if (DeviceInfo.isEmpty(baseUrl)) {
            baseUrl = getApiUrl();
        }
        // Unlike postRequest, no query string is built here; all parameters travel in the body.
        ApiRequest request = new ApiRequest(baseUrl + action, obj, listener, errorListener);
        requestQueue.add(request);
    }

    public void postDeviceInfo(QfqDeviceInfo deviceInfo, AdCallbacks.AdResponseListener<JSONObject> listener, AdCallbacks.AdErrorListener errorListener) {
        JSONObject obj = new JSONObject();
        try {
            // The whole device info is serialized to one JSON string under "ext". If serialization
            // throws, the request still goes out with only the signing fields.
            obj.put("ext", GsonUtil.toJson(deviceInfo));
        } catch (Exception e) {
        }
        postJson(null, "DefenceBrushConfig", obj, listener, errorListener);
    }

    public void reportEvent(QfqReqEventReport qfqReqEventReport, AdCallbacks.AdResponseListener<JSONObject> listener,
            AdCallbacks.AdErrorListener errorListener) {
        // The event body is posted to "eventreport" as built, with no signing step in this method.
        ApiRequest request = new ApiRequest(getApiUrl() + "eventreport",
                qfqReqEventReport.toJsonObj(), listener, errorListener);
        requestQueue.add(request);
    }

    public void reportSensors(QfqReqSensorsReport qfqReqSensorsReport, AdCallbacks.AdResponseListener<JSONObject> listener,
            AdCallbacks.AdErrorListener errorListener) {
        // The full endpoint URL is passed as baseUrl with an empty action. The sensor data is
        // therefore signed and sent as URL query parameters under the base host, outside the v1
        // path.
        postRequest(getBaseUrl() + "SensorsData/Track", "", qfqReqSensorsReport.toJsonObj(), listener, errorListener);

    }
}
