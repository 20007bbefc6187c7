// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): init; the load manager exists only after init.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static boolean init(Context context, SdkConfig config) {
        if (config == null || config.appId == null) {
            return false;
        }
        loadManager = new KsLoadManager(context);
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
