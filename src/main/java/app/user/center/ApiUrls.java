/*
 * Picks the base address of each backend service by reading the SDK config's beta flag: the test
 * host when it is set, the production host otherwise. Each getter rereads the flag, so a change
 * shows up on the next call.
 */
package app.user.center;

import ran6.ahhsx8.eywqxwv.sdk.QfqManager;

/**
 * API地址定义
 */
public class ApiUrls {

    /**
     * Not cached; every getter below calls this each time.
     */
    public static boolean isTestEnv() {
        return QfqManager.getInstance().getConfig().isBeta();
    }

    public static String getApiBaseUrl() {
        return isTestEnv() ? "http://beta-api.test-host.example/" :
                "https://api.app-host.example/v2/";
    }

    public static String getWebBaseUrl() {
        return isTestEnv() ? "http://web-test.app-host.example/" :
                "https://web.app-host.example/";
    }

    public static String getNbBaseUrl() {
        return isTestEnv() ? "http://api.test.app-host.example/" :
                "https://api.app-host.example/";
    }

    public static String getYoumengBaseUrl() {
        return isTestEnv() ? "http://stats.test-host.example/" :
                "https://api.app-host.example/v2/";
    }

    public static String getWeb3BaseUrl() {
        return isTestEnv() ? "https://web3-test.app-host.example/" :
                "https://web3.app-host.example/";
    }
}
