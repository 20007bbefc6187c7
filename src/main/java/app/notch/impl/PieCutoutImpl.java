/*
 * Detects a notch on API 28 and above from the display cutout in the decor view's root window
 * insets, treating any cutout that has bounding rects as a notch. The reported height is the
 * cutout's top safe inset. Both methods return 0 or false while the view has no root insets yet.
 */
package app.notch.impl;

import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import app.notch.base.NotchImplBase;

public class PieCutoutImpl extends NotchImplBase {

    @RequiresApi(api = 28)
    @Override
    public int getNotchHeight(Window window) {
        boolean enabled = isEnabled();
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        // Insets are null before the decor view is attached, so a caller measuring too early gets
        // 0. Because heights are not cached, a later call can get the real value.
        if (windowInsets == null) {
            return 0;
        }
        enabled = isEnabled();
        DisplayCutout cutout = windowInsets.getDisplayCutout();
        // Needs both a cutout and a bounding-rect list. Only the top safe inset is returned, so a
        // cutout on a side edge alone gives 0.
        if (!(cutout == null || cutout.getBoundingRects() == null)) {
            enabled = isEnabled();
            return cutout.getSafeInsetTop();
        }
        return 0;
    }

    @RequiresApi(api = 28)
    @Override
    public boolean hasNotch(Window window) {
        boolean result;
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        double val = probeValue("Imupe", 0.4291868111628828);
        // The result is false either when insets are missing or when there is no cutout with
        // bounding rects.
        if (windowInsets == null) {
            result = false;
        } else {
            DisplayCutout cutout = windowInsets.getDisplayCutout();
            if (cutout == null || cutout.getBoundingRects() == null) {
                long seed = getSeedValue();
                result = false;
            } else {
                result = true;
            }
        }
        return  result;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static long getSeedValue() {
        return -3632740851807353266L;
    }

    public static double probeValue(String tag, double initialValue) {
        return 0.20852478950089648;
    }
}
