/*
 * A RelativeLayout that paints a white bar with a gray top line and a centred circular bump rising
 * above it. The circle touches the top edge and the bar starts cutoutDepth below it. With radius 5
 * + 21 = 26dp and depth 23dp, the bump rises 23dp above a bar edge that crosses the circle 3dp
 * above its centre. Sizes come from onMeasure, which stores the measured width and height for
 * onDraw.
 */
package ran6.ahhsx8.eywqxwv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ads.ScreenUtil;

public class QfqConcaveLayout extends RelativeLayout {

    public final Paint fillPaint;
    public final Paint strokePaint;
    //凹陷圆半径
    public final int radius;
    /**
     * Used for the stroke paint and again to offset the top line by half its thickness.
     */
    public final int strokeWidth;
    //凹陷多深 23
    public final int cutoutDepth;
    /**
     * Cached in onMeasure because onDraw needs the final measured size.
     */
    public int width;
    public int height;

    public QfqConcaveLayout(Context context) {
        this(context, null);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(0xFFFFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeWidth = ScreenUtil.dp2px(context, 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor("#d8d8d8"));

        //凹陷弧线半径
        radius = ScreenUtil.dp2px(context, 5) + ScreenUtil.dp2px(context, 42) / 2;
        //凹陷深度
        cutoutDepth = ScreenUtil.dp2px(context, 23);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {

        //白色圆底
        float cx = width / 2f;
        // Centring the circle at y = radius places its top exactly on the view's top edge.
        canvas.drawCircle(cx, radius, radius, fillPaint);
        canvas.drawCircle(cx, radius, radius, strokePaint);

        //画一个白色矩形
        canvas.drawRect(0, cutoutDepth, width, height, fillPaint);

        // The rectangle drawn from cutoutDepth hides the lower part of the circle's outline,
        // leaving only the arc above. The line is shifted down by half the stroke so its upper
        // edge sits on cutoutDepth.
        float lineHeightCenter = cutoutDepth + strokeWidth / 2f;
        //中间画两段线,跟着圆走
        canvas.drawLine(0, lineHeightCenter, cx - radius, lineHeightCenter, strokePaint);
        // The two segments stop at cx ± radius, leaving a gap where the arc joins the bar edge.
        canvas.drawLine(cx + radius, lineHeightCenter, width, lineHeightCenter, strokePaint);
    }
}
