/*
 * Checks that the interstitial after the splash appears once at launch and again when the app
 * returns after more than 30 s in the background. The server is told the newcomer award is done,
 * the first ad is closed, and the app is sent home and brought back through MainScreen.
 */
package vip.qqf.charging;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ran6.ahhsx8.eywqxwv.splash.QfqSplashManager;
import stub.backend.BackendServer;

/** The interstitial after the splash, as the A/B config has it, at the start and on return. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenSplashTest {

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Test
    public void theSplashEndsWithTheAfterSplashInterstitialAtStartAndOnReturn() throws Exception {
        // a user who has had the newcomer award
        BackendServer.backend().newcomerDone = true;
        AppDriver driver = MainScreen.launch();
        assertTrue(MainScreen.adOver(driver));
        // Clicks the close button of the first ad so that the second ad can be counted alone.
        MainScreen.ads(MainScreen.main(driver)).get(0).performClick();
        // over 30 s in the background (measured on the wall clock: System.nanoTime)
        MainScreen.home(driver);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // Idling the looper does not move the wall-clock time the background is measured by, so
        // the stored time is moved back 31 s to make the gap exceed 30 s.
        QfqSplashManager.getInstance().backgroundTime -= TimeUnit.SECONDS.toNanos(31);
        // the splash comes again on return
        MainScreen.back(driver);
        assertTrue(MainScreen.adOver(driver));
    }
}
