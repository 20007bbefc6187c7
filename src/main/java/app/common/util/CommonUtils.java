/*
 * Static shortcuts that forward two vendor checks to the shared RomChecker instance.
 */
package app.common.util;

import app.rom.RomChecker;

public class CommonUtils {

    public static boolean isXiaomi() {
        return RomChecker.getInstance().isMiui();
    }

    public static boolean isVivo() {
        return RomChecker.getInstance().isVivo();
    }
}
