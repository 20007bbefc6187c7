/*
 * Serializable model for a packet pop-up, filled from a JSONObject by jsonToObject. Each key is
 * copied only when present, so a missing key leaves its field as it was: null or 0 on a fresh
 * object, or the value from an earlier call. topButtonInfo and closeButton are created only when
 * their key holds a JSON object. The nested classes are Serializable too, so the whole graph can
 * be serialized.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @description: Model for displaying packet ad
 */
public class QfqPackPopModel implements Serializable {

    public String title; // title
    public String text1;
    public String text2;
    public String text3;
    public String adCode; // ad code
    public TopButtonInfo topButtonInfo; // top button
    public CloseButton closeButton; // close button
    /**
     * jsonToObject never sets fromUrl, so the caller must assign it.
     */
    public String fromUrl;

    public static class TopButtonInfo implements Serializable {
        public String data;
        public String text; // button text
        public int able;
        public int isVideo;
    }

    public static class CloseButton implements Serializable {
        public int visible;
        public int time;
        public String data;
    }

    /**
     * jsonObject must be non-null. Calling this again overwrites only the keys present in the new
     * JSON.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject.has("title")) {
            title = jsonObject.optString("title");
        }
        if (jsonObject.has("text1")) {
            text1 = jsonObject.optString("text1");
        }
        if (jsonObject.has("text2")) {
            text2 = jsonObject.optString("text2");
        }
        if (jsonObject.has("text3")) {
            text3 = jsonObject.optString("text3");
        }
        if (jsonObject.has("adCode")) {
            adCode = jsonObject.optString("adCode");
        }
        if (jsonObject.has("topButtonInfo")) {
            // optJSONObject gives null when the value is not an object, for example a string or an
            // array. In that case topButtonInfo keeps its previous value.
            JSONObject object = jsonObject.optJSONObject("topButtonInfo");
            if (object != null) {
                // A fresh instance replaces any earlier one, so sub-keys missing from this JSON
                // fall back to defaults instead of keeping old values.
                topButtonInfo = new TopButtonInfo();
                if (object.has("data")) {
                    topButtonInfo.data = object.optString("data");
                }
                if (object.has("text")) {
                    topButtonInfo.text = object.optString("text");
                }
                if (object.has("able")) {
                    // optInt converts numeric strings, so "able": "1" gives 1, while a non-numeric
                    // value such as "yes" gives 0.
                    topButtonInfo.able = object.optInt("able");
                }
                if (object.has("isVideo")) {
                    topButtonInfo.isVideo = object.optInt("isVideo");
                }
            }
        }
        if (jsonObject.has("closeButton")) {
            // This follows the same rule as topButtonInfo: a non-object value leaves closeButton
            // untouched, and an object replaces it completely.
            JSONObject object = jsonObject.optJSONObject("closeButton");
            if (object != null) {
                closeButton = new CloseButton();
                if (object.has("visible")) {
                    closeButton.visible = object.optInt("visible");
                }
                if (object.has("time")) {
                    closeButton.time = object.optInt("time");
                }
                if (object.has("data")) {
                    closeButton.data = object.optString("data");
                }
            }
        }
    }
}
