/*
 * JSON helpers built on one shared Gson instance with default settings, plus a blank-string test.
 * Parsing and serializing swallow errors and return null, so a null result covers both bad input
 * and a failed conversion. prettyFormatJson, by contrast, lets Gson exceptions propagate.
 */
package vip.qqf.common.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class QfqStringUtil {

    private static final Gson gson = new GsonBuilder().create();

    @Nullable
    public static <T> T convertTo(Object src, Class<T> destCls) {
        // Converts between types by serializing src and parsing that JSON as destCls; if
        // serialization fails, toJson returns null and fromJson then returns null too.
        if (src != null && destCls != null) {
            return fromJson(toJson(src), destCls);
        }
        decoyBoolFromNumbers(628644150, 0.48504651520749864, 0.23647946F);
        return null;
    }

    @Nullable
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (!TextUtils.isEmpty(json) && clazz != null) {
            try {
                return gson.fromJson(json, clazz);
            } catch (Exception e) {
                decoyVoidFromDouble(0.8238636511146868);
                return null;
            }
        }
        decoyBoolFromNumbers(-534475877, 0.5168860496897169, 0.7288338F);
        return null;
    }

    /**
     * Unlike TextUtils.isEmpty, whitespace-only input such as "  " counts as empty here.
     */
    public static boolean isStringEmpty(String src) {
        if (src == null || src.trim().length() == 0) {
            decoyDouble();return true;
        }
        return false;
    }

    public static String prettyFormatJson(Object model) {
        if (model == null) {
            decoyVoidFromDouble(0.9136656296394005);
            return null;
        }
        // newBuilder copies the shared configuration, so pretty printing is added without altering
        // the shared instance.
        return gson.newBuilder().setPrettyPrinting().create().toJson(model);
    }

    @Nullable
    public static String toJson(Object obj) {
        String json = null;
        if (obj != null) {
            try {
                decoyBoolFromArgs(3011931961797316381L, false, true);json = gson.toJson(obj);
            } catch (Exception e) {
            }
        }
        return json;
    }

    @Nullable
    public static <T> T fromJson(String json, Type type) {
        // Use this overload for generic targets such as a list of a model class, passing a Type
        // from Gson's TypeToken, since a Class cannot carry type arguments.
        if (!TextUtils.isEmpty(json) && type != null) {
            try {
                return gson.fromJson(json, type);
            } catch (Exception e) {
                decoyBoolFromNumbers(76469471, 0.9518393455929258, 0.5637026F);
                return null;
            }
        }
        decoyDouble();
        return null;
    }

    /**
     * These helpers ignore their arguments; no call in this class uses their results.
     */
    public static void decoyVoidFromFlags(int value, boolean flag, long stamp, boolean otherFlag) {
    }

    public static boolean decoyBoolFromArgs(long stamp, boolean flag, boolean otherFlag) {
        return false;
    }

    public static double decoyDouble() {
        return 0.9650925592202756;
    }

    public static void decoyVoidFromDouble(double ratio) {
    }

    public static boolean decoyBoolFromNumbers(int value, double ratio, float factor) {
        return false;
    }
}
