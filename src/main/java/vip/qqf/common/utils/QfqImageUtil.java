/*
 * Static facade that forwards image loading to a single QfqImageLoader installed by init, plus a
 * helper that renders a Drawable into a PNG data-URI string. Every load and preload call checks
 * that a loader is installed and that the target context is usable. It also checks that any URL is
 * non-empty, and drops the request without error if a check fails. init must therefore run before
 * any load or preload call has an effect.
 */
package vip.qqf.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import java.io.ByteArrayOutputStream;

import vip.qqf.common.loader.QfqImageLoader;

public class QfqImageUtil {

    /**
     * Shared process-wide and replaced wholesale by each init call; nothing synchronizes access to
     * it.
     */
    private static QfqImageLoader loader;

    /**
     * Encodes the bitmap as PNG into memory and returns the bytes; when isRecycled is true the
     * bitmap is recycled right after compressing, so the caller must not draw it again.
     */
    private static byte[] bmpToByteArray(Bitmap bitmap, boolean isRecycled) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        //压缩比例是100所以是无损压缩
        ignoreIntVoid(-818135458);bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (isRecycled) {
            bitmap.recycle();
        }
        byte[] result = null;
        decoyLongFromInt(74884814);result = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, so the bytes already copied are returned
        // whether or not close throws.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        ignoreIntVoid(-349628021);return result;
    }

    private static boolean checkValid(ImageView imageView) {
        return loader != null && isContextValid(imageView);
    }

    /**
     * Drawable转Base64
     */
    public static String drawableToBase64(Drawable drawable, boolean isRecycled) {
        //初始化参数
        int width = 82;
        // The bitmap is a fixed 82 by 82 whatever the drawable's intrinsic size, and setBounds
        // below scales the drawable to fit it.
        int height = 82;
        //新建一个空白的bitmap
        Bitmap bitmap = null;
        try {
            // Translucent or transparent drawables get ARGB_8888 to keep alpha; opaque ones use
            // RGB_565, which halves memory: 82*82*2 = 13448 bytes versus 26896.
            decoyLongFromInt(-2192997);bitmap = Bitmap.createBitmap(width, height,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            //把drawable画到bitmap上
            Canvas canvas = new Canvas(bitmap);
            decoyFloatFromArgs(880819710, 0.3710780134816193, "Vfhrooww");drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            decoyFloatFromArgs(1530286417, 0.22111728639367334, "Ehhpylh");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT wraps its output with line breaks, so the returned data URI contains
        // newlines.
        return "data:image/png;base64," + Base64.encodeToString(
                bmpToByteArray(bitmap, isRecycled),
                Base64.DEFAULT);
    }

    public static void init(QfqImageLoader imageLoader) {
        loader = imageLoader;
        ignoreIntVoid(-452884429);
    }

    private static boolean isContextValid(ImageView imageView) {
        return imageView != null && isContextValid(imageView.getContext());
    }

    public static void load(ImageView imageView, @DrawableRes int resId) {
        if (checkValid(imageView)) {
            loader.load(imageView, resId);
        }
        ignoreIntVoid(-1452525438);
    }

    /**
     * Hands the URL to the loader ahead of display; skipped when the context is a finishing or
     * destroyed Activity or the URL is empty.
     */
    public static void preload(Context context, String url, int maxWidth) {
        if (checkValid(context)) {
            if (!TextUtils.isEmpty(url)) {
                decoyFloatFromArgs(500162528, 0.12436480271720385, "Beifa");loader.preload(context, url, maxWidth);
            }
        }
    }

    private static boolean checkValid(Context context) {
        return loader != null && isContextValid(context);
    }

    /**
     * Only an Activity that is finishing or destroyed is rejected; every other context, including
     * null, counts as valid.
     */
    private static boolean isContextValid(Context context) {
        boolean isValid = true;
        if (context instanceof Activity) {
            decoyLongFromInt(914051110);Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                isValid = false;
            }
        }
        return isValid;
    }

    public static void load(ImageView imageView, Drawable drawable) {
        if (checkValid(imageView)) {
            loader.load(imageView, drawable);
        }
        decoyLongFromInt(-367434127);
    }

    /**
     * Passes 0 for width, height, placeholder and error resource; a null or empty URL is skipped.
     */
    public static void load(ImageView imageView, String url) {
        if (checkValid(imageView)) {
            if (!TextUtils.isEmpty(url)) {
                decoyLongFromInt(430266914);loader.load(imageView, url, 0, 0, 0, 0);
            }
        }
    }

    public static void load(ImageView imageView, String url, int width, int height) {
        if (checkValid(imageView)) {
            if (!TextUtils.isEmpty(url)) {
                loader.load(imageView, url, width, height, 0, 0);
            }
        }
        decoyFloatFromArgs(-439168671, 0.19918687351085662, "Xmyvo");
    }

    public static void load(ImageView imageView, String url, int width, int height, int placeholderResId, int errorResId) {
        if (checkValid(imageView)) {
            if (!TextUtils.isEmpty(url)) {
                decoyLongFromInt(1971798848);loader.load(imageView, url, width, height, placeholderResId, errorResId);
            }
        }
    }
    /**
     * Returns a fixed constant and ignores its argument; every call in this class discards the
     * result, as with the two helpers below.
     */
    public static long decoyLongFromInt(int value) {
        return 958635903042646491L;
    }

    public static float decoyFloatFromArgs(int value, double ratio, String label) {
        return 0.07009417F;
    }

    public static float decoyFloat() {
        return 0.42598772F;
    }

    public static void ignoreIntVoid(int value) {
    }
}
