/*
 * Drives the app in Robolectric from its launcher, or from the SDK's consent call alone, for tests
 * in other packages, through a private AppDriver that it never hands out. launch and agreed build
 * a session and then wait in await. Each await round calls step, which idles the main looper,
 * answers permission requests, starts the screens the app asked for and delivers results, then
 * tests the condition. open, tap, startFromTop and closeAds act on the screens in the driver's
 * started list and then run a step, so the app reacts before control returns.
 */
package vip.qqf.charging;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * The app started from its launcher (privacy agreed) for the job tests of other packages: a public
 * face of AppDriver.
 */
public class AppSession {

    /**
     * Owns every started screen of the session; top, find and closeAds read its started list in
     * start order.
     */
    private final AppDriver driver = new AppDriver();

    /**
     * Starts the launcher activity, agrees to the privacy consent and runs the app in real time until
     * the main screen has built its tabs from the server's template (or 30 s have passed).
     */
    public static AppSession launch() throws Exception {
        // Takes the privacy screen and the main screen as they come, in one await, since the order
        // and timing of the splash, consent and main screen depend on the server's answers.
        AppSession session = new AppSession();
        // frames at 4 a second of the app's time (the main screen's float packet drifts on each frame)
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(250));
        Application app = RuntimeEnvironment.getApplication();
        // Runs the androidx.startup initializers, as the manifest's provider would, before any
        // activity exists.
        Robolectric.setupContentProvider(InitializationProvider.class);
        session.driver.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        session.await(() -> {
            // The consent screen may come up in any round; the tap is retried each round until the
            // button is shown, because tap returns false before then.
            if (session.top() instanceof ran6.ahhsx8.eywqxwv.splash.QfqPrivacyActivity) {
                session.tap(dog.cat.chargeairy.R.id.tv_positive);
            }
            MainActivity main = session.find(MainActivity.class);
            // The main screen counts only once its pager has at least one page, so the result has
            // tabs to work with.
            return main != null && main.qfqPager != null && main.qfqPager.getPageSize() > 0;
        });
        return session;
    }

    /**
     * The app as it stands once the user has agreed on the privacy consent (QfqManager.requestPermission,
     * as the splash calls it) and the SDK has logged in, without the main screen; screens are then
     * opened with open().
     */
    public static AppSession agreed() throws Exception {
        AppSession session = new AppSession();
        Application app = RuntimeEnvironment.getApplication();
        // No activity is started here, so started stays empty and the first open goes through
        // driver.start as the task's root.
        Robolectric.setupContentProvider(InitializationProvider.class);
        ran6.ahhsx8.eywqxwv.sdk.QfqManager.getInstance().requestPermission(app);
        // await returns false only after 30 s without a successful init; that becomes an
        // AssertionError rather than a session with no SDK.
        if (!session.await(() -> ran6.ahhsx8.eywqxwv.sdk.QfqManager.getInstance().isInitSuccess())) {
            throw new AssertionError("SDK init");
        }
        return session;
    }

    /** Opens a screen as the root of the app's task (the first) or from the top screen. */
    public Activity open(Intent intent) throws Exception {
        // An empty started list means no screen exists to start from, so the driver starts the
        // intent itself; later intents go through the top screen and a step picks them up.
        if (driver.started.isEmpty()) {
            driver.start(intent);
        } else {
            top().startActivity(intent);
        }
        // The intent must name its component, because the wait compares that class name with the
        // top screen's class.
        await(() -> top().getClass().getName().equals(intent.getComponent().getClassName()));
        return top();
    }

    /** Runs the main looper on, starting the screens the app asks for. */
    public void run(long seconds) throws Exception {
        driver.run(seconds);
    }

    /**
     * Runs the app about as fast as real time (its requests go to the server on other threads) until
     * the condition holds; false after 30 s.
     */
    public boolean await(java.util.function.BooleanSupplier condition) throws Exception {
        // The deadline is on the wall clock. With a 40 ms sleep a round there are at most 750
        // rounds in 30 s, each running at least 50 ms of app time.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // The step comes before the test, so even a condition that already holds costs one
            // step.
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The sleep gives the server's threads real time to answer between rounds.
            Thread.sleep(40);
        }
        return false;
    }

    /**
     * Null until a screen has started, as after agreed() and before the first open.
     */
    public Activity top() {
        return driver.started.isEmpty() ? null : driver.top();
    }

    /** Taps the view with this id on the top screen; false when it is not shown there. */
    public boolean tap(int id) {
        // Needs a started screen; only a view that is shown counts, so a hidden or missing button
        // returns false without a click.
        View view = top().findViewById(id);
        if (view == null || !view.isShown()) {
            return false;
        }
        view.performClick();
        step();
        return true;
    }

    /** Runs 50 ms of the app's time, starting the screens it asks for and answering its permission requests. */
    private void step() {
        try {
            // This idle runs even with nothing started, so the SDK's main-thread work goes on in
            // an agreed() session.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (driver.started.isEmpty()) {
                return;
            }
            // Repeats until there are no permission requests to answer and no screen left to
            // start, idling 50 ms after each, so a chain such as splash then consent opens within
            // one step.
            while (driver.answerPermissions() || driver.startNext() != null) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            // Results are delivered after the loop, once every screen that was asked for has been
            // started.
            driver.deliverResults();
        } catch (ClassNotFoundException e) {
            // The checked exception is wrapped so that step, tap and closeAds need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    /** The first started screen of this class that is still open, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T find(Class<T> cls) {
        // Goes through the list in start order, so the earliest live instance wins; finishing or
        // destroyed ones are passed over.
        for (ActivityController<? extends Activity> c : driver.started) {
            Activity a = c.get();
            if (cls.isInstance(a) && !a.isFinishing() && !a.isDestroyed()) {
                return (T) a;
            }
        }
        return null;
    }

    /** Starts an intent from the top screen as the app would; the screens below stop, as the system stops them. */
    public void startFromTop(Intent intent) throws Exception {
        Activity top = top();
        top.startActivity(intent);
        // Every live screen is paused and stopped, the top one that made the start included,
        // before run(1) starts the new screen.
        for (ActivityController<? extends Activity> c : driver.started) {
            if (!c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop();
            }
        }
        driver.run(1);
    }

    /** Closes the full-screen ads shown (the "close" button of the ad stand-ins); false when none. */
    public boolean closeAds() {
        boolean closed = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(driver.started)) {
            Activity a = c.get();
            if (a.isFinishing() || a.isDestroyed()) {
                continue;
            }
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches content descriptions that contain "close" in any letter
            // case, and each shown match is clicked.
            a.getWindow().getDecorView().findViewsWithText(found, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            for (View v : found) {
                if (v.isShown()) {
                    v.performClick();
                    closed = true;
                }
            }
        }
        // A step runs only after a click, so that the screens can react to being closed.
        if (closed) {
            step();
        }
        return closed;
    }
}
