/*
 * Live wallpaper drawer with a prepare, draw and release cycle. draw is told whether the wallpaper
 * is running.
 */
package app.ad.wallpaper;

import android.graphics.Canvas;

/**
 * Draws the live wallpaper. draw returns true when it painted the canvas.
 */
public interface CommonUtils {

    void onPrepare();

    boolean draw(boolean isRunning, Canvas canvas);

    void onRelease();
}
