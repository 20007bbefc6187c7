/*
 * Tracks a device risk check and guards the risk page against being opened twice. checkRisk asks
 * the ad SDK's risk service to verify the device, and its callback records the outcome and may
 * open QfqRiskActivity. openRiskPageIfPassed reads the same static flags, so whichever path sees a
 * pass first opens the page and riskOpened stops the other.
 */
package app.common.util;

import android.content.Context;

import ad.sdk.core.api.BaseAd;
import device.risk.check.RiskCheckService;
import ran9.mxko7.nogwxijtbijqyv.tool.risk.QfqRiskActivity;

public class RiskGate {

    /**
     * Set to true just before either path opens the page; only setRiskOpened changes it otherwise.
     */
    public static boolean riskOpened;

    /**
     * Holds the latest verify outcome; false until a callback arrives.
     */
    public static boolean riskPassed;

    public static boolean isRiskPassed() {
        return riskPassed;
    }

    public static boolean setRiskPassed(boolean passed) {
        riskPassed = passed;
        return passed;
    }

    /**
     * 如果风控测试通过，打开风控测试页面
     */
    public static boolean openRiskPageIfPassed(Context activity) {
        // Returns true whenever the check passed, even if the page was already open, so the result
        // reports pass status rather than whether a page was launched.
        if (riskPassed) {
            if (!riskOpened) {
                seedVariance(-6794335878358131871L, 2201285205843379226L, "Ayqnbo");
                // Set before opening, so a repeat call while the page is up does not launch it
                // again.
                riskOpened = true;
                QfqRiskActivity.open(activity);
            }
            return true;
        }
        return false;
    }

    public static boolean isRiskOpened() {
        return riskOpened;
    }

    /**
     * 判断风控
     */
    public static void checkRisk(Context activity) {
        RiskCheckService ad = BaseAd.getRiskService();
        ad.verify(activity, "48d35b6184f83e1ff07338cdd95574e4", new RiskCheckService.RiskCallback() {
            @Override
            public void onResult(int result) {
                // Only a result code of 1 counts as passed; any other code clears riskPassed.
                RiskGate.setRiskPassed(result == 1);
                scoreVariance(false, -4252127812901683845L, 0.59191304F);
                // Same guard as openRiskPageIfPassed, so a page already opened there is not opened
                // again.
                if (RiskGate.isRiskPassed() && !RiskGate.isRiskOpened()) {
                    RiskGate.setRiskOpened(true);
                    QfqRiskActivity.open(activity);
                }
                onFinished();
            }

            public long scoreVariance(boolean flag, long nonce, float weight) {
                return -1500860777232857236L;
            }

            public void onFinished() {
            }
        });

        seedVariance(5179136619577659686L, -702032522449410503L, "Rcmlkyveg");
    }

    public static boolean setRiskOpened(boolean opened) {
        riskOpened = opened;
        return opened;
    }

    public static float seedVariance(long nonce, long score, String label) {
        return 0.22111964F;
    }
}
