/*
 * Takes the system's part for the app's start tests: it starts each activity the app asks for,
 * finds who asked for a result, answers permission dialogs and hands results back when a started
 * screen finishes. The started list, in start order, is the shared state that top and caller
 * search from the end. run ties the steps together: idle the main looper, answer a permission
 * request, or start the next recorded activity, repeated until nothing is left. The Choreographer
 * is paused from construction on, so frames come only as the looper's clock moves forward.
 */
package vip.qqf.charging;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of the system for the start runner and the start tests: creates each activity
 * that the app starts, up to RESUMED, and hands results of activities started for result back to
 * their callers.
 */
class AppDriver {

    /**
     * Every activity controller this driver built, oldest first; entries stay after their activity
     * finishes, so searches skip the finished ones.
     */
    final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /**
     * Frames come as the app's time runs on, one per frame delay. Unpaused (Robolectric's default),
     * each vsync moves the clock on and draws at once, so a view that animates without end (the
     * float packet's slide) keeps a single idle drawing frame after frame and it never returns.
     * Views then lay out only when time runs on (run, not a bare idle).
     */
    AppDriver() {
        // Pausing is global to Choreographer and stays set after this driver is gone.
        ShadowChoreographer.setPaused(true);
    }
    /** started-for-result activity, its caller, the intent that started it */
    private final List<Object[]> callers = new ArrayList<>();

    /** Starts the launcher activity as the root of the app's task (which the app can query). */
    Activity start(Intent intent) throws ClassNotFoundException {
        // A recent-task record with this intent as its base, so the app's query of its own tasks
        // sees the launcher as the root, with one running activity.
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.id = 1;
        info.baseIntent = intent;
        info.isRunning = true;
        info.numActivities = 1;
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setAppTasks(Collections.singletonList(task));
        // A start with no caller: the launcher is not started for a result.
        return start(intent, null);
    }

    private Activity start(Intent intent, Activity caller) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume before anything else runs.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        if (caller != null) {
            // The entry is kept until the callee finishes; deliverResults then sends the callee's
            // result to this caller.
            callers.add(new Object[]{controller.get(), caller, intent});
            // The caller's mark is cleared, so the same request is not matched to a later start.
            startedForResult(caller, true);
        }
        return controller.get();
    }

    /**
     * Whether the activity asked for a result since its last start for result was played (Activity
     * marks itself so; Robolectric's record of starts does not tell who asked); clear resets it.
     */
    private static boolean startedForResult(Activity activity, boolean clear) {
        try {
            // Activity sets this private field when it starts an activity for a result, so reading
            // it tells which screen asked.
            java.lang.reflect.Field field = Activity.class.getDeclaredField("mStartedActivity");
            field.setAccessible(true);
            boolean marked = field.getBoolean(activity);
            if (clear) {
                field.setBoolean(activity, false);
            }
            return marked;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The screen that started an activity for result: the last open one that asked, else the top
     * one. A screen that the app opened meanwhile (a popup of the main screen) may lie on top of it.
     */
    private Activity caller() {
        // Searched from the newest screen backward; the first live screen that is still marked as
        // asking wins.
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed() && startedForResult(activity, false)) {
                return activity;
            }
        }
        // When no live screen is marked, the top screen is taken as the caller.
        return top();
    }

    /**
     * Starts the next activity that the app asked for (every start is recorded once, in order);
     * one started for result gets the screen that asked as its caller. null when there is none.
     */
    Activity startNext() throws ClassNotFoundException {
        // Results go out first, so a screen that has just finished hands back its result before
        // the next start is read.
        deliverResults();
        // Only the top screen's record of starts is read; each read also removes that start from
        // the record.
        ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
        if (next == null || next.intent.getComponent() == null) {
            return null;
        }
        // A request code of 0 or more means a start for a result; a negative one means a plain
        // start, with no caller.
        return start(next.intent, next.requestCode >= 0 ? caller() : null);
    }

    /** Permission requests already answered (by identity). */
    private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    /** How the user answers the system's permission dialogs. */
    boolean grantPermissions = true;

    /** Answers the permission dialog of the top screen, if one is open; false when none. */
    boolean answerPermissions() {
        Activity top = top();
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        // A request already answered is the same object when read again, so add fails and it is
        // not answered twice.
        if (request == null || !answered.add(request)) {
            return false;
        }
        int[] results = new int[request.requestedPermissions.length];
        // Every permission in the request gets the same answer, according to grantPermissions.
        Arrays.fill(results, grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grantPermissions) {
            // When granted, the permissions are also granted on the application, so the app's
            // later permission checks succeed.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /**
     * Runs the main looper on for the given time, starting what the app asks for meanwhile. Over a
     * long run frames come once a second: the float packet slides on every frame for as long as the
     * main screen is shown, and at 60 frames a second minutes of the app's time would take many
     * minutes to draw.
     */
    void run(long seconds) throws ClassNotFoundException {
        // The current frame delay is saved, so the finally block can put it back whatever the run
        // does.
        Duration frame = ShadowChoreographer.getFrameDelay();
        if (seconds > 10) {
            // For a run over ten seconds, one frame a second: for example, a 60-second run draws
            // 60 frames instead of 3,600.
            ShadowChoreographer.setFrameDelay(Duration.ofSeconds(1));
        }
        try {
            // At most 20 rounds; each round idles again for the whole time, so a chain of starts
            // also gets time to settle.
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
                if (answerPermissions()) {
                    // An answered permission request may lead the app to start something, so the
                    // next round idles again before looking.
                    continue;
                }
                if (startNext() == null) {
                    // With nothing left to start, results are still delivered, for screens that
                    // finished during the last idle.
                    deliverResults();
                    return;
                }
            }
        } finally {
            // Restored even if a start throws, so later runs and taps use the normal frame delay.
            ShadowChoreographer.setFrameDelay(frame);
        }
    }

    void deliverResults() {
        // The loop walks a copy, because delivered entries are removed from callers during the
        // loop.
        for (Object[] entry : new ArrayList<>(callers)) {
            Activity callee = (Activity) entry[0];
            if (callee.isFinishing()) {
                ShadowActivity shadow = shadowOf(callee);
                // The caller gets the original intent together with the result code and data that
                // the callee set before finishing.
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
        // When every screen is finishing or destroyed, the oldest one is returned; with nothing
        // started at all, this throws.
        return started.get(0).get();
    }

    /** Taps the view with this id on the top screen; false when it is not shown there. */
    boolean tap(int id) {
        View view = top().findViewById(id);
        // A view that is missing, or hidden itself or through a parent, counts as not shown and is
        // not clicked.
        if (view == null || !view.isShown()) {
            return false;
        }
        view.performClick();
        // one frame, so what the click changed is laid out
        ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS);
        // A click may finish a screen started for a result, so its result is handed back at once.
        deliverResults();
        return true;
    }
}
