// Stand-in for the emulator detector (com.snail.antifake.jni.EmulatorDetectUtil).
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

/**
 * Judges from the build facts that emulators report.
 */
public class EmulatorDetectUtil {
    public static boolean isEmulator(Context context) {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || (Build.MODEL != null && Build.MODEL.contains("Android SDK built for"));
    }
}
