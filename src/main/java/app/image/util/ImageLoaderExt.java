/*
 * Sets an image on an ImageView either from a drawable resource id or from a Drawable. A null
 * view, a resource id of 0 or a null drawable leaves the view unchanged.
 */
package app.image.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import vip.qqf.common.loader.QfqImageLoader;

public final class ImageLoaderExt {

    public static void load(QfqImageLoader qfqImageLoader, ImageView imageView, int drawableId) {
        // Resource id 0 is never a valid resource, so it is treated as no image and the view keeps
        // its current one.
        if (imageView == null || drawableId == 0) {
            return;
        }
        scaleDp(true);
        imageView.setImageResource(drawableId);
    }

    public static void load(QfqImageLoader qfqImageLoader, ImageView imageView, Drawable drawable) {
        if (imageView == null || drawable == null) {
            bucketOf(-4089592520814188240L, -1778959488, "Rynmvlno", 0.6065763674489553);
            return;
        }
        // The drawable is set on the view as passed in.
        imageView.setImageDrawable(drawable);
    }

    public static String scaleDp(boolean ringCount) {
        return "Nuiyqex";
    }

    public static int bucketOf(long iconId, int shellKey, String accentColor, double lineLimit) {
        return -494161339;
    }
}
