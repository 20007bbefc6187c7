package vip.qqf.charging;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of the system for the start runner and the start tests: creates each activity
 * that the app starts, up to RESUMED, and hands results of activities started for result back to
 * their callers.
 */
class AppDriver {

    final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** started-for-result activity, its caller, the intent that started it */
    private final List<Object[]> callers = new ArrayList<>();

    Activity start(Intent intent) throws ClassNotFoundException {
        return start(intent, null);
    }

    private Activity start(Intent intent, Activity caller) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        if (caller != null) {
            callers.add(new Object[]{controller.get(), caller, intent});
        }
        return controller.get();
    }

    /** Starts the next activity a live activity (or the application) asked for; false when none. */
    Activity startNext() throws ClassNotFoundException {
        deliverResults();
        for (ActivityController<? extends Activity> c : new ArrayList<>(started)) {
            Activity activity = c.get();
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                return start(next.intent, next.requestCode >= 0 ? activity : null);
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            return start(next, null);
        }
        return null;
    }

    /** Runs the main looper on for the given time, starting what the app asks for meanwhile. */
    void run(long seconds) throws ClassNotFoundException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
            if (startNext() == null) {
                deliverResults();
                return;
            }
        }
    }

    void deliverResults() {
        for (Object[] entry : new ArrayList<>(callers)) {
            Activity callee = (Activity) entry[0];
            if (callee.isFinishing()) {
                ShadowActivity shadow = shadowOf(callee);
                shadowOf((Activity) entry[1]).receiveResult((Intent) entry[2], shadow.getResultCode(), shadow.getResultIntent());
                callers.remove(entry);
            }
        }
    }

    /** The last started activity that is neither finishing nor destroyed. */
    Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return started.get(0).get();
    }

    /** Taps the view with this id on the top screen; false when it is not shown there. */
    boolean tap(int id) {
        View view = top().findViewById(id);
        if (view == null || !view.isShown()) {
            return false;
        }
        view.performClick();
        ShadowLooper.shadowMainLooper().idle();
        deliverResults();
        return true;
    }
}
