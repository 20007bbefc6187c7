/*
 * Holds the settings of a reward dialog and serializes them to a JSON string in toString. Fields
 * are set directly or through chained setters that return this. mode chooses the layout: 0 and 1
 * emit reward details, any other value emits only the text1 to text3 lines, and the title, top
 * button and close button are added for every mode.
 */
package app.reward.dialog;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class RewardDialogInfo {

    public int adType;

    /**
     * 0 and 1 select the reward layout, where 1 can also add a bottom button; any other value
     * selects the text layout.
     */
    public int mode;

    public String title;

    public String adCode;

    public boolean visible;

    public int time;

    /**
     * Serialized into the top button only outside modes 0 and 1.
     */
    public int able;

    public String closeData;

    public String clickData;

    public boolean showBottomButton;

    public int bottomTime;

    public String bottomButtonData;

    public String bottomButtonText;

    public String topButtonText;

    /**
     * Serialized as one more than stored, and any positive value adds the top button even without
     * text.
     */
    public int multipleCount;

    public String extraButtonText;

    public String extraButtonData;

    public String text1;

    public String text2;

    public String text3;

    public String taskId;

    public String actionId;

    public String channel;

    public String rewardCount;

    public String rewardUnit;

    public String desc;

    public boolean isVideo;

    public String iconUrl;

    public String noIntercept;

    public String coinDesc;

    /**
     * Chooses the key the close settings are written under, topCloseButton when true and
     * closeButton otherwise.
     */
    public boolean topClose;

    public boolean noCache;

    public RewardDialogInfo() {
        clickData = "click-double";
        time = 3;
        // bottomTime starts at 3, so hasTimer is 1 unless it is lowered to 0 or below.
        bottomTime = 3;
    }

    public RewardDialogInfo setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public RewardDialogInfo setClickData(String clickData) {
        this.clickData = clickData;
        return this;
    }

    public RewardDialogInfo setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        return this;
    }

    public RewardDialogInfo setTime(int time) {
        this.time = time;
        return this;
    }

    public RewardDialogInfo setCoinDesc(String coinDesc) {
        this.coinDesc = coinDesc;
        return this;
    }

    public RewardDialogInfo setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        return this;
    }

    public RewardDialogInfo setCloseData(String closeData) {
        this.closeData = closeData;
        return this;
    }

    public RewardDialogInfo setTopClose(boolean topClose) {
        this.topClose = topClose;
        return this;
    }

    public RewardDialogInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public RewardDialogInfo setAdCode(String adCode) {
        this.adCode = adCode;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public RewardDialogInfo setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        return this;
    }

    public RewardDialogInfo setNoCache(boolean noCache) {
        this.noCache = noCache;
        return this;
    }

    public RewardDialogInfo setRewardCount(int rewardCount) {
        // Example: 0 becomes "0", which is non-empty, so toString still reports hasReward 1.
        this.rewardCount = String.valueOf(rewardCount);
        return this;
    }

    public RewardDialogInfo setTopButtonText(String topButtonText) {
        this.topButtonText = topButtonText;
        return this;
    }

    @Override
    public String toString() {
        JSONObject result = new JSONObject();
        try {
            // Only a null title gets the default; an empty string is written as is.
            result.put("title", title == null ? "恭喜获得" : title);
            // Null values such as an unset adCode are left out of the JSON, since JSONObject.put
            // with a null value removes the key.
            result.put("adCode", adCode);
            result.put("noCache", noCache ? 1 : 0);
            if (mode  == 0 || mode  == 1) {
                result.put("hasReward", TextUtils.isEmpty(rewardCount) ? 0 : 1);
                result.put("desc", desc);
                result.put("rewardCount", rewardCount);
                result.put("rewardUnit", TextUtils.isEmpty(rewardUnit) ? "金币" : rewardUnit);
                result.put("noIntercept", noIntercept);
                result.put("channel", channel);
                result.put("taskId", taskId);
                result.put("actionId", actionId);
                result.put("adType", adType);
                result.put("coinDesc", coinDesc);
                result.put("iconUrl", iconUrl);
                // Either field alone adds the extraButton object; a null partner is simply absent
                // from it.
                if (!TextUtils.isEmpty(extraButtonText) || !TextUtils.isEmpty(extraButtonData)) {
                    JSONObject extraButton = new JSONObject();
                    extraButton.put("text", extraButtonText);
                    extraButton.put("data", extraButtonData);
                    result.put("extraButton", extraButton);
                }
                // The bottom button exists only in mode 1 with showBottomButton set; empty text
                // and data fall back to defaults.
                if (mode == 1 && showBottomButton) {
                    JSONObject bottomButton = new JSONObject();
                    bottomButton.put("text", TextUtils.isEmpty(bottomButtonText) ? "关闭" : bottomButtonText);
                    bottomButton.put("hasTimer", bottomTime > 0 ? 1 : 0);
                    bottomButton.put("time", bottomTime);
                    bottomButton.put("data", TextUtils.isEmpty(bottomButtonData) ? "inherit" : bottomButtonData);
                    result.put("bottomButtonInfo", bottomButton);
                }
            } else {

                if (!TextUtils.isEmpty(text1)) {
                    result.put("text1", text1);
                }
                if (!TextUtils.isEmpty(text2)) {
                    result.put("text2", text2);
                }
                if (!TextUtils.isEmpty(text3)) {
                    result.put("text3", text3);
                }
            }

            // Example: with multipleCount 1 and no text, topButtonInfo gets multipleCount 2 and
            // the default label; with 0 and no text it is omitted.
            if (!TextUtils.isEmpty(topButtonText) || multipleCount > 0) {
                JSONObject topButton = new JSONObject();
                topButton.put("multipleCount", multipleCount + 1);
                topButton.put("text", TextUtils.isEmpty(topButtonText) ? "奖励翻倍" : topButtonText);
                topButton.put("data", clickData);
                if (mode != 0 && mode != 1) {
                    topButton.put("able", able);
                }
                topButton.put("isVideo", isVideo ? 1 : 0);
                result.put("topButtonInfo", topButton);
            }

            JSONObject closeObject = new JSONObject();
            closeObject.put("visible", visible ? 1 : 0);
            closeObject.put("time", time);
            // An empty or null closeData is sent as inherit.
            closeObject.put("data", TextUtils.isEmpty(closeData) ? "inherit" : closeData);
            result.put(topClose ? "topCloseButton" : "closeButton", closeObject);
        } catch (Exception e) {
            // On a JSON error the message is logged and the keys put so far are still returned.
            Log.e("iws", e.getMessage());
        }
        return result.toString();
    }
}
