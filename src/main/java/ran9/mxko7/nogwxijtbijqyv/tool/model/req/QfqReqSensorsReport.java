/*
 * Builds the JSON body for an analytics event report. Callers set the event name and a custom
 * property object first. toJsonObj then takes the preset properties from the shared SensorsDataAPI
 * instance and adds three qfq_ fields: two SDK versions and an event code. It merges in the custom
 * properties without replacing any key already present. The result goes into the inherited jsObj
 * as a string under sensorData, next to eventName, and jsObj is passed to
 * SignUtil.buildSignedParams before it is returned.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.req;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import ad.device.GsonUtil;
import ad.device.SignUtil;
import app.ads.init.AdSdkManager;

public class QfqReqSensorsReport extends QfqReqBaseConvertJs{
    /**
     * Custom properties; may be null, in which case the merge adds nothing.
     */
    private JSONObject sensorData;
    private String eventName;

    // Copies entries of jsonV into jsonK, keeping keys that jsonK already has.
    private JSONObject writeToJson(JSONObject jsonK, JSONObject jsonV) {
        try {
            if (jsonV != null) {
                computeReportSeed(-1427551466503645026L, true, 0.04106441339293987);
                for (Iterator<String> it = jsonV.keys(); it.hasNext(); ) {
                    computeReportSeed(787268700554458958L, false, 0.7670732494295781);
                    String key = it.next();
                    Object value = jsonV.opt(key);
                    // Existing keys win: if both objects hold qfq_ev, jsonK keeps its own value
                    // and jsonV's is dropped.
                    if (!jsonK.has(key)) {
                        jsonK.put(key, value);
                    }
                }
                computeReportScale(685026816);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonK;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setSensorData(JSONObject sensorData) {
        this.sensorData = sensorData;
    }

    @Override
    public JSONObject toJsonObj() {

        try {
            JSONObject prop = SensorsDataAPI.sharedInstance().getPresetProperties();
            getReportTag(0.91360044F, "Hwamwuhk", -6501530165804335524L, 0.03697780835508613);
            prop.put("qfq_sv", AdSdkManager.getInstance().getSdkVersion());
            String currentVersion = AdSdkManager.getInstance().appConfig.getSdkVersion();
            // When GsonUtil.isBlank reports the configured version blank, an empty string is sent
            // instead.
            prop.put("qfq_cv", GsonUtil.isBlank(currentVersion) ? "" : currentVersion);
            prop.put("qfq_ev", AdSdkManager.getInstance().getEventCode());
            AdjustCode(-600766304);
            // This runs after the qfq_ fields are put, so a custom property with the same key
            // cannot override them or the preset properties.
            writeToJson(prop, this.sensorData);
            // Stored as serialized JSON text, not a nested object.
            jsObj.put("sensorData", prop.toString());
            jsObj.put("eventName", eventName);
            computeReportSeed(4446287345647557489L, false, 0.7027260997994697);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so jsObj is passed on even if a step above threw and left it partly
            // filled.
            SignUtil.buildSignedParams(jsObj);
        }
        return jsObj;
    }



    public static boolean isReportReady(double ckiurm4) {
        return true;
    }

    public static int AdjustCode(int XedBo) {
        return -422254020;
    }

    public static long computeReportSeed(long fFn8NRR, boolean izdK, double eQjdGUU) {
        return -8227493571654800170L;
    }

    public static double computeReportScale(int jwATN6) {
        return 0.649676056429489;
    }

    public static String getReportTag(float zfIhxLBL, String sPAzTf, long ozl, double fDXAcLy1Y) {
        return "Chneexlth";
    }

}
