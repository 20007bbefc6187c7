/*
 * Gives a view rounded corners through one of two strategies, chosen by API level when the helper
 * is constructed. Callers forward layout bounds, radius changes and drawing to it. startDraw()
 * must come before the content is drawn and finishDraw() after it, because the path strategy opens
 * a layer in the first call and clears the corners and closes the layer in the second.
 */
package app.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.widget.round.impl.BaseFeedAd;
import app.widget.round.impl.PathRoundImpl;
import app.widget.round.impl.OutlineRoundImpl;

public class RoundHelper {
    public BaseFeedAd impl;

    public RoundHelper(View view, Context context, AttributeSet attrs, int[] ra, int radiusDefault) {
        initImpl(view, context, attrs, ra, radiusDefault);
    }

    public void setRadius(float radius){
        this.impl.setRadius(radius);
    }


    /**
     * Only the four coordinates are passed on; changed is ignored.
     */
    public void onLayout(boolean changed, int left, int top, int right, int bottom){
        this.impl.setBounds(left,top,right,bottom);
    }

    public void startDraw(Canvas canvas){
        this.impl.startDraw(canvas);
    }
    public void finishDraw(Canvas canvas){
        this.impl.finishDraw(canvas);
    }


    /**
     * API 21 and up clip through the view outline; older versions clear the corners with a DST_OUT
     * path drawn after the content.
     */
    public final void initImpl(View view, Context context, AttributeSet attrs, int[] ra, int radiusDefault) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.impl = new OutlineRoundImpl(view, context, attrs, ra, radiusDefault);
        }else{
            this.impl = new PathRoundImpl(view, context, attrs, ra, radiusDefault);
        }
    }
}
