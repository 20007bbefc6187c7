/*
 * Makes a FrameLayout drift diagonally inside a rectangle, sliding between its left and right
 * edges and turning vertically at the top and bottom. startMoving waits for layout when no range
 * is set, then showAndMove fills the range from the parent, optionally picks a random start, shows
 * the view and calls beginSlide. beginSlide animates X alone, updatePosition derives Y from the X
 * travelled, and each cancel or end restarts beginSlide unless stopped is set. Lifecycle ON_RESUME
 * and ON_STOP resume or pause the animator, while detaching or hiding the view stops it.
 */
package vip.qqf.common_library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Random;

/**
 * 在移动范围内斜向来回漂浮移动的布局
 */
public class QfqFloatLayout extends FrameLayout {
    public final Random random;
    /**
     * Slope in degrees from vertical, reset in beginSlide to a random value from 30 to 69.
     */
    public int angle;
    public int startY;
    public int startX;
    public int targetX;
    public boolean stopped;
    /**
     * Guards startMoving against a second start and is cleared only by the end listener once
     * stopped is set.
     */
    public boolean moving;
    /**
     * Horizontal and vertical direction flags that persist between slides.
     */
    public boolean atRightEdge;
    public boolean atBottom;
    public long maxDuration;
    public ValueAnimator slideAnimator;
    public final Rect movingRange;
    public LifecycleObserver lifecycleObserver;

    public QfqFloatLayout(@NonNull Context context) {
        this(context, null);
    }

    public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        random = new Random();
        angle = 60;
        maxDuration = 5000;
        movingRange = new Rect();
        // Raises elevation so the view draws above siblings with lower Z.
        setTranslationZ(10);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopMoving();
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMovingRange(Rect movingRange) {
        // A null or empty rectangle keeps the current range, which stays empty until
        // ensureMovingRange fills it from the parent.
        if (movingRange == null || movingRange.isEmpty()) {
            return;
        }
        this.movingRange.set(movingRange);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing the view restarts movement with a fresh random position, but startMoving returns
        // at once while a movement is already running.
        if (visibility != VISIBLE) {
            stopMoving();
        } else {
            stopped = false;
            startMoving(true);
        }
    }

    /**
     * 结束移动
     */
    public void stopMoving() {
        // The animator's end listener reads this flag to decide whether to chain another slide.
        stopped = true;
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
    }

