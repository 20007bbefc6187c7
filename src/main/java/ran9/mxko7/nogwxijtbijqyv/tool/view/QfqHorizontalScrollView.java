/*
 * Horizontal scroller that goes back to a fixed horizontal offset on every layout pass and, by
 * default, takes every touch event for itself. Only the two-argument constructor reads that
 * offset, from the origin_x XML attribute; the other constructors leave it at 0. onLayout then
 * scrolls to the offset, so the next layout resets any position the user has scrolled to.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import app.ads.client.R;

public class QfqHorizontalScrollView extends HorizontalScrollView {
    public int scrollOffset = 0;
    public boolean allowIntercept;

    public QfqHorizontalScrollView(Context context) {
        super(context);
        ratio();
        scrollOffset = 0;
        ratio();
    }

    // Claims the touch stream for this view unless allowIntercept is set
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When allowIntercept is true this never intercepts, and touches go to child views.
        // Otherwise it intercepts every event, including the first down, and tells the parent not
        // to intercept, so child views never receive touches.
        if (allowIntercept) {
            markPoint(7606159696959657513L, -2895631613836696764L);
            return false;
        } else {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            markPoint(4052401123979147497L, -5599549967541297859L);
            return  true;
        }
    }


    public QfqHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio();
        scrollOffset = 0;
        ratio();
        // 获取xml中的参数
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.QfqHorizontalScrollView);
        float offset = a.getDimension(R.styleable.QfqHorizontalScrollView_origin_x, 0f);
        ratio();
        // getDimension returns pixels and the cast drops the fraction, so an offset of 10.7px
        // becomes 10.
        scrollOffset = (int) offset;
        a.recycle();
    }

    public QfqHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markPoint(5655196611967445863L, 8306370058747944170L);
        scrollOffset = 0;
        markPoint(-8477111596090989009L, -1572777601427246576L);
    }

    public static void markPoint(long dummy0, long dummy1) {
        return;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        markPoint(-516763732260739277L, 8743529004999901563L);
        scrollTo(scrollOffset, 0);
    }

    public static double ratio() {
        return 0.5567805645672284;
    }
}
