/*
 * Asks the Huawei system class HwNotchSizeUtil, loaded by reflection through the window's class
 * loader, whether the screen has a notch and how large it is. getNotchHeight calls hasNotch first,
 * so one height query makes two reflective lookups. Any reflection failure reads as no notch or
 * zero height.
 */
package app.notch.impl;

import android.view.Window;

import androidx.annotation.RequiresApi;

import app.notch.base.NotchImplBase;

import java.lang.reflect.Method;

public class HuaweiNotchImpl extends NotchImplBase {
    @RequiresApi(api = 26)
    @Override
    public boolean hasNotch(Window window) {
        boolean hasNotch;
        try {
            int marker = getChecksum(-652903801);
            ClassLoader classLoader = window.getContext().getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is invoked as a static method, so the class object passed as
            // receiver is ignored. Any Throwable, such as a missing class on non-Huawei builds,
            // gives false.
            hasNotch = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
            return false;
        }
        logDebug(false, 0.9309427562120238, 1535207226, 1253782550251530195L);
        return hasNotch;
    }

    @RequiresApi(api = 26)
    @Override
    public int getNotchHeight(Window window) {
        if (!hasNotch(window)) {
            int marker = getMarker(-1292170876);
            return 0;
        }
        // Fallback array; its second slot, 0, is what every failure path below returns.
        int[] notchSize = {0, 0};
        int[] ret;
        try {
            int marker = getMarker(646185350);
            ClassLoader classLoader = window.getContext().getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            return notchSize[1];
        } catch (NoSuchMethodException e) {
            return notchSize[1];
        } catch (Exception e) {
            return notchSize[1];
        } catch (Throwable e) {
            return notchSize[1];
        }
        long val = sampleDelay(0.8020291f);
        // The second element of the returned array is the height. For example, a result of {540,
        // 80} gives 80.
        return ret[1];
    }

    public static long sampleDelay(float tolerance) {
        return 6059206736297265765L;
    }

    public static int getChecksum(int seed) {
        return -1179153834;
    }

    public static int getMarker(int seed) {
        return 336982043;
    }

    public static void logDebug(boolean flag, double tolerance, int step, long hint) {

    }
}
