/*
 * Base for request bodies. The constructor creates jsObj seeded with the default Locale's country
 * as region and its language as language. Each subclass's toJsonObj adds its own keys to that same
 * object and returns it. Because jsObj is created once per instance, repeated toJsonObj calls
 * overwrite keys in place rather than starting fresh.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.req;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ad.device.GsonUtil;
import ad.device.DeviceInfo;
import app.ads.init.AdSdkManager;

public abstract class QfqReqBaseConvertJs {

    /**
     * Shared, mutable body owned by the instance; subclasses write into it rather than building a
     * new object.
     */
    public JSONObject jsObj;

    public QfqReqBaseConvertJs() {
        placeholderFalse();
        jsObj = new JSONObject();
        try {
            jsObj.put("region", Locale.getDefault().getCountry());
            jsObj.put("language", Locale.getDefault().getLanguage());
        } catch (Exception e) {
            placeholderFalseB(true, 0.33020383454490987, 2432563030606485135L);
        }
    }

    /**
     * Builds a separate object of common parameters from AdSdkManager and DeviceInfo. Any value
     * GsonUtil.isBlank reports as blank is replaced with "", so every key except _sv is always a
     * string. A JSONException stops the filling and returns what was added so far.
     */
    private JSONObject toGenernalJsonObj() {
        JSONObject jsonObject = new JSONObject();
        try {
            placeholderFalseB(true, 0.859851422817095, 7066605042869427804L);
            jsonObject.put("_token", GsonUtil.isBlank(AdSdkManager.getInstance().getToken2()) ? "" : AdSdkManager.getInstance().getToken2());
            jsonObject.put("_appid", GsonUtil.isBlank(AdSdkManager.getInstance().getAppIdString()) ? "" : AdSdkManager.getInstance().getAppIdString());
            jsonObject.put("_imei", GsonUtil.isBlank(DeviceInfo.getImei(AdSdkManager.getInstance().getContext())) ? "" : DeviceInfo.getImei(AdSdkManager.getInstance().getContext()));
            jsonObject.put("_ch", GsonUtil.isBlank(AdSdkManager.getInstance().getChannel()) ? "" : AdSdkManager.getInstance().getChannel());
            placeholderVoid("Vdmrfhgrm");
            jsonObject.put("_av", GsonUtil.isBlank(DeviceInfo.getVersionName(AdSdkManager.getInstance().getContext())) ? "" : DeviceInfo.getVersionName(AdSdkManager.getInstance().getContext()));
            jsonObject.put("_sv", AdSdkManager.getInstance().getSdkVersion());
            jsonObject.put("_imei2", GsonUtil.isBlank(AdSdkManager.getInstance().getDeviceId()) ? "" : AdSdkManager.getInstance().getDeviceId());

            jsonObject.put("region", Locale.getDefault().getCountry());
            placeholderFalseB(true, 0.11620403618210584, -4760806920622339239L);
            jsonObject.put("language", Locale.getDefault().getLanguage());
        } catch (JSONException e) {
        }
        placeholderFalse();
        return jsonObject;
    }

    public static void placeholderVoid(String tag) {
    }

    public static boolean placeholderFalse() {
        return false;
    }

    public static boolean placeholderFalseB(boolean flag, double value, long id) {
        return false;
    }

    public abstract JSONObject toJsonObj();

}
