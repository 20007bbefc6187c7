/*
 * Serializable data for an ad pop-up window, filled from a JSONObject by jsonToObject. Each
 * top-level key is copied into the field of the same name only when present. Each of the six
 * nested objects (topButtonInfo, closeButton, topCloseButton, extraButton, bottomButtonInfo,
 * bounceAdInfo) is rebuilt from scratch when its key holds a JSON object. Fields that the JSON
 * lacks keep what they held before, so reusing an instance can mix values from two payloads.
 * BottomButtonInfo and BounceAdInfo are inner, non-static classes: each one holds a reference to
 * its enclosing model, and serializing one also serializes that model.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * description: Data model for displaying ads.
 */
public class QfqPopWindowModel implements Serializable {

    public String title;
    public String iconUrl;
    public String desc;
    /**
     * This is read with optInt, so a JSON value of "1" or 1 both give 1, and a missing key leaves
     * 0 on a fresh object.
     */
    public int hasReward;
    public String adCode;
    public int adType;
    public String taskId;
    public String actionId;
    public String channel;
    /**
     * This is kept as a String, so a numeric JSON value of 5 becomes "5" through optString.
     */
    public String rewardCount;
    public String rewardUnit;
    public String fromUrl;
    public String coinDesc;
    public int noCache;
    public int noIntercept; // default 0
    public TopCloseButton topCloseButton;
    public TopButtonInfo topButtonInfo;
    public BottomButtonInfo bottomButtonInfo;
    public CloseButton closeButton;
    public ExtraButton extraButton;
    public BounceAdInfo bounceAdInfo;

    /**
     * Setting 0 here matches the int default, so noIntercept is 0 unless the JSON carries the key.
     */
    public QfqPopWindowModel() {
        noIntercept = 0;
    }

    /**
     * top close button
     */
    public static class TopCloseButton implements Serializable {
        public int time;
        public String data;
    }

    /**
     * close button
     */
    public static class CloseButton implements Serializable {
        public int visible;
        public int time;
        public String data;
    }

    /**
     * top button
     */
    public static class TopButtonInfo implements Serializable {
        public int multipleCount;
        public String text;
        public String data;
        public int isVideo;
    }

    /**
     * extra button information
     */
    public static class ExtraButton implements Serializable {
        public String data;
        public String text; // text
    }

    /**
     * bottom button information
     */
    public class BottomButtonInfo implements Serializable {
        public String text;
        public String data;
        public int hasTimer;
        public int time;
        public String text1;
        public String text2;
    }

    /**
     * bounce ad information
     */
    public class BounceAdInfo implements Serializable {
        public int noCode;
        public int delay;
    }

    /**
     * jsonObject must be non-null. Each key is handled on its own, so the order of the blocks
     * below does not change the result.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject.has("title")) {
            title = jsonObject.optString("title");
        }
        if (jsonObject.has("iconUrl")) {
            iconUrl = jsonObject.optString("iconUrl");
        }
        if (jsonObject.has("desc")) {
            desc = jsonObject.optString("desc");
        }
        if (jsonObject.has("hasReward")) {
            hasReward = jsonObject.optInt("hasReward");
        }
        if (jsonObject.has("adCode")) {
            adCode = jsonObject.optString("adCode");
        }
        if (jsonObject.has("adType")) {
            adType = jsonObject.optInt("adType");
        }
        if (jsonObject.has("taskId")) {
            taskId = jsonObject.optString("taskId");
        }
        if (jsonObject.has("actionId")) {
            actionId = jsonObject.optString("actionId");
        }
        if (jsonObject.has("channel")) {
            channel = jsonObject.optString("channel");
        }
        if (jsonObject.has("rewardCount")) {
            rewardCount = jsonObject.optString("rewardCount");
        }
        if (jsonObject.has("rewardUnit")) {
            rewardUnit = jsonObject.optString("rewardUnit");
        }
        if (jsonObject.has("fromUrl")) {
            fromUrl = jsonObject.optString("fromUrl");
        }
        if (jsonObject.has("coinDesc")) {
            coinDesc = jsonObject.optString("coinDesc");
        }
        if (jsonObject.has("noCache")) {
            noCache = jsonObject.optInt("noCache");
        }
        if (jsonObject.has("noIntercept")) {
            noIntercept = jsonObject.optInt("noIntercept");
        }
        if (jsonObject.has("topButtonInfo")) {
            // A non-object value, such as an array or a string, makes this null and keeps any
            // earlier topButtonInfo.
            JSONObject object = jsonObject.optJSONObject("topButtonInfo");
            if (object != null) {
                // A fresh instance drops all earlier nested values, so a missing multipleCount
                // reads as 0 even if a previous call had set it.
                topButtonInfo = new TopButtonInfo();
                if (object.has("multipleCount")) {
                    topButtonInfo.multipleCount = object.optInt("multipleCount");
                }
                if (object.has("text")) {
                    topButtonInfo.text = object.optString("text");
                }
                if (object.has("data")) {
                    topButtonInfo.data = object.optString("data");
                }
                if (object.has("isVideo")) {
                    topButtonInfo.isVideo = object.optInt("isVideo");
                }
            }
        }
        if (jsonObject.has("closeButton")) {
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
        if (jsonObject.has("topCloseButton")) {
            // An object with neither time nor data still creates a TopCloseButton, with time 0 and
            // data null.
            JSONObject object = jsonObject.optJSONObject("topCloseButton");
            if (object != null) {
                topCloseButton = new TopCloseButton();
                if (object.has("time")) {
                    topCloseButton.time = object.optInt("time");
                }
                if (object.has("data")) {
                    topCloseButton.data = object.optString("data");
                }
            }
        }
        if (jsonObject.has("extraButton")) {
            JSONObject object = jsonObject.optJSONObject("extraButton");
            if (object != null) {
                extraButton = new ExtraButton();
                if (object.has("data")) {
                    extraButton.data = object.optString("data");
                }
                if (object.has("text")) {
                    extraButton.text = object.optString("text");
                }
            }
        }
        if (jsonObject.has("bottomButtonInfo")) {
            JSONObject object = jsonObject.optJSONObject("bottomButtonInfo");
            // This is the same non-null check as in the other blocks, just written in reverse
            // order.
            if (null != object) {
                bottomButtonInfo = new BottomButtonInfo();
                if (object.has("text")) {
                    bottomButtonInfo.text = object.optString("text");
                }
                if (object.has("data")) {
                    bottomButtonInfo.data = object.optString("data");
                }
                if (object.has("hasTimer")) {
                    bottomButtonInfo.hasTimer = object.optInt("hasTimer");
                }
                // optInt truncates fractional numbers, so a time of 2.5 gives 2.
                if (object.has("time")) {
                    bottomButtonInfo.time = object.optInt("time");
                }
                if (object.has("text1")) {
                    bottomButtonInfo.text1 = object.optString("text1");
                }
                if (object.has("text2")) {
                    bottomButtonInfo.text2 = object.optString("text2");
                }
            }
        }
        if (jsonObject.has("bounceAdInfo")) {
            // bounceAdInfo is built like the others: it is created for any JSON object, and noCode
            // and delay default to 0.
            JSONObject object = jsonObject.optJSONObject("bounceAdInfo");
            if (object != null) {
                bounceAdInfo = new BounceAdInfo();
                if (object.has("noCode")) {
                    bounceAdInfo.noCode = object.optInt("noCode");
                }
                if (object.has("delay")) {
                    bounceAdInfo.delay = object.optInt("delay");
                }
            }
        }
    }
}
