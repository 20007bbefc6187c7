/*
 * Rounds corners on API 21 and up through the view outline instead of by drawing. startDraw()
 * turns on outline clipping, and finishDraw() installs a provider that outlines the view's current
 * width and height as a rounded rectangle using the shared radius.
 */
package app.widget.round.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class OutlineRoundImpl extends BaseRoundImpl {


    public OutlineRoundImpl(View view, Context context, AttributeSet attrs, int[] ra, int radiusDefault) {
        super(view, context, attrs, ra, radiusDefault);
    }

    /**
     * Left empty because the outline provider reads the view's width and height itself each time
     * the outline is requested.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void startDraw(Canvas canvas) {
        view.setClipToOutline(true);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void finishDraw(Canvas canvas) {
        // A new provider is installed on every draw, and it reads radius at query time, so
        // setRadius() changes reach it.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {

                outline.setRoundRect(0, 0,
                        (OutlineRoundImpl.this.view.getWidth() ), OutlineRoundImpl.this.view.getHeight() ,
                        OutlineRoundImpl.this.radius);

            }
        });
    }
}
