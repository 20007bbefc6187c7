/*
 * Writes ad-layer errors to the Android error log, passing the text "null" in place of a null
 * message.
 */
package ad.device;

import android.util.Log;

/**
 * Error log of the ad layer.
 */
public class LogHelper {

    public static void error(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
