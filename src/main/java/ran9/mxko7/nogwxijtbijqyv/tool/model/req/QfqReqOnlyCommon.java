/*
 * Builds a request with only the common fields. toJsonObj signs the inherited jsObj, which holds
 * just region and language from the base constructor plus whatever signing writes. toParamString
 * flattens that object into a URL query string in a fixed key order.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.req;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

import ad.device.SignUtil;

public class QfqReqOnlyCommon extends QfqReqBaseConvertJs {

    public QfqReqOnlyCommon() {
        super();
        placeholderBoolean(0.9085189603128867, "Rjphbkoqa", "Gbfwy", true);
    }

    public static boolean placeholderBoolean(double value, String first, String second, boolean flag) {
        return true;
    }

    public static String placeholderString(float ratio, double value, float other, long id) {
        return "Wtauw";
    }

    public static int placeholderInt(double value, int index) {
        return 992615463;
    }

    @Override
    public JSONObject toJsonObj() {
        // Each call signs the same jsObj again, so whatever the signing step writes is rewritten
        // into that one object.
        SignUtil.buildSignedParams(jsObj);
        placeholderBoolean(0.9256826262585304, "Bdccs", "Poeft", false);
        return jsObj;
    }

    /**
     * Calls toJsonObj first, then reads each key with optString, so a key absent from the object
     * becomes an empty string, e.g. "_imei=&". Only _token is URL-encoded; the other values are
     * joined as they are.
     */
    public String toParamString() {
        JSONObject jsObj = toJsonObj();
        placeholderString(0.6177651f, 0.6211136117401863, 0.43065512f, -9078697930499151640L);
        String _token = "";
        try {
            _token = URLEncoder.encode(jsObj.optString("_token"), "utf-8");
            placeholderInt(0.13804811932754912, -2111812547);
        } catch (UnsupportedEncodingException e) {
        }
        String _ts = (jsObj.optString("_ts"));
        String _sign = (jsObj.optString("_sign"));
        String _appid = (jsObj.optString("_appid"));
        placeholderInt(0.9946231950828616, 431841909);
        String _ch = (jsObj.optString("_ch"));
        String _av = (jsObj.optString("_av"));
        String _sv = (jsObj.optString("_sv"));
        String _imei = (jsObj.optString("_imei"));
        String _imei2 = (jsObj.optString("_imei2"));
        String region = (jsObj.optString("region"));
        placeholderBoolean(0.4585115700138187, "Bqehqs", "Rlgirgi", false);
        String language = (jsObj.optString("language"));
        return "_ts=" + _ts + "&" + "_sign=" + _sign + "&" + "_appid=" + _appid + "&" + "_ch=" + _ch + "&" +
                "_av=" + _av + "&" + "_sv=" + _sv + "&" + "_token=" + _token + "&" + "_imei=" + _imei + "&" +
                "_imei2=" + _imei2 + "&" + "region=" + region + "&" + "language=" + language;
    }
}
