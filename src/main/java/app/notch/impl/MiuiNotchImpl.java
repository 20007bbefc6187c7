/*
 * Decides whether a notch exists by reading a vendor system property through reflection, and then
 * uses the status bar height as the notch height.
 */
package app.notch.impl;

import android.annotation.SuppressLint;
import android.view.Window;

import app.notch.base.NotchImplBase;
import app.rom.StatusBarUtils;

/**
 * MIUI marks a notch with the system property ro.miui.notch = 1. When it is set, the height
 * reported is the status bar height.
 */
public class MiuiNotchImpl extends NotchImplBase {

    @Override
    public boolean hasNotch(Window window) {
        return "1".equals(getSystemProperty("ro.miui.notch"));
    }

    @Override
    public int getNotchHeight(Window window) {
        // hasNotch ignores its window, so the null check here only guards getContext. No notch
        // gives 0.
        if (window == null || !hasNotch(window)) {
            return 0;
        }
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    // android.os.SystemProperties is hidden, so it is read by reflection. Any failure reads as "".
    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            // Calls the static get(key, default) with an empty default, so a missing property also
            // comes back empty and hasNotch is false.
            Object value = clazz.getMethod("get", String.class, String.class).invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
