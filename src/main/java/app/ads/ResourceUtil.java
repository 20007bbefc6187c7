/*
 * Resolves drawable or mipmap ids by name and decodes an icon bitmap. It tries a cached file
 * first, then falls back through several resource ids. loadIconBitmap is the cache-less entry
 * point into loadBitmap.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class ResourceUtil {

    /**
     * Returns 0 for a null context, an unknown name or any exception, which the callers below
     * treat as not found.
     */
    private static int getIdentifier(Context context, String name, String defType) {
        try {
            if (context != null) {
                return context.getResources().getIdentifier(name, defType, context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getMipmapId(Context context, String name) {
        return getIdentifier(context, name, "mipmap");
    }


    public static Bitmap loadBitmap(Context context, boolean needReadCache, String cacheDir, String iconUrl, String iconResourceName) {
        Bitmap bitmap = null;
        try {
            if (needReadCache) {
                // The cache file name is the decimal hashCode of the URL appended directly to
                // cacheDir. For example, "/cache/" plus hash 12345 gives "/cache/12345", so
                // cacheDir needs its own trailing separator.
                bitmap = BitmapFactory.decodeFile(cacheDir + iconUrl.hashCode());
            }
            if (bitmap == null) {
                int iconResourceId = 0;
                if (!TextUtils.isEmpty(iconResourceName)) {
                    iconResourceId = getDrawableId(context, iconResourceName);
                    if (iconResourceId == 0) {
                        iconResourceId = getMipmapId(context, iconResourceName);
                    }
                }
                // Fallback order: the named drawable, then the named mipmap, then a fixed default
                // drawable name, then the app's launcher icon from its ApplicationInfo.
                if (iconResourceId == 0) {
                    iconResourceId = getDrawableId(context, "umeng_push_notification_default_large_icon");
                }
                if (iconResourceId == 0) {
                    iconResourceId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                }
                if (iconResourceId != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), iconResourceId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap loadIconBitmap(Context context, String iconResourceName) {
        return loadBitmap(context, false, null, null, iconResourceName);
    }
}
