/*
 * Builds a top-to-bottom GradientDrawable from the given colors, with the first color at the top.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class GradientUtil {

    /**
     * 从上到下的渐变背景
     */
    public static Drawable createGradient(int[] colors) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }
}
