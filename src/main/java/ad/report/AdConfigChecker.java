/*
 * Builds the three config reports in a fixed order (switches, platforms, mediation) and logs each
 * at error level under one tag.
 */
package ad.report;

import ad.device.LogHelper;

/**
 * Debug check of the ad config: logs the switches, the platforms and the mediation settings.
 */
public class AdConfigChecker {

    public static final String TAG = "QfqAdConfigCheck";

    public static void start() {
        ConfigItem[] items = {
                new SwitchReport("广告开关"),
                new PlatformAdReport("广告平台"),
                new UnionAdReport("聚合广告")
        };
        for (ConfigItem item : items) {
            // Each report is guarded on its own, so a report that throws logs its exception and
            // the remaining reports still print.
            try {
                LogHelper.error(TAG, item.buildReport());
            } catch (Exception e) {
                LogHelper.error(TAG, e.toString());
            }
        }
    }
}
