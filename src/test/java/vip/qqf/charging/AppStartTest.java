/*
 * Starts the app from its launcher intent for each test and checks the start chain: the
 * Application and SDK configuration, the splash and the consent screen, then what follows on agree
 * or refusal. The backend server is started once per class. Each test gets a new Application and a
 * new AppDriver in launch. Tests that need server answers call agree and then poll with this
 * class's own await, which steps the looper and the driver as real time passes.
 */
package vip.qqf.charging;

import static android.view.WindowManager.LayoutParams.FLAG_SECURE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.startup.InitializationProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ads.init.AdSdkManager;
import app.user.center.UserCenterViewModel;
import dog.cat.chargeairy.R;

import ran6.ahhsx8.eywqxwv.QfqBaseApplication;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.splash.QfqPrivacyActivity;
import ran6.ahhsx8.eywqxwv.splash.QfqSplashActivity;
import ran6.ahhsx8.eywqxwv.splash.QfqSplashManager;
import stub.backend.BackendServer;

/**
 * From the launcher: the Application and the MAIN/LAUNCHER activity come from the manifest,
 * the backend is the replacement in stub.backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Application app;
    private AppDriver driver;
    private Activity main;

    @BeforeClass
    public static void startBackend() {
        // Started once for the class; the tests then read and change its data through
        // BackendServer.backend().
        BackendServer.start();
    }

    @Before
    public void launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class);
        driver = new AppDriver();
        // start returns the launcher's activity, kept as main; the splash and consent screens are
        // only asked for at this point and start later through startNext.
        main = driver.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private View container() {
        // The first child of the content frame is the root of the main screen's own layout, whose
        // visibility tells whether the screen is shown yet.
        return ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void appStartsAndTheSplashComesUpOnTopOfTheMainScreen() throws Exception {
        assertTrue(app instanceof ChargingApplication);
        assertSame(app, QfqBaseApplication.instance);
        // the SDK config that ChargingApplication built
        assertNotNull(QfqManager.getInstance().getConfig());
        assertNotNull(QfqSplashManager.getInstance().getConfig());

        assertTrue(main instanceof MainActivity);
        // The main screen keeps its layout invisible while the splash runs over it.
        assertEquals(View.INVISIBLE, container().getVisibility());
        // startNext starts the screens in the order they were asked for: the splash first, then
        // the one the splash asks for.
        assertTrue(driver.startNext() instanceof QfqSplashActivity);
        // first launch: the consent screen comes next
        assertTrue(driver.startNext() instanceof QfqPrivacyActivity);
    }

    /** Runs the app about as fast as real time (its requests go to the backend on other threads) until done, at most 20 s. */
    private boolean await(BooleanSupplier done) throws Exception {
        // Unlike AppSession.await, the condition is tested before any step, and the time check
        // comes before the sleep, so the last round may finish a little after 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(40);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Permission requests and new screens are handled until none are left, with 50 ms
            // idled after each, before results are delivered.
            while (driver.answerPermissions() || driver.startNext() != null) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            driver.deliverResults();
        }
        return true;
    }

    /** The consent screen comes up over the splash and the user agrees. */
    private void agree() throws Exception {
        // One second of app time lets the splash open the consent screen.
        driver.run(1);
        assertTrue(driver.top() instanceof QfqPrivacyActivity);
        assertTrue(driver.tap(R.id.tv_positive));
        // hasShow reads the stored consent flag, which the tap on agree sets.
        assertTrue(QfqPrivacyActivity.hasShow(app));
    }

    @Test
    public void agreeInitsTheSdkWithTheAdConfigFromTheBackend() throws Exception {
        agree();
        assertTrue(await(() -> QfqManager.getInstance().isInitSuccess()));
        assertNotNull(AdSdkManager.getInstance().getAdConfig());
    }

    @Test
    public void disagreeShowsTheSecondPageThenExits() throws Exception {
        driver.run(1);
        // Refusing first switches to the second page of the dialog rather than leaving.
        assertTrue(driver.tap(R.id.tv_negative));
        assertEquals(View.VISIBLE, driver.top().findViewById(R.id.ll_content_2).getVisibility());
        assertTrue(driver.tap(R.id.tv_exit_app));
        driver.run(1);
        assertFalse(QfqPrivacyActivity.hasShow(app));
        // the splash answers the refusal with EXIT_APP, which closes the main screen
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSplashEndsOnTheMainScreenWithItsTabs() throws Exception {
        // the server forbids screen capture
        BackendServer.backend().data.addProperty("screenCapture", false);
        try {
            agree();
            // The splash has ended once the main screen is on top with more than one page.
            assertTrue(await(() -> driver.top() == main && ((MainActivity) main).qfqPager != null
                    && ((MainActivity) main).qfqPager.getPageSize() > 1));
            assertEquals(View.VISIBLE, container().getVisibility());
            // Awaited, since the flag is set only after the server's answer has arrived.
            assertTrue(await(() -> (main.getWindow().getDecorView().getViewRootImpl().getWindowFlags() & FLAG_SECURE) != 0));
        } finally {
            BackendServer.backend().data.addProperty("screenCapture", true);
        }
    }

    @Test
    public void loginFetchesTheUserInfo() throws Exception {
        agree();
        assertTrue(await(() -> UserCenterViewModel.getInstance().getUserInfo() != null));
    }
}
