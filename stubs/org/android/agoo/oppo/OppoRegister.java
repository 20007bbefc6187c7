// Stand-in for Umeng's oppo vendor push channel (org.android.agoo.oppo.OppoRegister).
package org.android.agoo.oppo;

import android.content.Context;

/**
 * No vendor push service here: register only keeps the credentials it was given.
 */
public class OppoRegister {
    private static String appId;
    private static String appKey;

    public static void register(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
