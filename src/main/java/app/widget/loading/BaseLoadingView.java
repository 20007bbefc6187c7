/*
 * Base for the loading overlays. show() keeps the parent and its Activity through weak references
 * and inflates the overlay layout once. Subclasses attach it in updateStatus() and schedule
 * delayed work through handler and hideRunnable.
 */
package app.widget.loading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import ad.sdk.core.R;

import ad.splash.MainThreadDelayer;

public abstract class BaseLoadingView {
    public View loadingView;
    public WeakReference<ViewGroup> parentRef = null;
    public WeakReference<Activity> activityRef = null;
    public MainThreadDelayer handler = new MainThreadDelayer();
    public Runnable hideRunnable;

    abstract public void updateStatus(int status);

    public void show(ViewGroup parentView) {
        parentRef = new WeakReference<>(parentView);
        // The parent's context must be an Activity, otherwise this cast throws ClassCastException.
        activityRef = new WeakReference<>((Activity) parentRef.get().getContext());

        if (loadingView == null) {
            // The view is inflated only once and then reused by later show() calls, even when they
            // pass a different parent.
            loadingView = LayoutInflater.from(parentRef.get().getContext()).inflate(R.layout.qfq_view_loading, null);
        }
    }


}
