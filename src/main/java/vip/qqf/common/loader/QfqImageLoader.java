/*
 * Abstraction over image loading. Callers can set a resource, a drawable or a sized remote image
 * with placeholder and error images on an ImageView, or warm a cache ahead of display.
 */
package vip.qqf.common.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 图片加载
 */
public interface QfqImageLoader {
    void load(ImageView imageView, int resource);

    void load(ImageView imageView, Drawable drawable);

    void load(ImageView imageView, String url, int width, int height, int placeholder, int errorDrawable);

    void preload(Context context, String imageUrl, int cacheWidth);
}
