package vip.qqf.charging;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a launcher would, with Robolectric as the host and the backend's
 * replacement (stub.backend) behind the http proxy: the Application from the manifest, the
 * manifest's providers, then the MAIN/LAUNCHER activity and every activity it starts in turn
 * (splash, privacy consent: "agree" is tapped), idling the main looper between steps. Prints the
 * screen that is left on top as text and draws it into target/screen.png. Not a *Test, so plain
 * `mvn test` skips it:
 *   mvn -q test-compile exec:java      or   mvn -q test -Dtest=RunApp
 * (-Drun.seconds=N lets the main looper run on for N s of simulated time at each step; default 5)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    /** The activities started so far, in order; the last one still alive is the screen on top. */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launcher activity: " + launch.getComponent().getClassName());
        long seconds = Long.getLong("run.seconds", 5L);
        start(launch, null);
        for (int step = 0; step < 20; step++) {
            ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
            if (!startNext() && !tapAgree()) {
                break;
            }
        }
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        Activity top = top();
        System.out.println("screen on top: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        dump(root, "");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("run.screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private void start(Intent intent, Activity caller) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("start: " + cls.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        if (caller != null) {
            callers.add(new Object[]{controller.get(), caller, intent});
        }
    }

    /** started-for-result activity, its caller, the intent that started it */
    private final List<Object[]> callers = new ArrayList<>();

    /** Starts the next activity that a live activity (or the application) asked for; hands results back. */
    private boolean startNext() throws ClassNotFoundException {
        deliverResults();
        for (ActivityController<? extends Activity> c : new ArrayList<>(started)) {
            Activity activity = c.get();
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                start(next.intent, next.requestCode >= 0 ? activity : null);
                return true;
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            start(next, null);
            return true;
        }
        return false;
    }

    private void deliverResults() {
        for (Object[] entry : new ArrayList<>(callers)) {
            Activity callee = (Activity) entry[0];
            if (callee.isFinishing()) {
                ShadowActivity shadow = shadowOf(callee);
                shadowOf((Activity) entry[1]).receiveResult((Intent) entry[2], shadow.getResultCode(), shadow.getResultIntent());
                callers.remove(entry);
            }
        }
    }

    /** On the privacy consent screen the user taps "agree". */
    private boolean tapAgree() {
        Activity top = top();
        View agree = top.findViewById(dog.cat.chargeairy.R.id.tv_positive);
        if (agree != null && agree.isShown() && !top.isFinishing()) {
            System.out.println("tap: " + top.getClass().getSimpleName() + " \"" + ((TextView) agree).getText() + "\"");
            agree.performClick();
            ShadowLooper.shadowMainLooper().idle();
            deliverResults();
            return true;
        }
        return false;
    }

    private Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return started.get(0).get();
    }

    private static void dump(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                id = " #0x" + Integer.toHexString(view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    dump(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
