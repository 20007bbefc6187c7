/*
 * Shows a progress overlay driven by status codes. updateStatus() attaches the inflated view to
 * the parent at child index 1 right away. After 250 ms it switches the progress widget to success
 * for 2 or failure for 3 and plays the matching animation on the UI thread. show() must run before
 * updateStatus(), which relies on loadingView, progressView and the weak references that show()
 * sets.
 */
package app.widget.loading;

import android.view.ViewGroup;

import ad.sdk.core.R;
import ad.sdk.core.tool.view.loading.QfqStyleProgress;

public class ProgressLoadingView extends BaseLoadingView {
    public QfqStyleProgress progressView;

    @Override
    public void updateStatus(final int status) {
        // Each call only replaces the stored reference, so a runnable posted by an earlier call
        // still runs.
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    case 1:

                        break;
                    case 2:
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checking the status first means a repeated success update plays
                                // the animation only on the first change into LoadSuccess; the
                                // failure branch does the same for LoadFail.
                                if (progressView.getStatus() != QfqStyleProgress.Status.LoadSuccess) {
                                    progressView.setStatus(QfqStyleProgress.Status.LoadSuccess);
                                    progressView.playSuccessAnimation();
                                }
                            }
                        });
                        break;
                    case 3:
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressView.getStatus() != QfqStyleProgress.Status.LoadFail) {
                                    progressView.setStatus(QfqStyleProgress.Status.LoadFail);
                                    progressView.playFailAnimation();
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        };
        handler.postDelayed(hideRunnable, 250);
        // The overlay is attached now rather than in the delayed runnable, so it is visible during
        // the 250 ms wait.
        if (parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // ViewGroup.addView throws IllegalStateException for a view that already has a
                    // parent, so a second call leaves the attached overlay where it is.
                    if (loadingView.getParent() == null) {
                        parentRef.get().addView(loadingView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
            });
        }
    }

    @Override
    public void show(ViewGroup parentView) {
        super.show(parentView);
        // The layout must contain a view with id progress; the lookup is repeated on every show()
        // even though the view is inflated once.
        progressView = loadingView.findViewById(R.id.progress);
    }
}
