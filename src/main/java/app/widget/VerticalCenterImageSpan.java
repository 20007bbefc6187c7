/*
 * Draws the span's drawable so that its vertical midpoint lines up with the midpoint of the text's
 * ascent-to-descent range, rather than using ImageSpan's own alignment.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图片与文字垂直居中对齐的 ImageSpan
 */
public class VerticalCenterImageSpan extends ImageSpan {
    public VerticalCenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Text midpoint minus half the drawable height, assuming its bounds start at top 0. For
        // example, y=100, ascent=-40 and descent=10 give a midpoint of 85, and a 30px-tall
        // drawable then gives transY 70.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - d.getBounds().bottom / 2;//计算y方向的位移

        // Saving and restoring keeps the translation from affecting later drawing on the shared
        // canvas.
        canvas.save();
        canvas.translate(x, transY);//绘制图片位移一段距离
        d.draw(canvas);
        canvas.restore();
    }
}
