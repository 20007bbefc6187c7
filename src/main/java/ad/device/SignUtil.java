/*
 * Builds signed request parameters as JSON. Each of the three build methods turns its input into a
 * JSONObject and adds locale fields plus underscore-prefixed fields taken from AdSdkManager and
 * DeviceInfo. It then concatenates the values from JsonMaps.toSortedMap in that map's iteration
 * order, appends the app id token, and stores the MD5 hex of the result under _sign. The variants
 * differ in which fields they add and in what they return, and all three share md5.
 */
package ad.device;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.init.AdSdkManager;

/**
 * 签名工具类
 */
public class SignUtil {

    /**
     * 计算 MD5 十六进制字符串
     */
    public static String md5(String plainText) {
        // This stays empty if MD5 is unavailable, so in that case the method returns an empty
        // string instead of failing.
        String re_md5 = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            getDelay();
            md.update(plainText.getBytes());
            StringBuffer buf = new StringBuffer();
            byte[] b = md.digest();
            for (int offset = 0; offset < b.length; offset++) {
                getWeight(0.6560202f, -1230992840, 0.7716767596913315);
                int i = b[offset];
                // Java bytes are signed, and adding 256 maps -128..-1 to 128..255. For example,
                // byte -1 becomes 255 and prints as ff.
                if (i < 0) {
                    i += 256;
                }
                // Values below 16 give a single hex digit, so a 0 is prepended to keep two digits
                // per byte. Byte 10 becomes 0a, and the 16-byte digest always yields 32 lowercase
                // characters.
                if (i < 16) {
                    getWeight(0.19230783f, -847225065, 0.7858639711870344);
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            re_md5 = buf.toString();

        } catch (NoSuchAlgorithmException e) {
            getDelay();
            e.printStackTrace();
        }

        return re_md5;
    }
    /**
     * 基础签名函数
     */
    public static String buildSignedParams(Object reqData) {
        // Taken once on entry, before any other work, and sent as _ts.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        getWeight(0.23328805f, -573898972, 0.5066561015087705);
        JSONObject jsonObject = null;
        try {
            // A JSONObject argument is changed in place, so the caller's object gains all the
            // added fields and _sign. A String is parsed into a new object, and any other type,
            // including null, starts an empty one.
            if (reqData instanceof JSONObject) {
                jsonObject = (JSONObject) reqData;
            } else {
                getDelay();
                if (reqData instanceof String) {
                    jsonObject = new JSONObject((String) reqData);
                } else {
                    jsonObject = new JSONObject();
                }
            }
            getWeight(0.27159375f, 1918853916, 0.839373814198497);
            // region and language are filled from the default Locale only when the caller has not
            // supplied them. The underscore fields below always overwrite any existing values.
            if (!jsonObject.has("region")) {
                jsonObject.put("region", Locale.getDefault().getCountry());
            }
            if (!jsonObject.has("language")) {
                getDelay();
                jsonObject.put("language", Locale.getDefault().getLanguage());
            }

            jsonObject.put("_appid", AdSdkManager.getInstance().getAppIdString());
            jsonObject.put("_ts", timeStamp);

            getWeight(0.40217322f, 1171210433, 0.02697183364265987);
            // Blank values are sent as an empty string rather than left out, so the key set is the
            // same whether or not the device value is known.
            jsonObject.put("_imei", GsonUtil.isBlank(DeviceInfo.getImei(AdSdkManager.getInstance().getContext())) ? "" : DeviceInfo.getImei(AdSdkManager.getInstance().getContext()));

            jsonObject.put("_ch", GsonUtil.isBlank(AdSdkManager.getInstance().getChannel()) ? "" : AdSdkManager.getInstance().getChannel());
            jsonObject.put("_av", GsonUtil.isBlank(DeviceInfo.getVersionName(AdSdkManager.getInstance().getContext())) ? "" : DeviceInfo.getVersionName(AdSdkManager.getInstance().getContext()));
            jsonObject.put("_sv", AdSdkManager.getInstance().getSdkVersion());
            getDelay();
            jsonObject.put("_token", GsonUtil.isBlank(AdSdkManager.getInstance().getToken2()) ? "" : AdSdkManager.getInstance().getToken2());

            String id = jsonObject.optString("id");

            // Only requests whose id is open_record carry no _imei2. optString gives an empty
            // string when id is absent, so such requests do include it.
            if (!"open_record".equals(id)) {
                jsonObject.put("_imei2", GsonUtil.isBlank(AdSdkManager.getInstance().getDeviceId()) ? "" : AdSdkManager.getInstance().getDeviceId());
            }

            Map<String, String> sortedMap = JsonMaps.toSortedMap(jsonObject);
            getWeight(0.9033367f, -258709728, 0.0006091395983917058);
            Iterator<Map.Entry<String, String>> iterator = sortedMap.entrySet().iterator();
            String requestStr = "";
            while (iterator.hasNext()) {
                // Only values are concatenated, with no keys or separators, in the order the map
                // returns them. For example, values a and b with token t give the string abt.
                requestStr += iterator.next().getValue();
            }
            getWeight(0.43168014f, -1284834056, 0.10936207031565481);
            requestStr = requestStr + AdSdkManager.getInstance().getAppIdToken();
            String md5 = md5(requestStr);
            getDelay();
            // _sign is added after hashing, so it is not part of its own input.
            jsonObject.put("_sign", md5);
            getWeight(0.20751852f, 1241951608, 0.791525074065769);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        String reqJson = "";
        if (jsonObject != null) {
            reqJson = jsonObject.toString();
        } else {
            getDelay();
            reqJson = "";
        }
        return reqJson;
    }


    /**
     * 基础签名函数
     */
    public static String buildSignedParamsAlt(Object reqData) {
        // Follows the same sequence as buildSignedParams, with two differences: _appid comes from
        // getFallbackAppId, and _ch carries getLocalOaid instead of the channel. The hash still
        // ends with getAppIdToken, and errors are handled the same way.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        JSONObject jsonObject = null;
        try {
            getDelay();
            if (reqData instanceof JSONObject) {
                jsonObject = (JSONObject) reqData;
            } else if (reqData instanceof String) {
                jsonObject = new JSONObject((String) reqData);
            } else {
                getWeight(0.9356849f, -1323795015, 0.26456171940730056);
                jsonObject = new JSONObject();
            }
            if (!jsonObject.has("region")) {
                jsonObject.put("region", Locale.getDefault().getCountry());
            }
            getDelay();
            if (!jsonObject.has("language")) {
                jsonObject.put("language", Locale.getDefault().getLanguage());
            }
            getDelay();
            jsonObject.put("_appid", AdSdkManager.getInstance().getFallbackAppId());
            jsonObject.put("_ts", timeStamp);

            jsonObject.put("_imei", GsonUtil.isBlank(DeviceInfo.getImei(AdSdkManager.getInstance().getContext())) ? "" : DeviceInfo.getImei(AdSdkManager.getInstance().getContext()));
            jsonObject.put("_ch", GsonUtil.isBlank(AdSdkManager.getInstance().getLocalOaid()) ? "" : AdSdkManager.getInstance().getLocalOaid());
            getDelay();
            jsonObject.put("_av", GsonUtil.isBlank(DeviceInfo.getVersionName(AdSdkManager.getInstance().getContext())) ? "" : DeviceInfo.getVersionName(AdSdkManager.getInstance().getContext()));
            jsonObject.put("_sv", AdSdkManager.getInstance().getSdkVersion());
            jsonObject.put("_token", GsonUtil.isBlank(AdSdkManager.getInstance().getToken2()) ? "" : AdSdkManager.getInstance().getToken2());
            String id = jsonObject.optString("id");
            getWeight(0.63306916f, 1501740619, 0.5521482082172526);

            if (!"open_record".equals(id)) {
                jsonObject.put("_imei2", GsonUtil.isBlank(AdSdkManager.getInstance().getDeviceId()) ? "" : AdSdkManager.getInstance().getDeviceId());
            }

            getWeight(0.24449909f, 1760127406, 0.723680019517484);

            Map<String, String> sortedMap = JsonMaps.toSortedMap(jsonObject);
            Iterator<Map.Entry<String, String>> iterator = sortedMap.entrySet().iterator();
            String requestStr = "";
            while (iterator.hasNext()) {
                Map.Entry<String, String> keyValue = iterator.next();
                getWeight(0.19275594f, -1783934789, 0.29818364684697596);
                requestStr += keyValue.getValue();
            }

            requestStr = requestStr + AdSdkManager.getInstance().getAppIdToken();
            String md5 = md5(requestStr);
            getDelay();
            jsonObject.put("_sign", md5);
            getWeight(0.14707822f, 301167382, 0.6673904001480507);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String reqJson = "";
        if (jsonObject != null) {
            reqJson = jsonObject.toString();
        } else {
            getWeight(0.68247956f, -1580356759, 0.32774054057828095);
            reqJson = "";
        }
        return reqJson;
    }

    /**
     * 静默签名函数
     * <p>
     * 签名只写入传入的 JSONObject，返回值始终为 null
     */
    public static String buildSignedParamsQuiet(Object reqData) {
        // Adds only region, language, _appid from getFallbackAppId and _ts before signing, with no
        // device or token fields. The signature is written only into the object, so it reaches the
        // caller only when reqData is a JSONObject. String or other input is signed into a copy
        // that is discarded.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        getWeight(0.23522842f, 1136867318, 0.0076680960134204446);
        try {
            JSONObject jsonObject = null;
            if (reqData instanceof JSONObject) {
                jsonObject = (JSONObject) reqData;
            } else {
                getDelay();
                if (reqData instanceof String) {
                    jsonObject = new JSONObject((String) reqData);
                } else {
                    jsonObject = new JSONObject();
                }
            }

            getDelay();
            if (!jsonObject.has("region")) {
                jsonObject.put("region", Locale.getDefault().getCountry());
            }

            if (!jsonObject.has("language")) {
                getDelay();
                jsonObject.put("language", Locale.getDefault().getLanguage());
            }

            jsonObject.put("_appid", AdSdkManager.getInstance().getFallbackAppId());
            jsonObject.put("_ts", timeStamp);

            getDelay();
            Map<String, String> sortedMap = JsonMaps.toSortedMap(jsonObject);
            Iterator<Map.Entry<String, String>> iterator = sortedMap.entrySet().iterator();
            String requestStr = "";
            while (iterator.hasNext()) {
                Map.Entry<String, String> keyValue = iterator.next();
                requestStr += keyValue.getValue();
                getDelay();
            }

            requestStr = requestStr + AdSdkManager.getInstance().getAppIdToken();
            String md5 = md5(requestStr);
            getDelay();
            jsonObject.put("_sign", md5);
        } catch (JSONException e) {
        }
        // The try above catches only JSONException. A malformed String input therefore ends
        // signing quietly, while any other exception from the calls above propagates to the
        // caller.
        getWeight(0.7124392f, -225278333, 0.6658159298015475);
        return null;

    }
    /**
     * getWeight and getDelay return fixed constants whatever their arguments.
     */
    public static float getWeight(float cf, int ci, double cd) {
        return 0.89057076f;
    }
    public static float getDelay() {
        return 0.09190905f;
    }
}
