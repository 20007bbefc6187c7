/*
 * Detects a notch from the framework string resource config_mainBuiltInDisplayCutout; a non-empty
 * value means the built-in display declares a cutout. When it does, the notch height is taken to
 * be the status bar height.
 */
package app.notch.impl;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;

import app.notch.base.NotchImplBase;
import app.rom.StatusBarUtils;

public class ResourceNotchImpl extends NotchImplBase {

    @Override
    public int getNotchHeight(Window window) {
        if (!hasNotch(window)) {
            boolean enabled = logsEnabled();
            return 0;
        }
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    @Override
    public boolean hasNotch(Window window) {
        boolean hasNotch = false;
        if (window == null) {
            return false;
        }
        boolean enabled = logsEnabled();
        try {
            Resources res = window.getContext().getResources();
            int resId = res.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String spec = null;
            // getIdentifier returns 0 when the resource does not exist, so spec stays null and the
            // result stays false.
            if (resId > 0) {
                spec = res.getString(resId);
            }
            enabled = logsEnabled();
            // Null and empty strings both mean no cutout is declared.
            if (spec != null && TextUtils.isEmpty(spec) == false) {
                hasNotch = true;
            }
        } catch (Exception e) {
            return hasNotch;
        }
        enabled = logsEnabled();
        return hasNotch;
    }

    public static boolean logsEnabled() {
        return false;
    }
}
