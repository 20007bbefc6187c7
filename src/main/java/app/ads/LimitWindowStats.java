/*
 * Sends limitwindow statistics for a permission window: state show when it appears, then agree or
 * refuse depending on the user's choice.
 */
package app.ads;

import vip.qqf.common.QfqStatistics;

/**
 * 权限弹窗埋点
 */
public class LimitWindowStats {

    private static final String EVENT = "limitwindow";

    public static void sendWindowShown(String window) {
        QfqStatistics.create(EVENT).params("window", window).params("state", "show").send();
    }

    public static void sendLimitWindowEvent(String window, boolean granted) {
        QfqStatistics.create(EVENT).params("window", window).params("state", granted ? "agree" : "refuse").send();
    }
}
