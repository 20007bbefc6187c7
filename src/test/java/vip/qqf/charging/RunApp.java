/*
 * Runs the whole app by hand as a JUnit test under Robolectric with native graphics: it starts the
 * backend server, launches the app, taps agree on up to five consent screens, and runs the app for
 * run.seconds of wall clock. Each round idles the looper, answers permissions, starts the screens
 * asked for and delivers results. It then lists the started screens, prints the top screen's
 * visible view tree and saves a PNG of it.
 */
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
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

/**
 * Starts the app the way a launcher would, with Robolectric as the host and the backend's
 * replacement (stub.backend) behind the http proxy: the Application from the manifest, the
 * manifest's providers, then the MAIN/LAUNCHER activity and every activity it starts in turn
 * (splash, privacy consent: "agree" is tapped), idling the main looper between steps. Prints the
 * screen that is left on top as text and draws it into target/screen.png. Not a *Test, so plain
 * `mvn test` skips it:
 *   mvn -q test-compile exec:java      or   mvn -q test -Dtest=RunApp
 * (-Drun.seconds=N: how long the app runs after the consent, about real time, default 15;
 * -Drun.log=true prints the app's log)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    public static void main(String[] args) {
        // Exit status 0 when the run succeeded, 1 otherwise.
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("run.log")) {
            // Robolectric's log output goes to standard output only when run.log is true.
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launcher activity: " + launch.getComponent().getClassName());
        // Default 15, so about 15 s of wall clock and up to 375 looper rounds of 40 ms sleep each.
        long seconds = Long.getLong("run.seconds", 15L);
        AppDriver driver = new AppDriver();
        driver.start(launch);
        for (int step = 0; step < 5; step++) {
            // Each round gives the current screen one second to come up before agree is tried.
            driver.run(1);
            Activity top = driver.top();
            // on the privacy consent screen the user taps "agree"
            if (!driver.tap(dog.cat.chargeairy.R.id.tv_positive)) {
                break;
            }
            System.out.println("tapped \"agree\" on " + top.getClass().getSimpleName());
        }
        // the app's requests are answered on other threads: run about as fast as real time
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(40);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            while (driver.answerPermissions() || driver.startNext() != null) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            driver.deliverResults();
        }
        for (ActivityController<? extends Activity> c : driver.started) {
            // Lists every screen that was ever started, finished ones marked, in start order.
            System.out.println("started: " + c.get().getClass().getName() + (c.get().isFinishing() ? " (finished)" : ""));
        }
        Activity top = driver.top();
        System.out.println("screen on top: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        dump(root, "");
        // Both sides are at least 1, since Bitmap.createBitmap rejects a zero width or height, for
        // example for a screen that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // run.screenshot sets the output path; the file is written relative to the working
        // directory.
        String png = System.getProperty("run.screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png + " (" + root.getWidth() + "x" + root.getHeight() + ")");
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
        // A view that is not visible is left out with its whole subtree, so the dump shows only
        // the visible tree.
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
