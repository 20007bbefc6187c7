/*
 * Test helper that launches the app through AppSession with the server's turn set, then works the
 * main screen's bottom tabs. It taps tabs by the names of their template entries, runs the app
 * until a condition holds while closing ads, follows screen starts the main screen requested, and
 * plays the return to the main screen. The AppDriver is read by reflection from AppSession's
 * private field, and AppDriver's private start(Intent, Activity) is called the same way.
 */
package vip.qqf.charging;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import ran6.ahhsx8.eywqxwv.view.QfqBottomTabView;
import stub.backend.BackendServer;
import vip.qqf.common.module.IQfqModule;
import vip.qqf.common.module.QfqFragmentModule;

/**
 * Shared by the tab tests: the app started from its launcher (AppSession; call BackendServer.start()
 * in @BeforeClass) and the bottom tabs that the module loaders built from the server's template.
 */
public class TabDriver {

    public final AppSession app;

    private TabDriver(AppSession app) {
        this.app = app;
    }

    /**
     * verified: the server's turn is on, so the pager shows the normal tab list; off, the verify
     * list (habit, weight, about, setting). The turn is read when the main screen builds its tabs.
     */
    public static TabDriver start(boolean verified) throws Exception {
        // The turn is read only while the main screen builds its tabs, so it is set before launch
        // and put back to 1 in the finally block, whatever verified was.
        BackendServer.backend().adConfig.addProperty("turn", verified ? 1 : 0);
        try {
            TabDriver tabs = new TabDriver(AppSession.launch());
            MainActivity main = tabs.main();
            if (main == null || main.qfqPager == null || main.qfqPager.getPageSize() == 0) {
                // Names the top screen so that a failed start shows where the app stopped.
                throw new AssertionError("the main screen did not show its tabs within 30 s of the start; on top: "
                        + (tabs.app.top() == null ? null : tabs.app.top().getClass().getName()));
            }
            return tabs;
        } finally {
            BackendServer.backend().adConfig.addProperty("turn", 1);
        }
    }

    public MainActivity main() {
        return app.find(MainActivity.class);
    }

    /**
     * Runs the app about as fast as real time (closing the full-screen ads it shows, as the server's
     * answers come on other threads) until the condition holds; false after 30 s.
     */
    public boolean runUntil(BooleanSupplier condition) throws Exception {
        return app.await(() -> {
            // Ads are closed in every round, before the condition is tested.
            app.closeAds();
            return condition.getAsBoolean();
        });
    }

    private AppDriver driver() throws Exception {
        // Reads AppSession's private driver field, so a change to that field's name or type breaks
        // this helper.
        java.lang.reflect.Field field = AppSession.class.getDeclaredField("driver");
        field.setAccessible(true);
        return (AppDriver) field.get(app);
    }

    /**
     * The screen of this class that the app was asked to start (by a view of the main screen,
     * which may lie under the splash), started as the driver starts one for the screen on top:
     * a start for result hands its result back to the main screen. null when none was asked for.
     */
    public <T extends Activity> T follow(Class<T> type) throws Exception {
        app.run(1);
        // Drains only when the screen is not already open.
        if (app.find(type) == null) {
            // the main screen's earlier starts that the driver left are passed over
            ShadowActivity.IntentForResult next;
            // Each call takes the next pending start off the main screen's list, so the starts
            // passed over are gone, and the loop ends at the first matching component.
            while ((next = shadowOf(main()).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                    java.lang.reflect.Method start = AppDriver.class.getDeclaredMethod("start", Intent.class, Activity.class);
                    start.setAccessible(true);
                    // A request code of zero or more makes the main screen the target for the
                    // result; a negative one was a plain start and gets none.
                    start.invoke(driver(), next.intent, next.requestCode >= 0 ? main() : null);
                    app.run(1);
                    break;
                }
            }
        }
        return app.find(type);
    }

    /**
     * The system pauses the main screen under a screen on top and resumes it when that one
     * closes; the driver leaves it resumed, so this plays the return.
     */
    public void backToMain() throws Exception {
        // Only the first screen, the main screen, is paused and resumed.
        driver().started.get(0).pause().resume();
        app.run(1);
    }

    /** Taps the bottom tab of the template entry with this name; its module. */
    public IQfqModule openTab(String name) throws Exception {
        QfqBottomTabView bar = main().qfqPager.bottomTabView;
        // Tabs are matched by their module's config name; the first match is clicked and one
        // second is run.
        for (int i = 0; i < bar.getTabSize(); i++) {
            IQfqModule module = bar.getModule(i);
            if (name.equals(module.getConfig().getName())) {
                bar.tabViews.get(i).contentView.performClick();
                app.run(1);
                return module;
            }
        }
        // On no match, the error lists every tab name so that a template change is visible.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < bar.getTabSize(); i++) {
            names.append(' ').append(bar.getModule(i).getConfig().getName());
        }
        throw new AssertionError("no tab " + name + " among:" + names);
    }

    /** The fragment that the tab of this name shows (the tab is tapped first). */
    public Fragment openFragment(String name) throws Exception {
        IQfqModule module = openTab(name);
        // Null when the tab's module does not show a fragment.
        return module instanceof QfqFragmentModule ? ((QfqFragmentModule) module).getFragment() : null;
    }

    /** The first view of this type in the tree under root (root included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Depth-first and in child order, with root tested first, so the first match in that order
        // is returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
