/*
 * Frame layout that sends its layout bounds and its whole drawing pass through a RoundHelper
 * configured from the GeneralRoundFrameLayout styleable and its corner_radius attribute.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.view.round.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.adsdk.client.R;

import app.widget.round.RoundHelper;

/**
 * FrameLayout with rounded corners (attribute corner_radius, 4dp by default).
 */
public class GeneralRoundFrameLayout extends FrameLayout {
    private RoundHelper roundHelper;

    public GeneralRoundFrameLayout(Context context) {
        // Both shorter constructors chain to the three-argument one, so the helper always exists.
        this(context, null);
    }

    public GeneralRoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralRoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper = new RoundHelper(this, context, attrs, R.styleable.GeneralRoundFrameLayout, R.styleable.GeneralRoundFrameLayout_corner_radius);
    }

    public void setRadius(float radius) {
        roundHelper.setRadius(radius);
        // Redraws so the new radius shows at once.
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the children are laid out and hands the helper the new bounds.
        roundHelper.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        // startDraw runs before super.draw and finishDraw after it, and super.draw paints
        // background, children and foreground, so the helper wraps all of the output.
        roundHelper.startDraw(canvas);
        super.draw(canvas);
        roundHelper.finishDraw(canvas);
    }
}
