/*
 * Holds one action's package name, name, URL and extra JSON data. The static helpers read no field
 * and return fixed values.
 */
package ran6.ahhsx8.eywqxwv.storage;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class ActionSettingModel {
    /**
     * Java reserves package as a keyword, so this Gson annotation binds the JSON key package to
     * this field instead.
     */
    @SerializedName("package")
    public String packageName;
    public String name;
    public String url;
    public JSONObject ext;

    public static void applyTimeout(float ratio, boolean enabled, long timeout) {
    }

    public static long computeSeed(long base, int count, float weight) {
        return 6900143228333554961L;
    }

    public static double scaleRatio(double width, double height, int osVer, long drive) {
        return 0.9030709395327017;
    }
}
