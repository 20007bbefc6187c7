/*
 * Lets activity content draw behind a transparent status bar and colors that bar.
 * setStatusBarColor first runs the transparency setup when the window does not yet draw its own
 * system bar backgrounds.
 */
package app.ads;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            // These layout flags let content extend under the status bar while the insets stay
            // stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //清除Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // From P on, content may also extend into a display cutout on the short screen
                // edges.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            }
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (null == activity)
            return;
        Window window = activity.getWindow();
        if (null == window)
            return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        boolean isTransparent = (layoutParams.flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                == WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        // The color only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // translucent status is cleared, which setTransparentStatusBar ensures.
        if (!isTransparent) {
            StatusBarUtil.setTransparentStatusBar(activity);
        }
        window.setStatusBarColor(color);
    }
}
