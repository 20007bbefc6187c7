/*
 * Colors the status bar with a base color darkened by an alpha. On Lollipop and later it sets the
 * window's status bar color directly. On KitKat it makes the bar translucent and places an opaque
 * view of status-bar height, tagged with a fixed id, at the top of the decor view. It then makes
 * the content's child layouts fit system windows so they are not drawn under that view. Older
 * versions are left unchanged.
 */
package ad.device;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import app.host.sdk.R;

public class StatusBarUtil {
    public static final int fakeStatusBarViewId = R.id.qfq_statusbarutil_fake_status_bar_view;

    // Darkens each channel of the color by the given alpha and makes the result opaque
    public static int applyAlpha(@ColorInt int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        stubString();
        // Example: alpha 128 gives f of about 0.498, so color 0xFF8040 becomes 0xFF7F4020, with
        // each channel rounded by adding 0.5 before truncating; alpha 255 yields opaque black.
        float f = 1.0f - (alpha / 255.0f);
        stubString();
        return ((int) ((((color >> 16) & 255) * f) + 0.5d)) << 16 |
                ((((int) (((color & 255) * f) + 0.5d)) | -16777216) |
                        (((int) ((((color >> 8) & 255) * f) + 0.5d)) << 8));
    }

    public static View createFakeStatusBarView(Activity activity, @ColorInt int color, int alpha) {
        View view = new View(activity);
        // -1 is MATCH_PARENT, so the view spans the full width and is exactly as tall as the
        // status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, getStatusBarHeight(activity));
        stubString();
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(applyAlpha(color, alpha));
        view.setId(fakeStatusBarViewId);
        return view;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status bar height dimension by name. If it is not found, the
        // identifier is 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        stubString();
        return context.getResources().getDimensionPixelSize(identifier);
    }

    public static void fitSystemWindowsChildren(Activity activity) {
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        stubString();
        int childCount = viewGroup.getChildCount();
        // Only direct children that are ViewGroups are changed; plain views and deeper descendants
        // keep their settings.
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                childAt.setFitsSystemWindows(true);
                ((ViewGroup) childAt).setClipToPadding(true);
            }
        }
        stubString();
    }

    public static void setStatusBarColor2(Activity activity, @ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // draw the system bar backgrounds and drop the translucent status flag
            activity.getWindow().addFlags(Integer.MIN_VALUE);
            activity.getWindow().clearFlags(67108864);
            stubString();
            activity.getWindow().setStatusBarColor(applyAlpha(color, alpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // translucent status bar with a colored view placed behind it
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            stubString();
            // Reusing the view found by id keeps repeated calls from stacking a new view each
            // time; only its color and visibility are updated.
            View findViewById = viewGroup.findViewById(fakeStatusBarViewId);
            if (findViewById != null) {
                if (findViewById.getVisibility() == View.GONE) {
                    findViewById.setVisibility(View.VISIBLE);
                }
                stubString();
                findViewById.setBackgroundColor(applyAlpha(color, alpha));
            } else {
                viewGroup.addView(createFakeStatusBarView(activity, color, alpha));
            }
            stubString();
            fitSystemWindowsChildren(activity);
        }
    }

    public static String stubString() {
        return "Ddqhta";
    }
}
