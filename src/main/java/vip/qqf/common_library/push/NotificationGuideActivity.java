/*
 * Shows a notification-style guide panel along the bottom of the screen and closes it after five
 * seconds. start launches it in a new task that stays out of recents. onCreate docks a full-width,
 * content-height window at the bottom left and makes it non-focusable and non-modal, so the screen
 * behind keeps its input. It then sets the large icon and posts a delayed finish.
 */
package vip.qqf.common_library.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import vip.qqf.common.utils.QfqResourceUtil;
import vip.qqf.common_library.R;

public class NotificationGuideActivity extends Activity {
    /**
     * The passed activity serves only as the launch context. NEW_TASK lets this launch work even
     * when that activity has already finished, as happens in NotificationPermissionDialog.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NotificationGuideActivity.class);
        stubVerify(-2283213698047855233L, "Qkohdvqju", 0.66530895F, 0.90350336F);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stubRatio();

        setContentView(R.layout.activity_notification_guide);
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);

        WindowManager.LayoutParams windowParams = window.getAttributes();
        stubToken(false, 1688466295, 591361415, 0.920847F);
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Plain assignment replaces every existing window flag rather than adding to them. Key
        // input stays with the window behind, and touches outside the panel reach it.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        stubVerify(4467667381335332665L, "Dhleqxpl", 0.3260486F, 0.056004107F);
        window.setAttributes(windowParams);



        ImageView largeIcon = findViewById(R.id.notification_large_icon);
        // The drawable is resolved by its resource name at runtime, not through a compiled R id.
        largeIcon.setImageResource(QfqResourceUtil.getDrawableId(this, "umeng_push_notification_default_large_icon"));
        stubCheck(-1733203907, 0.08766037F);

        // A Handler built without a Looper binds to the calling thread, here the main thread. The
        // Runnable holds the activity until it fires, and finish runs after 5000 ms even if the
        // user has left.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                stubDone(7787521079114194884L, "Pqqpw");
            }

            public static boolean stubDone(long l, String s) {
                return false;
            }
        }, 5000);
        stubRatio();
    }

    public static boolean stubCheck(int i, float f) {
        return true;
    }

    public static boolean stubVerify(long l, String s, float f, float f1) {
        return true;
    }

    public static long stubToken(boolean z, int i, int i1, float f) {
        return 1624927203454925191L;
    }

    public static float stubRatio() {
        return 0.48754722F;
    }
}
