/*
 * Plain data holder for remote A/B switches and numbers. Only getters are defined, so values enter
 * through the fields themselves, not through this class's methods. Anything absent stays null,
 * false or 0.
 */
package ran6.ahhsx8.eywqxwv.ab;

/**
 * AB测试配置（Home/PullUpAppConfigConfig）
 */
public class ABTestConfig {
    // 悬浮入口：receivecash 提现挂件，collectdebris 集碎片
    private String floatEntrance;
    /**
     * Unset flags read false, so each of these interaction options stays off unless it is turned
     * on.
     */
    private boolean showInteractionAfterSplash;
    private boolean hideInteractionAfterSigning;
    private boolean showInteractionAfterDialogClose;
    // 新人红包视频："类型,广告位"
    private String newcomerAdCode;
    private boolean supportWriteCalendar;
    private int maxPacketTimes;
    private boolean showFloatPacket;
    private int tabClickInterval;
    private boolean nativeWithdraw;
    // 二次开屏超时（秒）
    private int splash2Time;
    /**
     * The only field with a setter, so holders of this object can change its expiry after it is
     * filled.
     */
    private long expiredAt;

    public String getFloatEntrance() {
        return floatEntrance;
    }

    public boolean isShowInteractionAfterSplash() {
        return showInteractionAfterSplash;
    }

    public boolean isHideInteractionAfterSigning() {
        return hideInteractionAfterSigning;
    }

    public boolean isShowInteractionAfterDialogClose() {
        return showInteractionAfterDialogClose;
    }

    public String getNewcomerAdCode() {
        return newcomerAdCode;
    }

    public boolean isSupportWriteCalendar() {
        return supportWriteCalendar;
    }

    public int getMaxPacketTimes() {
        return maxPacketTimes;
    }

    public boolean isShowFloatPacket() {
        return showFloatPacket;
    }

    public int getTabClickInterval() {
        return tabClickInterval;
    }

    public boolean isNativeWithdraw() {
        return nativeWithdraw;
    }

    public int getSplash2Time() {
        return splash2Time;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }
}
