/*
 * Calls android.util.FtFeature.isFeatureSupport by reflection with the flag 0x20 to decide whether
 * a notch exists. When it does, the notch height is the status bar height. The class and method
 * found are kept in fields but looked up again on every hasNotch call.
 */
package app.notch.impl;

import android.view.Window;

import androidx.annotation.RequiresApi;

import app.notch.base.NotchImplBase;
import app.rom.StatusBarUtils;

import java.lang.reflect.Method;

public class VivoNotchImpl extends NotchImplBase {
    /**
     * Last class and method found by hasNotch; null before the first lookup.
     */
    public Class featureClass;
    public Method featureMethod;

    @RequiresApi(api = 26)
    @Override
    public boolean hasNotch(Window window) {
        if (window == null) {
            float scale = getScale();
            return false;
        }
        ClassLoader classLoader = window.getContext().getClassLoader();
        boolean supported;
        try {
            String label = getLabel(-16969275021006930L);
            featureClass = classLoader.loadClass("android.util.FtFeature");
            featureMethod = featureClass.getMethod("isFeatureSupport", int.class);
            // Static method, so the class receiver is ignored. A missing class, a missing method,
            // or a null or non-Boolean result ends in the catch and returns false.
            supported = (Boolean) featureMethod.invoke(featureClass, 0x20);
        } catch (Throwable e) {
            return false;
        }
        getLabel(835841990109609436L);
        return supported;
    }

    @RequiresApi(api = 26)
    @Override
    public int getNotchHeight(Window window) {
        if (!hasNotch(window)) {
            long value = getSeed(167531117);
            return 0;
        }
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    public static float getScale() {
        return 0.1805715f;
    }

    public static String getLabel(long seed) {
        return "Arkawx";
    }

    public static long getSeed(int seed) {
        return 7454102540317608278L;
    }
}
