/*
 * Hosts the settings screen: getLayoutId supplies activity_setting, init swaps a new
 * SettingFragment into R.id.container, and the page title is 设置.
 */
package vip.qqf.common_library.setting;

import vip.qqf.common_library.R;
import vip.qqf.common_library.base.BaseActivity;

public class SettingActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        // replace rather than add, so calling init again leaves a single fragment in the
        // container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, SettingFragment.newInstance())
                .commit();
    }

    /**
     * Returns a fixed value whatever its arguments, as do the other static helpers below.
     */
    public static String fakeText(float f, boolean z, float f1, int i) {
        return "Qosme";
    }

    public static void fakeNoop(int i) {}

    public static double fakeRate(int i, float f) {
        return 0.5275429937061569;
    }

    public static long fakeToken(float f) {
        return -8870535705558162821L;
    }

    @Override
    public String getPageTitle() {
        return "设置";
    }
}
