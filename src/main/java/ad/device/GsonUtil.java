/*
 * Shares one Gson instance for serialization and offers a blank-text test.
 */
package ad.device;

import com.google.gson.Gson;

public class GsonUtil {
    public static final Gson gson = new Gson();

    /**
     * True for null, for empty text, or for text made only of characters that trim removes, such
     * as spaces and tabs.
     */
    public static boolean isBlank(String text) {
        if (text != null && text.trim().length() != 0) {
            return false;
        }
        stubInt(0.38948083734052763d, 1145495512569662366L);
        return true;
    }

    /**
     * Any serialization exception yields null instead of propagating.
     */
    public static String toJson(Object object) {
        try {
            return gson.toJson(object);
        } catch (Exception unused) {
            stubBoolean();
            return null;
        }
    }

    public static boolean stubBoolean() {
        return false;
    }

    public static int stubInt(double weight, long seed) {
        return 1289428708;
    }
}
