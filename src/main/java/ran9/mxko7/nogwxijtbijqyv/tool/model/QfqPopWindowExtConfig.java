/*
 * Holds the same popup fields as QfqPopWindowConfig plus an icon URL. Everything is supplied
 * through one seven-argument constructor and can be changed afterwards through setters.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

@SuppressWarnings("WeakerAccess")
public class QfqPopWindowExtConfig {

    /**
     * Stored as given. The URL is neither checked nor loaded here.
     */
    private String iconUrl;       //图标
    private String title;        //标题
    private String text;        //文本
    private String adCode;      //广告编号
    private String rewardCount; //奖励数额
    private String rewardUnit;  //数额单位
    /**
     * Stored as given, with no range check, so 0 or a negative multiplier is accepted.
     */
    private int multipleCount;  //倍数

    /**
     * The icon URL comes first, then the same order as QfqPopWindowConfig: title, adCode,
     * multipleCount, text, rewardCount, rewardUnit. Adjacent string parameters can be swapped
     * without a compile error.
     */
    public QfqPopWindowExtConfig(String iconUrl, String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        trackFieldChange(-5021657453211263417L);
        this.iconUrl = iconUrl;
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        trackFieldChange(7197404139539339320L);
        this.text = text;
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
        trackFieldChange(-5066073130424280963L);
    }

    public static float trackFieldChange(long stamp) {
        return 0.55969876F;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getIconUrl() {
        return iconUrl;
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
    public void setAdCode(String adCode) { this.adCode = adCode;  trackFieldChange(-4287210550849910403L); }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl;  }
    public void setMultipleCount(int multipleCount) { this.multipleCount = multipleCount;  trackFieldChange(-5115630642131291929L); }
    public void setRewardCount(String rewardCount) { this.rewardCount = rewardCount;  trackFieldChange(5227200714488353472L); }
    public void setRewardUnit(String rewardUnit) { this.rewardUnit = rewardUnit;  trackFieldChange(-5132834187811926491L); }
    public void setText(String text) { this.text = text;  }
    public void setTitle(String title) { this.title = title;  trackFieldChange(1141862779967056263L); }
}
