/*
 * Holds settings for first-time rewards, reward videos, check-in and a notice list, and derives a
 * few values on read. getCountdown puts 8 in place of any non-positive countdown. npVideoType is
 * read only through two tests, for the codes 2 and 3. Many setters also call notifyChanged or
 * notifyFlagChange. These static methods ignore their arguments and change no state, so the
 * setters drop their results without effect.
 */
package ran6.ahhsx8.eywqxwv.storage;

import java.util.List;

public class QfqHomeSettingModel {

    /** 首次激励开关 **/
    private int firstStatus;
    /** 首次激励标题**/
    private String firstTitle;
    /** 首次激励视频奖励金币个数**/
    private int firstReward;
    /** 首次激励视频倒计时**/
    private int firstCountdown;
    /** 激励  开关 **/
    private boolean isAutoGetVideo;
    /** 是否显示红包提现**/
    private boolean isDisplayRPBtn;
    /** 视频类型：2 全屏激励，3 新人无视频**/
    private int npVideoType;
    /** 激励视频弹窗**/
    private boolean isAutoEjectWindow;
    /** 激励视频倒计时，默认8**/
    private int countdown;
    //普通签到
    /** 签到开关**/
    private boolean ischeckin;
    /** 普通签到是否开通*/
    private boolean checkinIsOpen;
    /** 获取金币数列表*/
    private List<Integer> checkinCoinList;
    /** 可补签次数*/
    private int checkinRemain;
    /** 已签到次数*/
    private int checkinTimes;
    /** 连续签到天数*/
    private int checkinKeepDays;
    /** 签到倒计时*/
    private int checkinCountdown;
    /** 签到来源*/
    private int checkinFromGeneral;
    /** 补签关闭*/
    private int checkinCloseAble;
    /** 是否自动签到 */
    private boolean isautocheckin;
    /** 公告列表 */
    private List<QfqNoticeModel> noticeList;

