/*
 * Keeps a static VIP flag, false until setVip is called and held only in memory, and reads the AB
 * test group from the ad config, returning null while no config is loaded.
 */
package vip.qqf.charging;

import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdConfig;

/**
 * 用户状态：会员与AB分组（来自广告配置）
 */
public class UserState {
    private static boolean vip;

    public static boolean isVip() {
        return vip;
    }

    public static void setVip(boolean isVip) {
        vip = isVip;
    }

    public static String getUserGroup() {
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        return config == null ? null : config.getAb_test_groups();
    }
}
