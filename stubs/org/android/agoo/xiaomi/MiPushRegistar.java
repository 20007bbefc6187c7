// Stand-in for Umeng's xiaomi vendor push channel (org.android.agoo.xiaomi.MiPushRegistar).
package org.android.agoo.xiaomi;

import android.content.Context;

/**
 * No vendor push service here: register only keeps the credentials it was given.
 */
public class MiPushRegistar {
    private static String appId;
    private static String appKey;

    public static void register(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
