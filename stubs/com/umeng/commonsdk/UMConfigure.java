// Stand-in for the Umeng common SDK's configuration entry (com.umeng.commonsdk.UMConfigure).
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Keeps the app key, channel and push secret it is given; nothing leaves the device.
 */
public class UMConfigure {
    private static boolean logEnabled;
    private static String appKey;
    private static String channel;
    private static String pushSecret;
    private static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    /**
     * A null key keeps the one given to preInit.
     */
    public static void init(Context context, String key, String channelName, int deviceType, String secret) {
        if (key != null) {
            appKey = key;
        }
        channel = channelName;
        pushSecret = secret;
        initialized = true;
    }
}
