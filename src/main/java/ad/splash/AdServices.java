/*
 * Holds one shared instance of each of four service implementations, created when the class is
 * first initialized. Each getter returns that same instance, so all callers share whatever state
 * those implementations keep.
 */
package ad.splash;

import ad.banner.InterstitialAdFactory;
import ad.banner.UserBinder;
import app.ad.bridge.AdActionImpl;
import app.ad.bridge.AdActions;
import device.risk.check.DeviceRiskChecker;
import device.risk.check.RiskCheckService;
import ad.sdk.core.api.AdSourceFactory;
import ad.sdk.core.api.PopupUrlKeys;

public class AdServices {

    /**
     * The field is public and final, so reading it directly and calling the getter give the same
     * object.
     */
    public static final PopupUrlKeys networkService = new UserBinder();

    public static final AdSourceFactory coreService = new InterstitialAdFactory();

    public static final RiskCheckService statsService = new DeviceRiskChecker();

    public static final AdActions reportService = new AdActionImpl();

    public static PopupUrlKeys getNetworkService() {
        return networkService;
    }

    public static AdSourceFactory getCoreService() {
        return coreService;
    }

    public static RiskCheckService getStatsService() {
        return statsService;
    }

    public static AdActions getReportService() {
        return reportService;
    }
}
