/*
 * Implements QfqImageLoader with Glide. Resource and drawable loads go straight into the view. URL
 * loads get center-crop, size, placeholder and error options, and preload fills Glide's cache for
 * a URL without any view.
 */
package app.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import vip.qqf.common.loader.QfqImageLoader;

public class ImageLoaderImpl implements QfqImageLoader {

    @Override
    public void load(ImageView imageView, int resource) {
        Glide.with(imageView)
                .load(resource)
                .into(imageView);
    }

    @Override
    public void load(ImageView imageView, Drawable drawable) {
        Glide.with(imageView)
                .load(drawable)
                .into(imageView);
    }

    @Override
    public void load(ImageView imageView, String url, int width, int height, int placeholder, int errorDrawable) {
        RequestOptions options = new RequestOptions();
        options = options.centerCrop();

        int maxWidth = imageView.getMaxWidth();
        int maxHeight = imageView.getMaxHeight();
        // ImageView reports Integer.MAX_VALUE when no max size was set, so only a real, bounded
        // max size becomes the decode size.
        if (maxWidth > 0 && maxHeight > 0 && maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            int newWidth = imageView.getMaxWidth();
            int newHeight = imageView.getMaxHeight();
            options = options.override(newWidth, newHeight);
        }
        // Explicit width and height are applied afterward, so they override the view's max size.
        // With a 200x200 max and width 100, height 80, the image decodes at 100x80.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        // Zero means no resource, for both the placeholder and the error drawable.
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (errorDrawable != 0) {
            options = options.error(errorDrawable);
        }

        RequestBuilder<Drawable> builder = Glide.with(imageView)
                .load(url);
        builder.apply(options);
        builder.into(imageView);
    }

    @Override
    public void preload(Context context, String imageUrl, int cacheWidth) {
        RequestOptions options = new RequestOptions();
        options = options.dontAnimate().centerCrop();
        // A positive cacheWidth gives a square size, so 300 becomes 300x300. Zero or less sets no
        // size override.
        if (cacheWidth > 0) {
            options = options.override(cacheWidth, cacheWidth);
        }
        RequestBuilder<Drawable> builder = Glide.with(context)
                .load(imageUrl);
        builder.apply(options);
        builder.preload();
    }

    public static float weight(double first, double second) {
        return 0.39928973F;
    }

}
