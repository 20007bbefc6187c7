/*
 * Static front of the ad SDK. Init and privacy calls are forwarded to SdkInitializer, and the
 * getters return the services held by AdServices, so callers use neither class directly. The
 * four-argument init reports its result to PrivacyConfig, and agreePrivacy changes the consent
 * later.
 */
package ad.sdk.core.api;

import android.app.Application;

import ad.splash.AdServices;
import ad.splash.SdkInitializer;
import app.ad.bridge.AdActions;
import device.risk.check.RiskCheckService;

/**
 * Entry of the ad SDK: init, and the services made once in AdServices.
 */
public final class BaseAd {

    /**
     * No instances; every member is static.
     */
    private BaseAd() {
    }

    /**
     * Starts the X5 web core.
     */
    public static void init(Application application) {
        SdkInitializer.initTbsCore(application);
    }

    /**
     * Starts the ad SDK in the main process.
     */
    public static void init(Application application, AdEventListener config, boolean privacyGranted, PrivacyConfig callback) {
        SdkInitializer.initIfMainProcess(application, config, privacyGranted, callback);
    }

    public static void agreePrivacy(boolean granted, PrivacyConfig callback) {
        SdkInitializer.updateConfig(granted, callback);
    }

    public static void checkChannelMatch(AdEntry callback) {
        SdkInitializer.registerAdEntry(callback);
    }

    public static AdSourceFactory getInstance() {
        return AdServices.getCoreService();
    }

    /**
     * The getter names here differ from the AdServices methods they call, e.g. the user service
     * comes from getNetworkService.
     */
    public static PopupUrlKeys getUserService() {
        return AdServices.getNetworkService();
    }

    public static RiskCheckService getRiskService() {
        return AdServices.getStatsService();
    }

    public static AdActions getActions() {
        return AdServices.getReportService();
    }
}
