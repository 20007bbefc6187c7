/*
 * Static helpers for the main-screen tests: launch takes the app through consent to the end of the
 * splash, main reads the first started screen, and home and back play the system's stop and
 * restart around the background. ads finds shown full-screen ads by their "close" content
 * description. adOver and await poll the app as real time passes for the server. launch must come
 * first, and home before back, since back only restarts and resumes the first controller.
 */
package vip.qqf.charging;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import dog.cat.chargeairy.R;

/**
 * Shared by the main-screen tests (one launch a class: the app's singletons live on in the JVM):
 * the app from its launcher to the main screen, sent home and brought back as the system does.
 */
final class MainScreen {

    /**
     * Static helpers only; no instances.
     */
    private MainScreen() {
    }

    /**
     * Starts the launcher, agrees on the privacy consent and runs until the splash has ended on the
     * main screen (the first started screen).
     */
    static AppDriver launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class);
        AppDriver driver = new AppDriver();
        MainActivity main = (MainActivity) driver.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // One second lets the splash and consent screen start, so the tap finds the agree button.
        driver.run(1);
        assertTrue(driver.tap(R.id.tv_positive));
        // At most 40 rounds of 100 ms sleep and 1 s of app time, so about 4 s of wall clock and 40
        // s of app time for the splash to end.
        for (int i = 0; i < 40 && !main.isSplashAdFinished(); i++) {
            Thread.sleep(100);
            driver.run(1);
        }
        assertTrue(main.isSplashAdFinished());
        return driver;
    }

    static MainActivity main(AppDriver driver) {
        // Index 0 is the launcher activity, the first one the driver started.
        return (MainActivity) driver.started.get(0).get();
    }

    /**
     * Home: the system stops every screen of the app (the finished ones too, which the driver left
     * resumed); the process is in the background 700 ms later.
     */
    static void home(AppDriver driver) {
        // Destroyed screens are skipped, since a destroyed controller cannot be paused again.
        for (ActivityController<? extends Activity> c : driver.started) {
            if (!c.get().isDestroyed()) {
                c.pause().stop();
            }
        }
        // One second of app time is long enough for the app to count as in the background.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Back to the app: the main screen starts again. */
    static void back(AppDriver driver) {
        // Only the first screen comes back; the others stay stopped.
        driver.started.get(0).restart().resume();
    }

    /** The full-screen ads shown over this screen (the stand-ins' close buttons). */
    static ArrayList<View> ads(Activity activity) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found;
    }

    /** Runs the app on a second at a time until the main screen shows a full-screen ad, at most 20 s. */
    static boolean adOver(AppDriver driver) throws Exception {
        // Up to 20 rounds of 100 ms sleep and 1 s of app time each.
        for (int i = 0; i < 20 && ads(main(driver)).isEmpty(); i++) {
            Thread.sleep(100);
            driver.run(1);
        }
        // Exactly one ad must be shown; none or two both fail.
        return ads(main(driver)).size() == 1;
    }

    /** Runs the app on (the server answers in real time) until done, at most 15 s. */
    static boolean await(BooleanSupplier done) throws Exception {
        // 150 rounds of 100 ms give 15 s of wall clock, but only 7.5 s of app time at 50 ms a
        // round.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return done.getAsBoolean();
    }
}
