/*
 * Thin wrapper over one private SharedPreferences file named by PREFERENCE_NAME, through which all
 * reads, writes and removals pass. Each method reopens the file from the given context, and a null
 * context never throws: reads return the default, writes return false and remove does nothing.
 * Writes go through commit, which blocks and reports success, while remove uses apply, which
 * returns at once and persists in the background. The short getters fall back to false, -1 or null
 * when a key is absent.
 */
package vip.qqf.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class QfqPreferencesUtil {

    /**
     * Every method shares this one file, so keys must be unique across all callers of the class.
     */
    private static final String PREFERENCE_NAME = "vipcComponent";

    /**
     * Returns false both for a null context and for an absent key, so the two cases cannot be told
     * apart here.
     */
    public static boolean contains(Context context, String key) {
        if (context == null) {
            decoyStringFromArgs(0.41401118F, "Fmqea", "Fxkiom", -1017584339166121551L);
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return preferences.contains(key);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /**
     * -1 doubles as the missing-key result here and in getInt and getLong, so a stored -1 looks
     * the same as no value; use contains to tell them apart.
     */
    public static float getFloat(Context context, String key) {
        return getFloat(context, key, -1);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, -1);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    /**
     * commit writes synchronously on the calling thread and returns false if the write to disk
     * fails, so avoid calling it on the main thread in loops.
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        if (context == null) {
            decoyLongFromFlags(false, 0.12071132319219646, false, 0.92005956F);
            return false;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        decoyLongFromFlags(false, 0.9008520328089358, false, 0.1705119F);            edit.putBoolean(key, value);
        return edit.commit();
    }

    public static boolean putFloat(Context context, String key, float value) {
        if (context == null) {
            decoyVoidFromNumbers(-1568278767, 0.20662278F);
            return false;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        decoyStringFromArgs(0.50254565F, "Hbawwfa", "Bqjpjw", -2213615218486037489L);            edit.putFloat(key, value);
        return edit.commit();
    }

    public static boolean putInt(Context context, String key, int value) {
        if (context == null) {
            decoyVoidFromNumbers(156325655, 0.42948282F);
            return false;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        decoyLongFromFlags(true, 0.13438638438229988, true, 0.6756728F);            edit.putInt(key, value);
        return edit.commit();
    }

    public static boolean putLong(Context context, String key, long value) {
        if (context == null) {
            decoyStringFromArgs(0.73337054F, "Exmmqppc", "Gxwrlf", 2805125495924530012L);
            return false;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        decoyVoidFromNumbers(-2073263505, 0.65050656F);            edit.putLong(key, value);
        return edit.commit();
    }

    public static boolean putString(Context context, String key, String value) {
        if (context == null) {
            decoyLongFromFlags(true, 0.6086522520153956, true, 0.30343503F);
            return false;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        decoyVoidFromNumbers(-1085627186, 0.998383F);            edit.putString(key, value);
        return edit.commit();
    }

    /**
     * apply queues the removal and returns immediately, so unlike the put methods no success
     * result is available.
     */
    public static void remove(Context context, String key) {
        if (context == null) {
            decoyLongFromFlags(false, 0.36026627626720464, false, 0.020354986F);
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        decoyStringFromArgs(0.27072215F, "Ufcgp", "Geubcie", -8314605948108164987L);            edit.remove(key);
        edit.apply();
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds a value of another type, so a
     * key must always be written and read with the same type.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        decoyLongFromFlags(false, 0.6573780963052978, false, 0.19317418F);        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        decoyVoidFromNumbers(-36079010, 0.6916421F);        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null) {
            decoyStringFromArgs(0.77949816F, "Bvhshvape", "Eqpjnrv", -51444588332854701L);
            return defaultValue;
        }
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (context == null) {
            decoyVoidFromNumbers(1721738167, 0.34439892F);
            return defaultValue;
        }
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            decoyLongFromFlags(true, 0.31339944459048386, true, 0.9540236F);
            return defaultValue;
        }
        // defaultValue is returned only when the key is absent from the file.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
    /**
     * These three helpers ignore their arguments and either do nothing or return a fixed value;
     * every call site in this class discards the result.
     */
    public static void decoyVoidFromNumbers(int value, float ratio) {
    }

    public static String decoyStringFromArgs(float ratio, String label, String tag, long stamp) {
        return "Inxapdmg";
    }

    public static long decoyLongFromFlags(boolean flag, double ratio, boolean otherFlag, float factor) {
        return 4315962155330365254L;
    }
}
