/*
 * Thin static wrapper that hands the context to StatusBarUtil and returns its height unchanged.
 */
package app.rom;

import android.content.Context;

import ad.device.StatusBarUtil;

/**
 * Status bar height for the notch implementations.
 */
public class StatusBarUtils {

    // Set by NotchManager.getInstance.
    public static boolean initialized = false;

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }
}
