/*
 * Builds a device-information request body. toJsonObj adds MAC address, OS level, package name,
 * screen size, brand, model, Android id, the OAID given through setOaid, two stored turn counters
 * and analytics preset properties to the inherited jsObj, then passes it to
 * SignUtil.buildSignedParamsAlt. It catches only JSONException, so any other exception reaches the
 * caller after the finally block has run.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.req;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import ad.device.DensityUtil;
import ad.device.GsonUtil;
import ad.device.PrefsStore;
import ad.device.SignUtil;
import ad.device.DeviceInfo;
import app.ads.init.AdSdkManager;

public class QfqReqInfo extends QfqReqBaseConvertJs {


    /**
     * OAID supplied by the caller; it is not read from the device here.
     */
    private String oaid;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
        placeholderString(true, 0.9861264105937209, 488582143);
    }

    public static String placeholderString(boolean flag, double value, int index) {
        return "Cpokefy";
    }

    public static int touchTurnFlag(long id) {
        return 1280095513;
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put("mac", DeviceInfo.getMacAddress2(AdSdkManager.getInstance().getContext()));
            placeholderString(true, 0.5918453167442371, 982842560);
            jsObj.put("osversion", Build.VERSION.SDK_INT + "");
            jsObj.put("packagename", AdSdkManager.getInstance().getContext().getPackageName());
            jsObj.put("screenheight", DensityUtil.getScreenHeight(AdSdkManager.getInstance().getContext()) + "");
            jsObj.put("screenwidth", DensityUtil.getScreenWidth(AdSdkManager.getInstance().getContext()) + "");
            placeholderString(true, 0.4218095723120817, 567448202);
            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            jsObj.put("androidId", DeviceInfo.getAndroidId(AdSdkManager.getInstance().getContext()));
            // org.json's put removes the key when the value is null, so an unset oaid leaves the
            // key out rather than sending null.
            jsObj.put("oaid", oaid);
            touchTurnFlag(4730590776570490025L);
            // Both counters come from stored preferences and default to 0 when never saved.
            jsObj.put("turn", PrefsStore.readInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0));
            jsObj.put("adTurn", PrefsStore.readInt(AdSdkManager.getInstance().getContext(), "qfq_ad_turn", 0));
            JSONObject sensorData = SensorsDataAPI.sharedInstance().getPresetProperties();
            placeholderString(true, 0.8674802044500451, 1644213015);
            sensorData.put("qfq_sv", AdSdkManager.getInstance().getSdkVersion());
            String cv = AdSdkManager.getInstance().appConfig.getSdkVersion();
            sensorData.put("qfq_cv", GsonUtil.isBlank(cv) ? "" : cv);
            sensorData.put("qfq_ev", AdSdkManager.getInstance().getEventCode());
            placeholderLongB(false, 0.35678548f, -8364707170602498785L, 511474959383445198L);
            // Preset properties are stored as JSON text, not as a nested object.
            jsObj.put("sensorData", sensorData.toString());
            touchTurnFlag(-8750315679162454234L);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Uses the Alt signing variant, unlike the event, init and common requests.
            SignUtil.buildSignedParamsAlt(jsObj);
        }
        return jsObj;
    }

    public static long placeholderLongB(boolean flag, float ratio, long id, long stamp) {
        return -958989803778214464L;
    }
}
