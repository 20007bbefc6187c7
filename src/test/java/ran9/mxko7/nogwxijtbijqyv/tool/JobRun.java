/*
 * Static helpers shared by the job tests, all acting on the Robolectric application and the stub
 * backend. Tests first bring the SDK up, and block until an ad config exists. They may then edit
 * the server's config and force a refetch, and must undo that edit afterwards. next captures what
 * a screen started, builds it and records its controller, so that closeScreens can destroy those
 * screens after each test. forgetAdConfig resets the config state at the end of a class.
 */
package ran9.mxko7.nogwxijtbijqyv.tool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import app.ads.init.AdSdkManager;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import stub.backend.BackendServer;

/**
 * Shared steps of the web, screen and ad job tests: the app (from the manifest) behind the backend's
 * replacement; SDK init as the privacy consent starts it; the screen an opener asked for.
 */
public final class JobRun {

    private JobRun() {
    }

    /** Waits (idling the main looper) until done, at most 15 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The wait is bounded by a wall-clock deadline rather than the looper's fake clock,
        // because the answers come from a loopback server. Each round idles the main looper and
        // sleeps 10 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** SDK init as "agree" on the privacy consent starts it: waits for the ad config from the server. */
    public static void initSdk() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        QfqManager.getInstance().requestInit(app);
        QfqManager.getInstance().requestPermission(app);
        // When init has already succeeded but no config is held, as after forgetAdConfig, the
        // config is fetched explicitly. The await below then waits for whichever fetch is under
        // way.
        if (QfqManager.getInstance().isInitSuccess() && AdSdkManager.getInstance().getAdConfig() == null) {
            refreshAdConfig();
        }
        await(() -> AdSdkManager.getInstance().getAdConfig() != null);
    }

    /**
     * The server's ad config changes (the app's state lives on between test classes, so the
     * change is undone by restoreAdConfig) and the app fetches it again as its 30-minute refresh does.
     */
    public static JsonObject changeAdConfig(Consumer<JsonObject> change) throws InterruptedException {
        // A deep copy is taken before change mutates the live server object, and it is returned so
        // the caller can pass it to restoreAdConfig.
        JsonObject saved = BackendServer.backend().adConfig.deepCopy();
        change.accept(BackendServer.backend().adConfig);
        refreshAdConfig();
        return saved;
    }

    public static void restoreAdConfig(JsonObject saved) throws InterruptedException {
        JsonObject config = BackendServer.backend().adConfig;
        // Every key of the saved copy is written back over the live config; keys that exist only
        // in the live config are left as they are.
        for (String key : saved.keySet()) {
            config.add(key, saved.get(key));
        }
        refreshAdConfig();
    }

    private static void refreshAdConfig() throws InterruptedException {
        AdSdkManager manager = AdSdkManager.getInstance();
        Object before = manager.getAdConfig();
        manager.requestAdConfig(manager.getStoredOaid());
        // The config is compared by identity: the fetch counts as done once getAdConfig returns a
        // different object, even if its content is equal.
        await(() -> manager.getAdConfig() != before);
    }

    /**
     * Drops the ad config that initSdk fetched (and its stored copy): the app's singletons outlive the test class, and
     * tests of other classes expect the state before SDK init. The next initSdk fetches it again.
     */
    public static void forgetAdConfig() {
        // Both the copy stored under this MMKV key and the in-memory field are cleared, so the
        // next initSdk finds no config and fetches it.
        MMKV.defaultMMKV().removeValueForKey("QFQ_AD_INFO_367");
        AdSdkManager.getInstance().adConfig = null;
    }

    /** A plain screen of the app's process from which openers are called. */
    public static Activity host() {
        // A bare Activity built up to resumed; its shadow records the intents that openers start
        // from it.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen that the given one asked to start, created up to resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the recorded intent off the queue, so each started screen
        // can be taken once. A missing intent, or one aimed at another class, fails with the
        // component named in the message.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        assertTrue("started " + next.getComponent(), cls.getName().equals(next.getComponent().getClassName()));
        ActivityController<T> controller = Robolectric.buildActivity(cls, next).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Controllers built by next, kept until closeScreens clears the list.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Destroys the screens that next() opened: the pop windows' listeners are static and would reach later tests. */
    public static void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Screens the test already destroyed are skipped rather than driven through the
            // lifecycle again.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
    }
}
