/*
 * Shows a lazily created, process-wide toast-style overlay with a text tip over an Activity's
 * content view. showMessage() does this on the UI thread: it points the shared instance at
 * android.R.id.content, sets the text and calls updateStatus(). updateStatus() re-attaches the
 * overlay, consumes its touches and schedules dismiss() after 6 seconds. dismiss() cancels that
 * pending runnable and removes the overlay. There is a single loadingView, so the latest show
 * moves it onto the latest parent.
 */
package app.widget.loading;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ad.sdk.core.R;

public class ToastLoadingView extends BaseLoadingView {
    public static volatile ToastLoadingView instance;
    public TextView tipText;

    /**
     * Double-checked locking. The volatile field ensures other threads see the instance fully
     * constructed.
     */
    public static ToastLoadingView getInstance() {
        if (instance == null) {
            synchronized (ToastLoadingView.class) {
                if (instance == null) {
                    instance = new ToastLoadingView();
                }
            }
        }

        return instance;
    }

    public void dismiss() {
        // Cancelling first stops a pending auto-hide from firing again after an explicit dismiss.
        if (hideRunnable != null && handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        if (parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingView.getParent() != null) {//取消弹窗
                        ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                    }

                }
            });
        }
    }

    @Override
    public void updateStatus(int status) {
        loadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;//吃掉点击事件
            }
        });

        if (parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Removing and then re-adding moves the overlay from any earlier parent back
                    // to child index 1, so repeated calls never hit addView's already-has-a-parent
                    // exception.
                    if (loadingView.getParent() != null) {//取消弹窗
                        ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                    }
                    parentRef.get().addView(loadingView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            });

            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            };
            // The overlay hides itself 6000 ms later. The status argument is never read, and an
            // earlier timer is not removed here.
            handler.postDelayed(hideRunnable, 6000);
        }
    }

    @Override
    public void show(ViewGroup parentView) {
        super.show(parentView);
        tipText = loadingView.findViewById(R.id.tip);
        tipText.setVisibility(View.VISIBLE);
    }

    public void showWithText(ViewGroup parentView,String text) {
        show(parentView);
        // String concatenation turns a null text into the literal "null" instead of throwing.
        tipText.setText(""+text);
    }

    public void showMessage(final Activity act,final String message){
        act.runOnUiThread(new Runnable() {
            public void run() {
                ViewGroup rootView = (ViewGroup) act.getWindow().getDecorView().findViewById(android.R.id.content);
                // Without a content view nothing is shown.
                if (rootView == null) return;
                ToastLoadingView toastView =  ToastLoadingView.getInstance();
                toastView.showWithText(rootView,message);
                toastView.updateStatus(1);
            }
        });
    }

    public void dismissOnUi(final Activity act){
        act.runOnUiThread(new Runnable() {
            public void run() {
                ToastLoadingView toastView =  ToastLoadingView.getInstance();
                toastView.dismiss();
            }
        });
    }
}
