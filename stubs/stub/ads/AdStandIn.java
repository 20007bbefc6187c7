// Stand-in helper shared by the ad networks' SDK stand-ins: plain placeholder views, no network.
package stub.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdStandIn {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStandIn() {
    }

    /** Runs r on the main thread after the current work, as an SDK answers a load. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    /** A plain grey box with a label; onShow runs once after it is attached to a window. */
    public static TextView placeholder(Context context, String label, final Runnable onShow) {
        TextView view = new TextView(context);
        view.setText("AD " + label);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        if (onShow != null) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                boolean shown;

                @Override
                public void onViewAttachedToWindow(View v) {
                    // Posted, so a listener set right after the view is added still hears it
                    if (!shown) {
                        shown = true;
                        post(onShow);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    /** Puts a placeholder into the container (replacing what it held) and returns it. */
    public static TextView showIn(ViewGroup container, String label, Runnable onShow) {
        TextView view = placeholder(container.getContext(), label, null);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (onShow != null) {
            onShow.run();
        }
        return view;
    }

    /**
     * Covers the activity with a placeholder and a close button; onShow runs now, onClose when the
     * close button is clicked.
     */
    public static View showFullScreen(Activity activity, String label, Runnable onShow, final Runnable onClose) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.DKGRAY);
        layer.setClickable(true);
        TextView body = placeholder(activity, label, null);
        layer.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.BLACK);
        close.setPadding(24, 12, 24, 12);
        close.setContentDescription("close");
        layer.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layer.getParent() != null) {
                    ((ViewGroup) layer.getParent()).removeView(layer);
                }
                if (onClose != null) {
                    onClose.run();
                }
            }
        });
        if (content != null) {
            content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (onShow != null) {
            onShow.run();
        }
        return close;
    }
}
