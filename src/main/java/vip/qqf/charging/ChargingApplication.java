package vip.qqf.charging;

import u381b.u4fd.u1eb8.u1d05.SdkConfig;

import vip.qqf.common_library.application.CommonApplication;

public class ChargingApplication extends CommonApplication {

    @Override
    public SdkConfig createQfqSdkConfig() {
        // Logging is on while debug mode and automatic reporting are off. The package name is
        // fixed here, not read from the context.
        SdkConfig.Builder builder = new SdkConfig.Builder();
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
