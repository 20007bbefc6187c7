/*
 * Pixel conversions and screen size. The dp and screen-size calls go to DensityUtil, while sp is
 * computed here from scaledDensity.
 */
package app.ads;

import android.content.Context;

import ad.device.DensityUtil;

/**
 * dp / sp to pixels and the screen size, over ad.device.DensityUtil.
 */
public class ScreenUtil {

    public static int dp2px(Context context, float dpValue) {
        return DensityUtil.dpToPx(context, dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest pixel: 14sp at scale 2.75 is 38.5, plus
        // 0.5 gives 39.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil.getScreenHeight(context);
    }
}
