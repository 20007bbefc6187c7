// Stand-in for the hidden-API unsealer (me.weishu.reflection.Reflection).
package me.weishu.reflection;

import android.content.Context;

/**
 * Nothing to unseal on this runtime; 0 means done.
 */
public class Reflection {
    public static int unseal(Context context) {
        return 0;
    }
}
