/*
 * Shrinks an activity's content view while the soft keyboard covers part of the window, and
 * restores it afterwards. The constructor registers a global layout listener on the first child of
 * android.R.id.content. On each layout pass it compares the visible window height with the content
 * frame and writes a new height into that child's layout params. detach removes the listener.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * @描述 软键盘弹出时，手动调整ContentView的高度
 */
public class SoftKeyboardObserver {

    public View contentView;
    public FrameLayout.LayoutParams contentParams;
    public int statusBarHeight = 0;
    /**
     * Holds the last value from getVisibleHeight, so a layout pass with an unchanged visible
     * height does nothing.
     */
    public int keyboardHeight = 0;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public SoftKeyboardObserver(Activity activity) {
        statusBarHeight = getStatusBarHeight(activity);

        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // With no child view nothing is registered, and contentParams stays null.
        if (contentView == null) {
            return;
        }
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        layoutListener = () -> handleLayoutChange(content, activity);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void handleLayoutChange(FrameLayout content, Activity activity) {
        int rootViewHeight = content.getRootView().getHeight();
        int frameLayoutHeight = content.getHeight();
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != keyboardHeight) {
            keyboardHeight = visibleHeight;
            // diffHeight is the part of the frame hidden below the visible area. Outside
            // multi-window mode it must exceed a quarter of the frame to count as a keyboard. With
            // a 2000 px frame, 1200 px visible and a 60 px status bar, 800 > 500, so from KitKat
            // on the height becomes 2000 - 800 + 60 = 1260.
            int diffHeight = frameLayoutHeight - visibleHeight;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                if (diffHeight > 0) {
                    setContentHeight(frameLayoutHeight - diffHeight);
                }else {
                    // -1 is MATCH_PARENT, which gives the full frame height back.
                    setContentHeight(-1);
                }
            } else if (diffHeight > (frameLayoutHeight / 4)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    setContentHeight(frameLayoutHeight - diffHeight + statusBarHeight);
                } else {
                    setContentHeight(frameLayoutHeight - diffHeight);
                }
            } else {
                setContentHeight(-1);
            }
        }
    }

    public static SoftKeyboardObserver attach(Activity activity) {
        return new SoftKeyboardObserver(activity);
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        return getDimenPixelSize(activity, "status_bar_height");
    }

    public static int getDimenPixelSize(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return context.getResources().getDimensionPixelSize(id);
    }

    public void detach() {
        try {
            if (layoutListener != null && contentView != null && contentView.getViewTreeObserver()!=null) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        } catch (Exception ignore) {
        }

    }

    /**
     * 获取当前屏幕可见区域的高度
     */
    public final int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * 设置当前ContentView的高度
     */
    public final void setContentHeight(int height) {
        if (contentParams.height != height) {
            contentParams.height = height;
            contentView.requestLayout();
        }
    }


}
