/*
 * Shows toasts; the duration argument is passed straight to Toast.makeText.
 */
package ad.device;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, CharSequence text) {
        // Duration 0 is Toast.LENGTH_SHORT.
        showToastWithDuration(context, text, 0);
        stubInt("Dinfuxvkp");
    }

    /**
     * Toast needs a thread with a Looper, normally the main thread.
     */
    public static void showToastWithDuration(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static int stubInt(String label) {
        return 1683817090;
    }
}
