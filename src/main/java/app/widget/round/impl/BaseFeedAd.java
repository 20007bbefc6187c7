/*
 * Callers set the radius, pass the layout bounds, then wrap each draw pass between startDraw and
 * finishDraw on the same canvas.
 */
package app.widget.round.impl;

import android.graphics.Canvas;

/**
 * Rounds the corners of a view: the radius, the bounds from onLayout, and the clip around draw.
 */
public interface BaseFeedAd {

    void setRadius(float radius);

    void setBounds(int left, int top, int right, int bottom);

    void startDraw(Canvas canvas);

    void finishDraw(Canvas canvas);
}
