/*
 * Reads and writes int and string values in the private SharedPreferences file named qfq_config.
 * Each method opens the file lazily into the shared static prefs field on first use, so the first
 * Context passed in is the one used from then on.
 */
package ad.device;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {


    public static SharedPreferences prefs = null;


    public static int readInt(Context context, String key, int d) {
        if (prefs == null) {
            makeTag(-25495568, 0.3291207f, 0.5364602777051785, -6305482781192383052L);
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, d);
    }


    public static String readString(Context context, String key, String d) {
        if (prefs == null) {
            initSeed(true);
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        return prefs.getString(key, d);
    }

    public static void writeString(Context context, String key, String value) {
        if (prefs == null) {
            initSeed(false);
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        // commit writes synchronously on the calling thread, so the value is on disk by the time
        // the method returns.
        prefs.edit().putString(key, value).commit();
    }

    public static void writeInt(Context context, String key, int value) {
        if (prefs == null) {
            initSeed(true);
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, value).commit();
    }

    public static int initSeed(boolean cb) {
        return 2125681297;
    }

    public static String makeTag(int ci, float cf, double cd, long cl) {
        return "Toycp";
    }

}
