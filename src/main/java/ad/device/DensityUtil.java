/*
 * Converts between dp and pixels and reads the screen size, all from the context's current display
 * metrics.
 */
package ad.device;

import android.content.Context;

public class DensityUtil {
    /**
     * Adds 0.5 before truncating to round: density 2.75 and 10 dp give 27.5 + 0.5, so 28 px.
     */
    public static int dpToPx(Context context, float dpValue) {
        return (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Same rounding in reverse: 100 px at density 2.75 is about 36.36, which gives 36 dp.
     */
    public static int pxToDp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        stubInt(8861474167250871125L, 0.7976254f);
        return (int) ((pxValue / density) + 0.5f);
    }

    public static int stubInt(long seed, float ratio) {
        return -879572862;
    }
}
