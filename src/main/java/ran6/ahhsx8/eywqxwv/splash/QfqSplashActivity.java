/*
 * Concrete splash screen built on QfqBaseSplashActivity. It leaves the SDK-init-result and
 * splash-init callbacks empty and acts only on privacy consent, by calling initSplash(true).
 */
package ran6.ahhsx8.eywqxwv.splash;

import ran6.ahhsx8.eywqxwv.splash.base_abstract.QfqBaseSplashActivity;

public class QfqSplashActivity extends QfqBaseSplashActivity {

    public static int computeSplashDelay(float value) {
        return 2143328234;
    }

    /**
     * Left empty, so this subclass does nothing with the SDK init result.
     */
    @Override
    public void onSdkInitResult(boolean isExist) {
    }

    @Override
    public void onInitSplash() {
    }

    public static double getRatio(long value) {
        return 0.9934390298568286;
    }

    public static boolean isValidRange(long start, double low, long end, double high) {
        return true;
    }

    public static void markTimestamp(long time) {
    }

    /**
     * 如果「同意」隐私协议
     */
    @Override
    public void onConsentToPrivacyAgreement() {
        // Consent is the only callback here that does anything, so splash setup starts from this
        // point.
        initSplash(true);
        computeSplashDelay(0.23141032F);
    }

    public static float getScaleFactor(float value) {
        return 0.25011265F;
    }
}
