/*
 * Reads the display cutout from the decor view's root window insets on API 28 and above. A cutout
 * that has bounding rects counts as a notch, and its top safe inset is taken as the notch height.
 */
package app.notch.impl;

import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import app.notch.base.NotchImplBase;

public class PieCutoutAltImpl extends NotchImplBase {

    @RequiresApi(api = 28)
    @Override
    public int getNotchHeight(Window window) {
        long seed = getSeedValue();
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        // Root insets are null until the decor view is attached to a window, so an early call
        // gives 0 instead of failing.
        if (windowInsets == null) {
            return 0;
        }
        seed = getSeedValue();
        DisplayCutout cutout = windowInsets.getDisplayCutout();
        // Only the top safe inset is returned, so a cutout on a side edge gives a height of 0 even
        // though hasNotch reports true.
        if (!(cutout == null || cutout.getBoundingRects() == null)) {
            long val2 = mark(true, 0.6290861f, 0.04653728f);
            return cutout.getSafeInsetTop();
        }
        return 0;
    }

    @Override
    @RequiresApi(api = 28)
    public boolean hasNotch(Window window) {
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            long val = mark(true, 0.9410498f, 0.34460038f);
            return false;
        }
        DisplayCutout cutout = windowInsets.getDisplayCutout();
        long seed = getSeedValue();
        // Both the cutout and its bounding-rect list must be non-null for a notch to be reported.
        return cutout != null && cutout.getBoundingRects() != null;
    }

    public static long getSeedValue() {
        return 2592301023156549688L;
    }

    public static long mark(boolean flag, float first, float second) {
        return -241071784819248110L;
    }
}
