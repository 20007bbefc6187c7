/*
 * Serializable model for a video-watching dialog, filled from a JSONObject by jsonToObject. text1
 * and text2 are copied when present. adConfig is built from any nested JSON object, while icon is
 * built only when its nested object contains iconUrl. Fields whose keys are absent keep their
 * earlier values.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * description : The new model for the pop-up video watching dialog.
 */
public class QfqPullVideoDialog2Model implements Serializable {

    public String text1;
    public String text2;
    public AdConfig adConfig; // ad configuration information
    public Icon icon; // icon information

    public static class Icon implements Serializable {
        public String iconUrl;
    }

    public static class AdConfig implements Serializable {
        public int time;
        public String adCode;
        public int adType;
    }

    public static class TextInfo implements Serializable {
        public int number;
        public String unit;
    }

    /**
     * jsonObject must be non-null. Repeated calls overwrite only the keys present in the new JSON.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject.has("text1")) {
            text1 = jsonObject.optString("text1");
        }
        if (jsonObject.has("text2")) {
            text2 = jsonObject.optString("text2");
        }
        if (jsonObject.has("adConfig")) {
            JSONObject object = jsonObject.optJSONObject("adConfig");
            if (object != null) {
                // adConfig is created even for an empty object {}, giving time 0, adCode null and
                // adType 0.
                adConfig = new AdConfig();
                if (object.has("time")) {
                    adConfig.time = object.optInt("time");
                }
                if (object.has("adCode")) {
                    adConfig.adCode = object.optString("adCode");
                }
                if (object.has("adType")) {
                    adConfig.adType = object.optInt("adType");
                }
            }
        }
        if (jsonObject.has("icon")) {
            JSONObject object = jsonObject.optJSONObject("icon");
            // Unlike adConfig, icon is created only when iconUrl exists. A non-null icon therefore
            // always came from a payload that had the key, although an empty {} leaves icon as it
            // was.
            if (object != null && object.has("iconUrl")) {
                icon = new Icon();
                icon.iconUrl = object.optString("iconUrl");
            }
        }
    }
}
