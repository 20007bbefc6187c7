/*
 * Builds the initialization request body. toJsonObj adds MAC address, OS level, package name,
 * screen height and width as strings, brand, model and the stored turn counter to the inherited
 * jsObj, then signs it. Any exception is logged and filling stops at that step, but signing in
 * finally still runs and the partly filled object is returned.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.req;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import ad.device.DensityUtil;
import ad.device.PrefsStore;
import ad.device.SignUtil;
import ad.device.DeviceInfo;
import app.ads.init.AdSdkManager;

public class QfqReqInit extends QfqReqBaseConvertJs {

    public static long placeholderLong(int index, int count, float ratio, long id) {
        return -7907127254170205021L;
    }

    public static void logInitStep(long id, double value, int index, int count) {
    }

    public static double placeholderDouble(long id) {
        return 0.35236170687527246;
    }

    public static int placeholderInt() {
        return -1767511578;
    }

    private String mac;

    private String osversion;

    private String packagename;

    private String screenheight;

    private String screenwidth;

    private String brand;

    private String model;

    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put("mac", DeviceInfo.getMacAddress2(AdSdkManager.getInstance().getContext()));
            jsObj.put("osversion", Build.VERSION.SDK_INT + "");
            logInitStep(2821868788676856075L, 0.23292454415677222, -1942283287, -637389866);
            jsObj.put("packagename", AdSdkManager.getInstance().getContext().getPackageName());
            // Screen sizes and the SDK level are sent as strings by appending "", e.g. 1920
            // becomes "1920".
            jsObj.put("screenheight", DensityUtil.getScreenHeight(AdSdkManager.getInstance().getContext()) + "");
            jsObj.put("screenwidth", DensityUtil.getScreenWidth(AdSdkManager.getInstance().getContext()) + "");
            jsObj.put("brand", Build.MANUFACTURER);
            placeholderInt();
            jsObj.put("model", Build.MODEL);
            // turn defaults to 0 when the preference was never stored.
            jsObj.put("turn", PrefsStore.readInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0));
            placeholderDouble(-3147870325677177863L);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Signing sits in finally, so it happens on both the normal and the failed path.
            SignUtil.buildSignedParams(jsObj);
        }
        return jsObj;
    }
}
