/*
 * Draws a pill-shaped progress bar in three layers: a white rounded track across the whole view, a
 * coloured rounded fill whose width is the view width times `progress`, and darker slanted stripes
 * clipped to that fill. `setProgress` stores the value and calls `invalidate`, so every change
 * repaints through `onDraw`. The getter and setter pair also lets an animator drive it as the
 * "progress" property.
 */
package vip.qqf.common_library.chips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Arrays;

import ad.device.DensityUtil;

public class ChipLoadingProgressBar extends View {

    /**
     * Fraction of the width to fill. `onDraw` does not clamp it, so it is expected to be 0 to 1; a
     * value above 1 draws the fill past the right edge.
     */
    public float progress = 0f;
    public RectF bounds;
    /**
     * Eight values, an x and a y radius for each corner, as `Path.addRoundRect` expects; refilled
     * on every draw.
     */
    public float[] cornerRadii = new float[8];
    public Path path;
    public Paint paint;

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Allocates the paint, rect and path once so `onDraw` reuses them instead of creating objects
     * each frame; every constructor calls it.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        bounds = new RectF();
        path = new Path();
    }

    public ChipLoadingProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public ChipLoadingProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ChipLoadingProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height makes both ends fully round, e.g. a 40 px tall bar gets a radius of 20.
        float cornerRadius = getHeight() * 0.5f;
        paint.setColor(Color.WHITE);
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        paint.setColor(Color.parseColor("#FE8C63"));
        // From here on `bounds` holds the filled rectangle, which the clip below reuses.
        bounds.set(0, 0, getWidth() * progress, getHeight());
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        Arrays.fill(cornerRadii, cornerRadius);
        path.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        // The clip lasts for the rest of this draw, so stripe parts outside the fill are cut off.
        // The path is reset so the stripe loop starts from an empty path.
        canvas.clipPath(path);
        path.reset();
        paint.setColor(Color.parseColor("#FE4F0b"));
        paint.setStyle(Paint.Style.FILL);
        float width = DensityUtil.dpToPx(getContext(), 4);
        float spacing = DensityUtil.dpToPx(getContext(), 6);
        // slanted stripes drawn over the filled part, clipped to its rounded shape
        int count = (int)(getWidth() * progress / (width + spacing));
        // Runs count + 1 times so the partly covered last stripe is also drawn. E.g. width 300 px,
        // progress 0.5, density 2 gives a 20 px pitch (8 + 12), so count is 7 and stripes 0 to 7
        // are drawn; the clip trims the last one.
        for (int i = 0; i <= count; i++) {
            float left = i * (width + spacing);
            path.moveTo(left, 0);
            path.lineTo(left + width, 0);
            // The bottom edge is shifted left by 1.2 × spacing, which makes each stripe a slanted
            // parallelogram, e.g. 14.4 px with a 12 px spacing.
            path.lineTo(left + width - spacing * 1.2f, getHeight());
            path.lineTo(left - spacing * 1.2f, getHeight());
            path.lineTo(left, 0);
            canvas.drawPath(path, paint);
            path.reset();
        }
    }
}
