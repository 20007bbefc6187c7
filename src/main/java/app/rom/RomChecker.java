/*
 * Identifies the device vendor by substring matches against the lowercased manufacturer string.
 * That string is read once, when the single shared instance is built.
 */
package app.rom;

import android.os.Build;

/**
 * Tells the vendor ROM apart by Build.MANUFACTURER.
 */
public class RomChecker {

    private static volatile RomChecker instance;

    private final String manufacturer;

    private RomChecker() {
        // A null manufacturer becomes empty, so every check returns false instead of throwing.
        manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
    }

    public static RomChecker getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (RomChecker.class) {
                if (instance == null) {
                    instance = new RomChecker();
                }
            }
        }
        return instance;
    }

    public boolean isHuawei() {
        // Either of two substrings counts as this vendor.
        return manufacturer.contains("huawei") || manufacturer.contains("honor");
    }

    public boolean isMiui() {
        return manufacturer.contains("xiaomi");
    }

    public boolean isVivo() {
        return manufacturer.contains("vivo");
    }

    public boolean isOppo() {
        return manufacturer.contains("oppo");
    }

    public boolean isSamsung() {
        return manufacturer.contains("samsung");
    }
}
