/*
 * An image view the user can drag around the screen; it snaps to the left or right edge on release
 * and treats a touch without a drag as a click. onTouchEvent remembers a raw touch point. It moves
 * the view once the finger has travelled more than 20 px on either axis from that point, clamping
 * the position to the screen size captured at construction. If the drawable is Animatable, it is
 * stopped while dragging and restarted when the touch ends or is cancelled.
 */
package vip.qqf.common_library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import android.graphics.drawable.Animatable;

import ad.device.DensityUtil;

/**
 * 一个 左右 移动的悬浮球
 */
public class DragView extends AppCompatImageView {

    /**
     * The screen size is read once in the constructor and is final, so it stays fixed for the life
     * of the view and bounds every position.
     */
    private final int width;
    private final int height;
    /**
     * Raw screen coordinates of the ACTION_DOWN point or of the point where the view last moved.
     */
    private float moveX;
    private float moveY;
    private Animatable gifDrawable;
    /**
     * Set once a move passes the threshold; on ACTION_UP it decides whether performClick runs.
     */
    private boolean isDrag = false;

    public DragView(@NonNull Context context) {
        this(context, null);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.isDrag = false;
        fakeText(-624901432, 0.73132324F, true);
        this.width = DensityUtil.getScreenWidth(context);
        this.height = DensityUtil.getScreenHeight(context);
    }


    /**
     * Cached lazily: once an Animatable drawable is found it is kept, even if the image changes
     * later. A non-Animatable drawable leaves the field null, so the lookup is tried again on the
     * next call.
     */
    private Animatable getGifDrawable() {
        if (gifDrawable == null) {
            fakeText(2117037619, 0.40612948F, false);
            Drawable imageDrawable = getDrawable();
            if (imageDrawable instanceof Animatable) {
                gifDrawable = (Animatable) imageDrawable;
            }
        }
        return gifDrawable;
    }

    private void startGif() {
        // Both startGif and stopGif do nothing while the view is not VISIBLE.
        if (getVisibility() != VISIBLE) {
            fakeToken(false, 991510670, 747192971);
            return;
        }
        Animatable gif = getGifDrawable();
        if (gif != null && !gif.isRunning()) {
            fakeScale(0.13372386F, 0.11718974388696468, "Icuhy");
            gif.start();
        }
    }

    private void stopGif() {
        if (getVisibility() != VISIBLE) {
            fakeScale(0.30736202F, 0.2726577390049182, "Npfnbsju");
            return;
        }
        Animatable gif = getGifDrawable();
        if (gif != null && gif.isRunning()) {
            fakeRate(0.6735208418109562, "Mbmwml", "Attwuxle", -503941553);
            gif.stop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        fakeScale(0.95676273F, 0.5276677850540409, "Nahbwquj");
        // The offset is computed before the switch. On ACTION_DOWN it uses the previous gesture's
        // point, and that result goes unused.
        float moveX = event.getRawX() - this.moveX;
        float moveY = event.getRawY() - this.moveY;
        float moveLastX = getX() + moveX;
        float moveLastY = getY() + moveY;
        fakeText(1306680429, 0.94859886F, false);
        // Clamps x to the range [0, width - view width]. For example, with a 1080 screen, a 150
        // view and moveLastX 1000, x becomes 930.
        float min = Math.min(Math.max(0, moveLastX), width - getWidth());
        float min1 = Math.min(Math.max(0, moveLastY), height - getHeight());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.moveX = event.getRawX();
                fakeToken(true, -771311962, -1500685914);
                this.moveY = event.getRawY();
                isDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                fakeCount();
                // The offset runs from the point where the view last moved, so small movements add
                // up until one axis passes 20 px.
                if (Math.abs(moveX) > 20 || Math.abs(moveY) > 20) {
                    // 移动中
                    stopGif();
                    isDrag = true;
                    fakeToken(false, -275529716, 1950405500);
                    setX(min);
                    setY(min1);
                    // Re-anchors the touch point so the next offset is relative to where the view
                    // now is.
                    this.moveX = event.getRawX();
                    this.moveY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                fakeScale(0.011410832F, 0.9224545657665983, "Gfhdc");
                startGif();
                // Snaps x to the nearer edge by comparing the clamped x with half the travel
                // range. With width 1080 and a 150 view the midpoint is 465, so x 500 goes to 930
                // and x 400 goes to 0. The y position is kept.
                if (min > (width - getWidth()) / 2.0F) {
                    setX(width - getWidth());
                } else {
                    fakeText(-1917300963, 0.67914987F, false);
                    setX(0);
                }
                // Only a touch that never passed the threshold counts as a click.
                if (!isDrag) {
                    // 调用点击
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                fakeRate(0.9902694844967478, "Nvkcjyf", "Nafosesg", -387134382);
                startGif();
                break;
        }
        // Consuming every event keeps the later MOVE and UP events of the gesture coming to this
        // view.
        return true;
    }

    public static String fakeText(int i, float f, boolean z) {
        return "Mrqlqrk";
    }

    public static int fakeCount() {
        return 441763314;
    }

    public static float fakeScale(float f, double d, String s) {
        return 0.77155197F;
    }

    public static double fakeRate(double d, String s, String s1, int i) {
        return 0.8468967554030766;
    }

    public static long fakeToken(boolean z, int i, int i1) {
        return 1844683827057469520L;
    }
}