    /**
     * 添加生命周期
     */
    public void observeLifecycle(Lifecycle lifecycle) {
        if (lifecycle == null) {
            return;
        }
        if (lifecycleObserver != null) {
            lifecycle.removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
        // Any earlier observer is first removed from this lifecycle, so this layout registers only
        // one here.
        lifecycleObserver = (LifecycleEventObserver) this::onLifecycleEvent;
        lifecycle.addObserver(lifecycleObserver);
    }

    /**
     * 开始移动
     */
    public void startMoving(final boolean hideFirst) {
        if (moving) {
            return;
        }
        moving = true;
        stopped = false;
        // Hiding runs stopMoving and sets stopped; the VISIBLE call in showAndMove clears it again
        // before beginSlide.
        if (hideFirst) {
            setVisibility(INVISIBLE);
        }
        if (movingRange.isEmpty()) {
            // Sizes and the parent's visible rect are only known after layout, so a one-shot
            // layout listener defers the start.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    showAndMove(hideFirst);
                }
            });
        } else {
            showAndMove(hideFirst);
        }
    }

    /**
     * 暂停移动
     */
    public void pauseMoving() {
        if (slideAnimator != null && !slideAnimator.isPaused()) {
            slideAnimator.pause();
        }
    }

    /*开始滑动*/
    public final void beginSlide() {
        // If the view is not smaller than the range on both axes there is no room to slide and no
        // animator starts.
        if (movingRange.width() <= getWidth() || movingRange.height() <= getHeight()) {
            return;
        }
        if (slideAnimator != null) {
            // Listeners are removed before cancelling so the old end listener cannot chain a
            // second slide.
            slideAnimator.removeAllListeners();
            if (slideAnimator.isRunning()) {
                slideAnimator.cancel();
            }
            slideAnimator = null;
        }
        startY = (int) getY();
        angle = random.nextInt(40) + 30;
        updateSlideTargets();
        slideAnimator = ObjectAnimator.ofInt(startX, targetX);
        final int animRange = Math.abs(startX - targetX);
        // Duration scales with distance so speed stays constant; with right 1080, width 180 and
        // maxDuration 5000, a 900px slide takes 5000ms and a 450px slide 2500ms.
        long animDuration = (long) (animRange * 1.0f / (movingRange.right - getWidth()) * maxDuration);
        slideAnimator.setDuration(animDuration);
        slideAnimator.addUpdateListener(animator -> updatePosition(animRange, animator));
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Cancels from updatePosition also land here, so hitting the top or bottom starts
                // a new slide from the current point.
                if (stopped) {
                    moving = false;
                    return;
                }
                beginSlide();
            }
        });
        slideAnimator.start();
    }

    /*恢复移动*/
    public void resumeMoving() {
        if (slideAnimator != null && slideAnimator.isPaused()) {
            slideAnimator.resume();
        }
    }

    private void updatePosition(int animRange, ValueAnimator animator) {
        final int value = (int) animator.getAnimatedValue();
        setX(value);
        final int currentValue;
        // Moving left, the offset is animRange minus value, which equals the distance travelled
        // when the range's left is 0.
        if (atRightEdge) {
            currentValue = animRange - value;
        } else {
            currentValue = value - startX;
        }
        final int valueY;
        // Y changes by the X offset divided by tan(angle); at 60 degrees, 100px of X moves Y about
        // 57px.
        if (atBottom) {
            valueY = (int) (startY - (currentValue / Math.tan(Math.toRadians(angle))));
        } else {
            valueY = (int) (startY + (currentValue / Math.tan(Math.toRadians(angle))));
        }
        setY(valueY);
        // Reaching the bottom flips the vertical direction and cancels, so the next slide climbs;
        // reaching Y 0 flips it back.
        if (!atBottom && valueY >= movingRange.bottom - getHeight()) {
            atBottom = true;
            slideAnimator.cancel();
        }
        if (atBottom && valueY <= 0) {
            atBottom = false;
            slideAnimator.cancel();
        }
    }

    public final void updateSlideTargets() {
        final int viewWidth = getWidth();
        float currentX = getX();
        // Direction flips only when X sits exactly on an edge; otherwise the previous direction
        // continues.
        if (currentX == 0) {
            atRightEdge = false;
        }
        if (currentX == movingRange.right - viewWidth) {
            atRightEdge = true;
        }
        startX = (int) currentX;
        if (atRightEdge) {
            targetX = movingRange.left;
        } else {
            targetX = movingRange.right - viewWidth;
        }
    }

    public final void ensureMovingRange() {
        if (movingRange.isEmpty()) {
            // Assumes the parent is a ViewGroup; the rect is in the parent's own coordinates.
            ViewGroup parent = (ViewGroup) getParent();
            parent.getLocalVisibleRect(movingRange);
        }
    }

    public final void setRandomPosition() {
        final int viewWidth = getWidth();
        int viewHeight = getHeight();
        final int hMargin = movingRange.right - viewWidth;
        final int vMargin = movingRange.bottom - viewHeight;
        // The positive check keeps nextInt's bound valid; X lands in [left, left + right - width).
        if (hMargin > 0) {
            final int randomX = movingRange.left + random.nextInt(movingRange.right - viewWidth);
            setX(randomX);
        }
        if (vMargin > 0) {
            final int randomY = movingRange.top + random.nextInt(movingRange.bottom - viewHeight);
            setY(randomY);
        }
    }

    public final void showAndMove(boolean hideFirst) {
        ensureMovingRange();
        // Random placement happens only on the hidden start, so a visible start continues from the
        // current spot.
        if (hideFirst) {
            setRandomPosition();
        }
        setVisibility(VISIBLE);
        beginSlide();
    }


    // 生命周期改变，管理滚动状态
    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_RESUME == event) {
            resumeMoving();
        } else if (Lifecycle.Event.ON_STOP == event) {
            pauseMoving();
        }
    }

}
