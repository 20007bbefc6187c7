/*
 * Supplies CommonApplication with its SDK and update configuration, built once with fixed app id
 * and key, an empty channel, debug off, logging on, automatic reporting off and this package name.
 */
package vip.qqf.charging;

import app.update.model.AppUpdateInfo;

import vip.qqf.common_library.application.CommonApplication;

public class ChargingApplication extends CommonApplication {

    @Override
    public AppUpdateInfo createQfqSdkConfig() {
        AppUpdateInfo.Builder builder = new AppUpdateInfo.Builder();
        builder.setAppId("YOUR_APP_ID");
        builder.setKey("YOUR_APP_KEY");
        builder.setChannel("");
        builder.setDebug(false);
        builder.setEnableLog(true);
        builder.setPackageName("vip.qqf.charging");
        builder.setEnableAutoReport(false);
        return builder.build();
    }

}
