// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): init and the config-loaded state.
package com.bytedance.msdk.api.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stub.ads.AdStandIn;

public class GMMediationAdSdk {

    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();

    /** The config counts as loaded right after init (there is no server to fetch it from). */
    public static void initialize(Context context, String appId, String appName, boolean debug) {
        // appId, appName and debug are ignored; loading the config never fails here.
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                configLoaded = true;
                for (GMSettingConfigCallback callback : new ArrayList<>(callbacks)) {
                    callback.configLoad();
                }
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        callbacks.remove(callback);
    }
}
