// Stand-in for Umeng's vivo vendor push channel (org.android.agoo.vivo.VivoRegister).
package org.android.agoo.vivo;

import android.content.Context;

/**
 * No vendor push service here: register only records that the channel was asked for.
 */
public class VivoRegister {
    private static boolean registered;

    public static void register(Context context) {
        registered = true;
    }
}
