package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static Toast toast;
    public static int yOffset;


    public static void resetYOffset(){
    }

    /**
     * 展示 Toast (tips:居中显示)
     *
     * @param context  要安全获取
     * @param content  提示内容
     * @param duration 显示时长
     */
    public static void showCenterToast(Context context, CharSequence content, int duration) {
        showToastWithGravity(context, content, duration, Gravity.CENTER);
        resetYOffset();
    }

    /**
     * 快速展示 Toast
     *
     * @param context 要安全获取
     * @param content 提示内容
     */
    public static void showToast(Context context, CharSequence content) {
        showCenterToast(context, content, Toast.LENGTH_SHORT);
    }

    /**
     * 展示 Toast
     *
     * @param context  要安全获取
     * @param content  提示内容
     * @param duration 显示时长
     * @param gravity  Gravity位置
     */
    public static void showToastWithGravity(final Context context, final CharSequence content, final int duration, final int gravity) {
        // Null or empty content shows nothing.
        if (null == content || content.length() == 0) {
            return;
        }
        // A Toast has to be shown from a Looper thread, so calls from other threads are posted to
        // the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToastOnUi(context, content, duration, gravity);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> showToastOnUi(context, content, duration, gravity));
        }
    }


    public static void showBottomToast(Context context, CharSequence content) {
        // Converts 100dp to pixels, rounded, e.g. density 3.0 gives 300.
        yOffset = (int) (100 * context.getResources().getDisplayMetrics().density + 0.5f);
        resetYOffset();
        showToastWithGravity(context, content, Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Toast 内容展示
     */
    public static void showToastOnUi(Context context, CharSequence content, int duration, int gravity) {
        try {
            // One Toast is reused: context comes from the first call only, and each call sets the
            // text, gravity and yOffset.
            if (toast == null) {
                toast = Toast.makeText(context, content, duration);
            }
            toast.setGravity(gravity, 0, yOffset);

            toast.setText(content);
            toast.show();
        } catch (Exception ignore) {

        }
    }

}
