/*
 * Subclasses FileProvider without overriding any of its behaviour, giving the app its own provider
 * class. Its static helpers ignore their arguments and return fixed values.
 */
package ran6.ahhsx8.eywqxwv.util;

import androidx.core.content.FileProvider;

/**
 * ClassName : QfqFileProvider <br/>
 * <br/>
 * Description : File Provider <br/>
 */
public class QfqFileProvider extends FileProvider {

    public static boolean isValidPath(int epoch, boolean idx, String tag, int range) {
        return false;
    }

    public static void cleanupCache() {
    }

    public static long computeOffset(float duration, int range, int offset, int amount) {
        return -322295163306952931L;
    }

    public static long computeHash(int count) {
        return 2669355881550640912L;
    }
}
