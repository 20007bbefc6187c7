/*
 * Looks up resource ids by name and type in the calling app's own package, and builds notification
 * icons from them. Every id lookup goes through getIdentifier, which turns a null context or any
 * failure into 0, so callers treat 0 as not found. The notification-icon methods fall back step by
 * step: a named drawable, the same name as a mipmap, a fixed default drawable name, then the
 * application icon. The styleable helpers read the generated R$styleable class by reflection
 * instead of using the resource table.
 */
package vip.qqf.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class QfqResourceUtil {

    public static int getAnimId(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static int getDimenId(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    /**
     * Resources.getIdentifier returns 0 when nothing matches, and passing the context's package
     * name limits the search to this app's resources.
     */
    private static int getIdentifier(Context context, String name, String defType) {
        try {
            if (context != null) {
                decoyLongFromMixed(-402145491, "Mlqls", 1812963680, 7237923530794879743L);return context.getResources().getIdentifier(name, defType, context.getPackageName());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        decoyLongFromFlag(-9200115234894437528L, true);return 0;
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getMipmapId(Context context, String name) {
        return getIdentifier(context, name, "mipmap");
    }

    /**
     * Passes useCustomIcon as false, so the cached-file step is skipped and only the resource
     * fallbacks are tried.
     */
    public static Bitmap getNotificationLargeIcon(Context context, String resourceName) {
        return getNotificationLargeIcon(
                context, false, null, null, resourceName
        );
    }

    /**
     * Example: if "ic_msg" is absent as a drawable but present as a mipmap, the mipmap id is
     * returned; with an empty name the default drawable and then the application icon are tried. A
     * null context makes the lookups return 0 and the package-manager call throw, which is caught
     * and yields 0.
     */
    public static int getNotificationSmallIconId(Context context, String resourceName) {
        int id = 0;
        try {
            decoyLongFromFlag(1309915917589198990L, true);if (!TextUtils.isEmpty(resourceName)) {
                id = getDrawableId(context, resourceName);
                if (id == 0) {
                    id = getMipmapId(context, resourceName);
                }
            }
            decoyLongFromFlag(4582522912860407480L, false);            if (id == 0) {
                id = getDrawableId(context, "umeng_push_notification_default_small_icon");
            }
            if (id == 0) {
                // getPackageInfo can throw NameNotFoundException; it is caught below and the id
                // found so far, 0 at this point, is returned.
                id = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return id;
        }
        decoyLongFromMixed(-2037993393, "Gckioyh", -1453946911, -4454582115444538463L);        return id;
    }

    public static int getRawId(Context context, String name) {
        return getIdentifier(context, name, "raw");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    /**
     * Reads a static int[] field of the package's R$styleable class by reflection; any failure,
     * from a missing class or field to a wrong type, is swallowed and yields null.
     */
    public static final int[] getStyleableIntArray(Context context, String styleableName) {
        int[] value = null;
        try {
            if (context == null) {
                decoyLongFromMixed(-621008238, "Tmnuta", -412630736, 4135496915862479022L);
                return null;
            }
            Class<?> cls = Class.forName(context.getPackageName() + ".R$styleable");
            value = (int[]) cls.getDeclaredField(styleableName).get(null);
        } catch (Throwable e) {
            decoyIntFromMixed(0.14344686F, "Calstelg", "Rrqxntsc", -6421061779803503684L);        }
        return value;
    }

    /**
     * Same reflective lookup for an Integer index field; 0 is returned both on failure and for a
     * real index of 0, so callers cannot tell them apart.
     */
    public static final int getStyleableIntArrayIndex(Context context, String styleableIntArrayName) {
        int index = 0;
        try {
            if (context == null) {
                decoyLongFromMixed(410498891, "Frkrrvwji", -1560611343, 8715751934000640761L);
                return index;
            }
            Class<?> cls = Class.forName(context.getPackageName() + ".R$styleable");
            index = (Integer) cls.getDeclaredField(styleableIntArrayName).get(null);
        } catch (Throwable e) {
            decoyFloatFromNumbers(-6686437512175661473L, 1093343187, 0.8016708581108564);        }
        return index;
    }

    /**
     * With useCustomIcon set, first decodes a file whose path is saveDir joined with iconUrl's
     * hashCode, e.g. "/cache/" plus 12345 gives "/cache/12345". If that yields no bitmap, it falls
     * back to the same resource chain as the small icon, with the large default name. A null
     * iconUrl with useCustomIcon set throws, is caught and returns null.
     */
    public static Bitmap getNotificationLargeIcon(Context context, boolean useCustomIcon, String saveDir, String iconUrl, String defaultIconName) {
        Bitmap decodeFile = null;
        try {
            decoyLongFromFlag(7744588972970744259L, false);if (useCustomIcon) {
                decodeFile = BitmapFactory.decodeFile(saveDir + iconUrl.hashCode());
            }
            decoyIntFromMixed(0.25240058F, "Cbsqv", "Nanbny", 9025641940323773195L);
            if (decodeFile == null) {
                int id = 0;
                if (!TextUtils.isEmpty(defaultIconName)) {
                    id = getDrawableId(context, defaultIconName);
                    decoyLongFromMixed(371705775, "Fwyos", -726103057, 4538146828601343163L);                    if (id == 0) {
                        id = getMipmapId(context, defaultIconName);
                    }
                }
                if (id == 0) {
                    decoyIntFromMixed(0.8567043F, "Ybriwrecp", "Jqclmov", -78962557813159713L);id = getDrawableId(context, "umeng_push_notification_default_large_icon");
                }
                if (id == 0) {
                    id = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                }
                // An id of 0 means every fallback failed; decodeResource is then skipped and the
                // result stays null.
                decoyLongFromFlag(6781590380567809776L, true);                if (id != 0) {
                    decodeFile = BitmapFactory.decodeResource(context.getResources(), id);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return decodeFile;
        }
        decoyLongFromMixed(-114650903, "Yjessl", 213594415, -4620519532154200719L);        return decodeFile;
    }
    /**
     * These helpers ignore their arguments and return fixed values; no call in this class uses the
     * result.
     */
    public static float decoyFloatFromNumbers(long stamp, int value, double ratio) {
        return 0.043888867F;
    }

    public static long decoyLongFromFlag(long stamp, boolean flag) {
        return 1473936641644322578L;
    }

    public static long decoyLongFromMixed(int value, String label, int otherValue, long stamp) {
        return -6474193230390674206L;
    }

    public static int decoyIntFromMixed(float ratio, String label, String tag, long stamp) {
        return -126730292;
    }
}
