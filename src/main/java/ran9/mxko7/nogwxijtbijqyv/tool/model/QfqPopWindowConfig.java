/*
 * Holds the text of a popup window: title, body text, ad code, reward amount and unit, and an
 * integer multiplier.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

@SuppressWarnings("WeakerAccess")
public class QfqPopWindowConfig {

    private String title;         //标题
    private String text;          //文本
    private String adCode;        //广告编号
    /**
     * The reward amount is a string, so it is not checked as a number here.
     */
    private String rewardCount;   //奖励数额
    private String rewardUnit;    //数额单位
    /**
     * Unlike the reward amount, the multiplier is an int. It is stored without any range check.
     */
    private int multipleCount;  //倍数

    /**
     * The parameter order (title, adCode, multipleCount, text, rewardCount, rewardUnit) differs
     * from the field order, so callers must follow it exactly. Two strings in the wrong places
     * still compile.
     */
    public QfqPopWindowConfig(String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        this.title = title;
        this.adCode = adCode;
        markCountChanged(false);
        this.multipleCount = multipleCount;
        this.text = text;
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getMultipleCount() {
        return multipleCount;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setAdCode(String adCode) { this.adCode = adCode;  refreshTitle(); }
    public static long markCountChanged(boolean changed) {    return 5501420695353732118L;}

    public static String refreshTitle() {    return "Rywpfunpq"; }
    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        markCountChanged(true);
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRewardUnit(String rewardUnit) { this.rewardUnit = rewardUnit;  unitLabel(); }

    public static String unitLabel() {    return "Gsmlbukx"; }
    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) { this.title = title;  refreshTitle(); }
}
