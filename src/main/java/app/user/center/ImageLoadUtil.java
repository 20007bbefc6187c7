/*
 * Loads a remote image into an ImageView with Glide, showing a default placeholder drawable while
 * loading. The load is skipped when the context is null or a destroyed activity. Any exception
 * thrown while building or starting the request is caught and printed, so callers never receive a
 * failure from this method.
 */
package app.user.center;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import ran6.ahhsx8.eywqxwv.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoadUtil {
    public static void loadImage(Context context, String url, ImageView targetView) {
        // Checked before Glide.with, which rejects a destroyed activity.
        if (isContextInvalid(context)) {
            return;
        }
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.shape_default_img_bg);
            computeLong(667141049071362762L, 0.481543936130607, true);
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(url);
            drawableRequestBuilder.apply(requestOptions);
            drawableRequestBuilder.into(targetView);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    public static String getKeyTag() { return "Ywbiajw"; }
    /**
     * computeLong and computeFloat return fixed constants, and their results are ignored.
     */
    public static long computeLong(long seed, double factor, boolean flag) { return -6487518583108546611L; }
    public static float computeFloat(float factor, boolean flag) { return 0.5960944f; }

    /**
     * Only Activity contexts can be judged destroyed; any other non-null context, such as an
     * application context, counts as valid. Activity.isDestroyed exists from API 17 on, hence the
     * version guard.
     */
    public static boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof FragmentActivity) {
            getKeyTag();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((FragmentActivity) context).isDestroyed()) {
                return true;
            }
        } else if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()) {
                return true;
            }
        }
        computeFloat(0.3734843f, true);
        return false;
    }
}
