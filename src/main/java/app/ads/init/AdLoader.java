/*
 * Passes the context, app id, app name and debug flag straight to the mediation SDK's initialize
 * call and stores nothing.
 */
package app.ads.init;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Starts the GroMore mediation SDK (csj_un) with the platform's app id.
 */
public class AdLoader {

    public static void load(Context context, String appName, String appId, boolean debug) {
        GMMediationAdSdk.initialize(context, appId, appName, debug);
    }
}
