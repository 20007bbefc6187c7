/*
 * Rounds corners on older API levels by drawing. startDraw() opens an offscreen layer over rect
 * and the content is drawn into it. finishDraw() then paints the inverse-filled rounded-rect path
 * with DST_OUT to clear the corners, and restore() composites the layer back. setBounds() must run
 * before the first draw because rect starts empty.
 */
package app.widget.round.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PathRoundImpl extends BaseRoundImpl {
    public Paint paint;
    public Path  clipPath;
    public RectF rect;

    public PathRoundImpl(View view, Context context, AttributeSet attrs, int[] ra, int radiusDefault) {
        super(view, context, attrs, ra, radiusDefault);
        // This runs after super, whose readAttributes has already set radius. rect, paint and
        // clipPath stay null until this call.
        initPaint();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Uses the view's own size with origin 0 to match the canvas coordinates during drawing,
        // and ignores the layout coordinates passed in.
        this.rect.set(0, 0, view.getWidth(), view.getHeight());
        updatePath();
    }

    /**
     * 设置帮助的变量。
     */
    public final void initPaint() {
        this.rect = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // DST_OUT with an inverse-filled path clears pixels outside the rounded rectangle,
        // so content there becomes transparent.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.clipPath = new Path();
    }

    @Override
    public void startDraw(Canvas canvas) {
        canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
    }

    @Override
    public void setRadius(float radius){
        super.setRadius(radius);
        // Rebuilds the path so the new radius takes effect at the next draw.
        this.updatePath();
    }

    @Override
    public void finishDraw(Canvas canvas) {
        canvas.drawPath(clipPath, paint);
        // Pairs with saveLayer in startDraw; this is what composites the cleared layer onto the
        // canvas.
        canvas.restore();
    }

    /**
     * 使用 addRoundRect 创建圆角矩形类型的 clipPath 。
     */
    public final void updatePath() {
        clipPath.reset();
        clipPath.addRoundRect(rect, this.radius, this.radius, Path.Direction.CW);
        clipPath.setFillType(Path.FillType.INVERSE_WINDING);
    }
}
