/*
 * Places an adapter-supplied view over an activity's content while a video ad loads, and replaces
 * or removes it when loading ends. setAdapter stores one process-wide adapter, and wrap gives a
 * controller for one activity. showLoading and dismiss ask the adapter for the view of that
 * status. The old view is taken out of its parent and the new one is added full size to
 * android.R.id.content. With no adapter set, both calls do nothing.
 */
package ad.sdk.core.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Loading overlay over an activity while a video ad loads. The view comes from the adapter set
 * at init; status 1 loading, 2 done.
 */
public final class AdOverlay {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_DONE = 2;

    /**
     * Static and shared by every controller, so a later setAdapter also changes controllers that
     * already exist.
     */
    private static Adapter adapter;

    public static void setAdapter(Adapter a) {
        adapter = a;
    }

    public static AdOverlayController wrap(Activity activity) {
        return new AdOverlayController(activity);
    }

    public interface Adapter {
        View getView(AdOverlayController controller, View convertView, int status);
    }

    public static class AdOverlayController {
        private final Activity activity;
        /**
         * The view currently shown. It is passed back to the adapter as convertView so the adapter
         * can reuse it.
         */
        private View view;

        AdOverlayController(Activity activity) {
            this.activity = activity;
        }

        public Context getContext() {
            return activity;
        }

        /**
         * The overlay has no retry: it only covers the load.
         */
        public Runnable getRetryAction() {
            return null;
        }

        public void showLoading() {
            update(STATUS_LOADING);
        }

        public void dismiss() {
            update(STATUS_DONE);
        }

        private void update(int status) {
            if (adapter == null || activity == null) {
                return;
            }
            // If the adapter returns the same view, the layout is left untouched. If it returns
            // null, the current view is removed, which is how the overlay disappears on done.
            View next = adapter.getView(this, view, status);
            if (next != view) {
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view = next;
                // A view that already has a parent is only remembered and not added again, because
                // adding a view that has a parent throws.
                if (view != null && view.getParent() == null) {
                    ViewGroup content = activity.findViewById(android.R.id.content);
                    if (content != null) {
                        content.addView(view, new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
            }
        }
    }
}
