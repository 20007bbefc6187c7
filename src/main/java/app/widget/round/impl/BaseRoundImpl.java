/*
 * Holds the state both corner strategies share, the target view and the corner radius, and reads
 * the radius from a styleable attribute at construction.
 */
package app.widget.round.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import ad.device.DensityUtil;

abstract public class BaseRoundImpl implements BaseFeedAd {
    /**
     * The value is in dp. Because it is static, changing it affects every later construction.
     */
    public static float defaultRadius = 4;
    public View view;
    public float radius = 0f;

    public BaseRoundImpl(View view, Context context, AttributeSet attrs, int[] ra, int radiusDefault) {
        this.view = view;
        readAttributes(context, attrs, ra, radiusDefault);
    }

    /**
     * radiusDefault is used as the index of the radius attribute within ra, not as a size. The
     * resulting dimension is in pixels, with the dp default converted when the attribute is
     * absent.
     */
    public final void readAttributes(Context context, AttributeSet attrs, int[] ra, int radiusDefault) {
        //读取自定义属性的值
        TypedArray  ta = context.obtainStyledAttributes(attrs, ra);
        //读取设置的圆角大小，第二个参数为默认值，此处为4dp。
        this.radius = ta.getDimension(radiusDefault, DensityUtil.dpToPx(context, defaultRadius));
        //资源回收。
        ta.recycle();
    }

    @Override
    public void setRadius(float radius){
        this.radius = radius;
    }



}
