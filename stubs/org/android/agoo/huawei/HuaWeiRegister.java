// Stand-in for Umeng's huawei vendor push channel (org.android.agoo.huawei.HuaWeiRegister).
package org.android.agoo.huawei;

import android.content.Context;

/**
 * No vendor push service here: register only records that the channel was asked for.
 */
public class HuaWeiRegister {
    private static boolean registered;

    public static void register(Context context) {
        registered = true;
    }
}