    public int getCheckinCloseAble() {
        return checkinCloseAble;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it edits this model. The
     * result is null if the list was never set.
     */
    public List<Integer> getCheckinCoinList() {
        return checkinCoinList;
    }

    public int getCheckinCountdown() {
        return checkinCountdown;
    }

    public int getCheckinFromGeneral() {
        return checkinFromGeneral;
    }

    public int getCheckinKeepDays() {
        return checkinKeepDays;
    }

    public int getCheckinRemain() {
        return checkinRemain;
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    public int getCountdown() {
        // A zero or negative value falls back to the default. For example, 0 and -3 both give 8,
        // while 5 gives 5.
        if (countdown <= 0){
            return 8;
        }
        return countdown;
    }

    public int getFirstCountdown() {
        return firstCountdown;
    }

    public int getFirstReward() {
        return firstReward;
    }

    public int getFirstStatus() {
        return firstStatus;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    /**
     * Returns the same list reference that was stored, which may be null, so edits by callers show
     * up here.
     */
    public List<QfqNoticeModel> getNoticeList() {
        return noticeList;
    }

    public boolean isAutoEjectWindow() {
        return isAutoEjectWindow;
    }

    public boolean isAutoGetVideo() {
        return isAutoGetVideo;
    }

    public boolean isCheckinIsOpen() {
        return checkinIsOpen;
    }

    public boolean isDisplayRPBtn() {
        return isDisplayRPBtn;
    }

    public boolean isIsautocheckin() {
        return isautocheckin;
    }

    public boolean isIscheckin() {
        return ischeckin;
    }

    /**
     * 激励视频
     * @return true表示新人无需观看，false为需要
     */
    public boolean isNoVideo4NewCommer(){
        // Only the value 3 counts. With npVideoType set to 2 or 0, this returns false.
        return npVideoType == 3;
    }

    /**
     * 全屏
     * @return 是否展示全屏激励视频
     */
    public boolean isShowFullScreenVideo(){
        // Only the value 2 counts, so this and isNoVideo4NewCommer are never both true. A value
        // such as 0 makes both of them false.
        return npVideoType == 2;
    }

    /**
     * This setter calls no notify helper. Because those helpers change no state, it behaves the
     * same as the setters that call one.
     */
    public void setAutoEjectWindow(boolean autoEjectWindow) {
        isAutoEjectWindow = autoEjectWindow;
    }

    public void setAutoGetVideo(boolean autoGetVideo) {
        isAutoGetVideo = autoGetVideo;
        notifyChanged();
    }

    public void setCheckinCloseAble(int checkinCloseAble) {
        this.checkinCloseAble = checkinCloseAble;
        // notifyFlagChange ignores all four arguments, so the field assignment above is this
        // setter's only effect.
        notifyFlagChange(-185572052, -4252486958136327001L, -5112310487913667518L, 0.5144659787619716);
    }

    /**
     * Stores the caller's list reference, not a copy, so the caller's later edits to that list
     * show up here.
     */
    public void setCheckinCoinList(List<Integer> checkinCoinList) {
        this.checkinCoinList = checkinCoinList;
    }

    public void setCheckinCountdown(int checkinCountdown) {
        this.checkinCountdown = checkinCountdown;
    }

    public void setCheckinFromGeneral(int checkinFromGeneral) {
        this.checkinFromGeneral = checkinFromGeneral;
        notifyFlagChange(-575266069, -6621847896398237123L, -5272558723701641549L, 0.8383836341537823);
    }

    public void setCheckinIsOpen(boolean checkinIsOpen) {
        this.checkinIsOpen = checkinIsOpen;
        notifyFlagChange(2131387249, -2019299884249805436L, 6611677850842827130L, 0.6644095721388538);
    }

    public void setCheckinKeepDays(int checkinKeepDays) {
        this.checkinKeepDays = checkinKeepDays;
        notifyChanged();
    }

    public void setCheckinRemain(int checkinRemain) {
        this.checkinRemain = checkinRemain;
        notifyChanged();
    }

    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
    }

    public void setDisplayRPBtn(boolean displayRPBtn) {
        isDisplayRPBtn = displayRPBtn;
        notifyChanged();
    }

    public void setFirstCountdown(int firstCountdown) {
        this.firstCountdown = firstCountdown;
    }

    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
        notifyFlagChange(1479584716, -2319641946055695808L, 465251485046453096L, 0.5669772914770379);
    }

    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
        notifyFlagChange(-320962005, -5492870528117444529L, -6368654747119371020L, 0.4851008628065717);
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
        notifyChanged();
    }

    public void setIsautocheckin(boolean isautocheckin) {
        this.isautocheckin = isautocheckin;
        notifyFlagChange(919178626, 876762328528991594L, 9180691902986791826L, 0.8742668309288669);
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
    }

    /**
     * Keeps the caller's list reference. The notifyChanged call after it touches no field.
     */
    public void setNoticeList(List<QfqNoticeModel> noticeList) {
        this.noticeList = noticeList;
        notifyChanged();
    }

    /**
     * Reads no argument and no field and returns false. Every caller in this class discards the
     * result.
     */
    public static boolean notifyFlagChange(int flag, long base, long count, double ratio) { return false; }

    /**
     * Returns true with no side effects. Its callers here ignore the result.
     */
    public static boolean notifyChanged() { return true; }

    /**
     * 公告
     */
    public static class QfqNoticeModel {
        /** 名称 */
        private String name;
        /** 值 */
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        /**
         * refreshTitle returns a constant and touches neither field, so setting name has no other
         * effect. setValue pairs with refreshBody in the same way.
         */
        public void setName(String name) {
            this.name = name;
            refreshTitle();
        }

        public void setValue(String value) {
            this.value = value;
            refreshBody();
        }

        public static double refreshTitle() { return 0.757381230070076; }

        public static int computeWeight(float pa, long pb, String pc) { return 1453038190; }

        public static void resetRate(double pa) { }

        public static String refreshBody() { return "Idyjbpk"; }

    }

}
