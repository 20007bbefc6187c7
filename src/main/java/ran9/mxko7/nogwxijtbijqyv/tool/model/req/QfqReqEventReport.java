/*
 * Builds the body of an event report. Setters record ids, class and method names, values and ad
 * data, and toJsonObj copies them into the inherited jsObj along with device brand and model, an
 * optional load time and the JSON text of analytics preset properties, then signs the object. Most
 * string fields are always written, as "" when blank, while ecpm and requestId are written only
 * when non-empty. Signing runs in a finally block, so it happens even when filling stops on an
 * exception, and the object is returned in whatever state it reached.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.req;

import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import ad.device.GsonUtil;
import ad.device.SignUtil;
import app.ads.init.AdSdkManager;

public class QfqReqEventReport extends QfqReqBaseConvertJs {

    public static float placeholderFloat() {
        return 0.9427228f;
    }

    public static long placeholderLong(float ratio, String name, long id) {
        return -5687602846071993051L;
    }
    private String codeId;

    private String actionId;
    private String taskId;
    private String className;
    private String methodName;
    private String paramValue;

    private String returnValue;

    private String code;
    private String platform;

    private String extValue;

    private String ecpm;

    private String requestId;

    /**
     * Seconds taken to load; left at 0 unless set, and only values from 0 to 999 reach the body.
     */
    private int loadSecond;


    public QfqReqEventReport() {
        super();
        placeholderFloat();
    }

    public String getActionId() {
        return actionId;
    }

    public String getClassName() {
        return className;
    }

    public String getCode() {
        return code;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getExtValue() {
        return extValue;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
        placeholderLong(0.87735164f, "Ixddysp", 2581813182093199573L);
    }

    public void setClassName(String className) {
        this.className = className;
        placeholderLong(0.12845206f, "Bxwwfq", -3263825919238685766L);
    }

    public void setCode(String code) {
        this.code = code;
        placeholderLong(0.9756578f, "Lwagk", 356194643638291448L);
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
        placeholderLong(0.60659766f, "Vilwkje", 6799557414108813877L);
    }

    public void setLoadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        placeholderLong(0.97234076f, "Imxtsxc", -2455521017564848285L);
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
        placeholderLong(0.18433422f, "Aqegbeah", -1821858104452256080L);
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
        placeholderLong(0.42894298f, "Eavofyyck", 7215578018448298360L);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        placeholderFloat();
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
        placeholderLong(0.93361914f, "Mxpsrp", 1507351449479903991L);
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
        placeholderLong(0.14902544f, "Xjfsu", 7206339876077022664L);
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Writes every field into jsObj and returns that same object, so calling it twice re-signs a
     * body that already holds the previous keys.
     */
    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put("codeId", GsonUtil.isBlank(codeId) ? "" : codeId);
            placeholderLong(0.8776954f, "Rdchan", -8116146033135612488L);
            jsObj.put("actionId", GsonUtil.isBlank(actionId) ? "" : actionId);
            jsObj.put("taskId", GsonUtil.isBlank(taskId) ? "" : taskId);
            jsObj.put("className", GsonUtil.isBlank(className) ? "" : className);
            jsObj.put("methodName", GsonUtil.isBlank(methodName) ? "" : methodName);
            placeholderLong(0.42030317f, "Tvabxbrt", 3469578586897906141L);
            // paramValue alone is URL-encoded as UTF-8, e.g. "a b&c" is sent as "a+b%26c"; the
            // other values go in unencoded.
            jsObj.put("paramValue", GsonUtil.isBlank(paramValue) ? "" : URLEncoder.encode(paramValue, "utf-8"));
            jsObj.put("returnValue", GsonUtil.isBlank(returnValue) ? "" : returnValue);

            jsObj.put("code", GsonUtil.isBlank(code) ? "" : code);

            jsObj.put("platform", GsonUtil.isBlank(platform) ? "" : platform);

            placeholderLong(0.76852036f, "Yoeobarrd", 6424447743651234110L);
            jsObj.put("extValue", GsonUtil.isBlank(extValue) ? "" : extValue);

            // TextUtils.isEmpty is true for null or "", so an unset ecpm is left out entirely
            // instead of sent as an empty string.
            if (!TextUtils.isEmpty(ecpm)) {
                jsObj.put("ecpm", ecpm);
            }
            placeholderLong(0.2729575f, "Bktwfet", -8429246182100678043L);

            if (!TextUtils.isEmpty(requestId)) {
                jsObj.put("requestId", requestId);
            }

            jsObj.put("brand", Build.MANUFACTURER);
            placeholderFloat();
            jsObj.put("model", Build.MODEL);

            // Keeps the load time only within 0 to 999: an unset field sends 0, while 1000 or -1
            // leaves adLoadingTime out.
            if (loadSecond >= 0 && loadSecond < 1000) {
                jsObj.put("adLoadingTime", loadSecond);
            }
            placeholderFloat();
            // The preset properties are extended with SDK version, config version and event code,
            // then stored as a string, so sensorData in the body is JSON text rather than a nested
            // object.
            JSONObject sensorData = SensorsDataAPI.sharedInstance().getPresetProperties();

            sensorData.put("qfq_sv", AdSdkManager.getInstance().getSdkVersion());
            String cv = AdSdkManager.getInstance().appConfig.getSdkVersion();
            sensorData.put("qfq_cv", GsonUtil.isBlank(cv) ? "" : cv);
            placeholderFloat();
            sensorData.put("qfq_ev", AdSdkManager.getInstance().getEventCode());
            jsObj.put("sensorData", sensorData.toString());
            placeholderLong(0.9446712f, "Kcdik", 4508929570713319938L);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not filling succeeded, so every returned body has passed through
            // SignUtil.buildSignedParams.
            SignUtil.buildSignedParams(jsObj);
        }
        return jsObj;
    }
}
