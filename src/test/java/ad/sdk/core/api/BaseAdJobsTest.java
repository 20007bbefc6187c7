/*
 * Drives each ad kind from the factory through to its callbacks under Robolectric: splash, TopOn
 * splash, feed, interstitial, reward video, full-screen video, and a reward video served from the
 * TopOn cache. setUp loads the ad config file and fills AdSdkManager's application, app config and
 * ad config before starting the platforms. It then builds an activity holding a 1080 by 1920
 * container. Each test collects callback names into one list and compares its text, idling the
 * main looper after each step because callbacks are posted rather than run inline. Full-screen ads
 * are closed by finding the view described as close in the activity's window.
 */
package ad.sdk.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import ad.banner.CsjRewardVideoAd;
import ad.banner.FullScreenVideoAdAdapter;
import ad.banner.InteractionAdapter;
import ad.banner.SplashAd;
import ad.banner.TopOnSplashAd;
import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdConfig;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

/**
 * Each ad job through BaseAd's factory, with the ad config the backend replacement serves (csj for
 * every style) and the platforms started as AdSdkManager starts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseAdJobsTest {

    private Activity activity;
    private FrameLayout container;
    /**
     * Callback names in arrival order, compared as text so both order and count are checked.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // The path is relative, so the tests must run with the project directory as the working
        // directory.
        String model = new String(Files.readAllBytes(Paths.get("stubs/stub/backend/adconfig.json")), StandardCharsets.UTF_8);
        // Uses the same envelope as the server answer, so Gson parses it as the app does.
        QfqAdConfig config = new Gson().fromJson("{\"status\":0,\"model\":" + model + "}", QfqAdConfig.class);
        AdSdkManager manager = AdSdkManager.getInstance();
        manager.application = app;
        manager.appConfig = new AdEventListener.Builder().setAppId("367").setAppName("test").build();
        manager.adConfig = config.getModel();
        // The platforms read the application and both configs, so those are set before this call.
        manager.initAdPlatforms();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // The container matches the 1080 by 1920 size that every slot requests.
        activity.setContentView(container, new ViewGroup.LayoutParams(1080, 1920));
        // Lets posted start-up work finish before a test begins.
        idle();
    }

    @After
    public void tearDown() {
        // The manager is a singleton, so a leftover config would carry into other test classes.
        AdSdkManager.getInstance().adConfig = null;
    }

    private static void idle() {
        // Runs all work queued on the main looper, where ad callbacks are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static QfqAdSlot slot(String code) {
        // Requests the full container size for the given position code.
        return new QfqAdSlot.Builder().adCode(code).adViewAcceptedSize(1080, 1920).build();
    }

    /** Clicks the close button of the ad placeholder over the activity. */
    private void closeFullScreenAd() {
        // Searches from the decor view because full-screen ads sit over the activity, not inside
        // the container.
        View close = findByDescription(activity.getWindow().getDecorView(), "close");
        assertNotNull("no ad over the activity", close);
        close.performClick();
        idle();
    }

    private static View findByDescription(View view, String description) {
        // String.valueOf turns a missing description into the text null, so a view without one
        // never matches close. The search is depth-first and the first match wins.
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByDescription(((ViewGroup) view).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A splash callback that records each event. */
    private FullscreenAd.SplashAdCallback splashEvents() {
        return new FullscreenAd.SplashAdCallback() {
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onSkip() { events.add("skip"); }
            public void onTimeout() { events.add("timeout"); }
            public void onError(int code, String msg, String backupChannel) { events.add("error " + code); }
        };
    }

    @Test
    public void splashShowsInTheContainerAndEndsOnSkip() {
        FullscreenAd ad = BaseAd.getInstance().createSplashAd(slot("splash"), activity);
        // For this code the factory returns the plain splash class.
        assertTrue(ad instanceof SplashAd);
        ad.show(container, splashEvents(), false);
        idle();
        assertEquals("[show]", events.toString());
        // The splash adds exactly one view to the container, and a click on it is reported as
        // skip, not click.
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        idle();
        assertEquals("[show, skip]", events.toString());
    }

    @Test
    public void topOnSplashReportsTheShow() {
        // Replaces the file config with one whose splash position enables a united id, so the
        // factory picks TopOn.
        QfqAdConfig config = new Gson().fromJson("{\"status\":0,\"model\":{\"adTurn\":1,"
                + "\"position\":[{\"code\":\"splash\",\"top_unEnable\":1,\"top_un\":\"b200\"}]}}", QfqAdConfig.class);
        AdSdkManager.getInstance().adConfig = config.getModel();
        FullscreenAd ad = BaseAd.getInstance().createSplashAd(slot("splash"), activity);
        assertTrue(ad instanceof TopOnSplashAd);
        ad.show(container, splashEvents(), false);
        idle();
        // Only show is expected, since nothing ends the splash here.
        assertEquals("[show]", events.toString());
    }

    @Test
    public void feedShowsInTheContainer() {
        AdProvider ad = BaseAd.getInstance().createFeedAd(slot("home_feed"), activity);
        assertNotNull(ad);
        ad.loadAdInto(container, new AdProvider.AdCallback() {
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onError(int code, String msg) { events.add("error " + code); }
        }, true);
        idle();
        assertEquals("[show]", events.toString());
        // Only that something was added is checked, not how many views.
        assertTrue(container.getChildCount() > 0);
    }

    @Test
    public void interstitialReportsShowAndDismiss() {
        InterstitialAd ad = BaseAd.getInstance().createInterstitialAd(slot("tab_interaction"), activity);
        // The interstitial for this code comes back as the interaction adapter.
        assertTrue(ad instanceof InteractionAdapter);
        ad.show(null, new InterstitialAd.InterstitialAdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onDismiss() { events.add("dismiss"); }
            public void onError(int code, String msg) { events.add("error " + code); }
        });
        idle();
        assertEquals("[show]", events.toString());
        // Dismiss arrives only after the close view is clicked.
        closeFullScreenAd();
        assertEquals("[show, dismiss]", events.toString());
    }

    private RewardVideoAd.Callback rewardCallback() {
        return new RewardVideoAd.Callback() {
            public void onAdShow() { events.add("show"); }
            public void onAdVideoBarClick() { events.add("click"); }
            public void onAdClose(String codeId) { events.add("close"); }
            public void onRewardVerify() { events.add("reward"); }
            public void onSkippedVideo() { events.add("skip"); }
            public void onError(int code, String msg) { events.add("error " + code); }
            public void onError(int code, String msg, String failed, String fallback) { events.add("error " + failed + ">" + fallback); }
            public void onDownloadFinished() { }
            public void onInstalled() { }
        };
    }

    @Test
    public void rewardVideoGivesTheRewardWhenClosed() {
        RewardVideoAd ad = BaseAd.getInstance().createRewardVideoAd(slot("sign_video"), activity);
        assertTrue(ad instanceof CsjRewardVideoAd);
        ad.show(rewardCallback(), true);
        idle();
        assertEquals("[show]", events.toString());
        closeFullScreenAd();
        // Closing a reward video reports reward first, then close.
        assertEquals("[show, reward, close]", events.toString());
    }

    @Test
    public void fullScreenVideoReportsShowAndClose() {
        BannerAd ad = BaseAd.getInstance().createFullScreenAd(slot("full_video"), activity);
        assertTrue(ad instanceof FullScreenVideoAdAdapter);
        ad.show(new BannerAd.Callback() {
            public void onAdShow() { events.add("show"); }
            public void onAdVideoBarClick() { events.add("click"); }
            public void onAdClose(String codeId) { events.add("close"); }
            public void onSkippedVideo() { events.add("skip"); }
            public void onError(int code, String msg) { events.add("error " + code); }
        });
        idle();
        assertEquals("[show]", events.toString());
        closeFullScreenAd();
        // A full-screen video has no reward step, so closing yields only close.
        assertEquals("[show, close]", events.toString());
    }

    @Test
    public void preloadFillsTheCacheAndTheNextVideoComesFromIt() {
        // The sign-in video position is served by TopOn, whose ads are kept in the shared cache
        QfqAdConfig config = new Gson().fromJson("{\"status\":0,\"model\":{\"adTurn\":1,"
                + "\"position\":[{\"code\":\"sign_video\",\"top_unEnable\":1,\"top_un\":\"b100\"}]}}", QfqAdConfig.class);
        // A position enabling a united id routes this video through TopOn and the shared cache.
        AdSdkManager.getInstance().adConfig = config.getModel();
        // Nothing is cached before the first showVideo.
        assertTrue(!app.ads.AdManager.isVideoCached(activity, "sign_video"));

        // Starts a load for this code, and after idling the cache holds an ad.
        app.ads.AdManager.showVideo(activity, "sign_video");
        idle();
        assertTrue(app.ads.AdManager.isVideoCached(activity, "sign_video"));

        // A new reward ad for the same code takes the cached ad.
        RewardVideoAd ad = BaseAd.getInstance().createRewardVideoAd(slot("sign_video"), activity);
        ad.show(rewardCallback(), true);
        idle();
        assertEquals("[show]", events.toString());
        closeFullScreenAd();
        assertEquals("[show, reward, close]", events.toString());
        // The used ad is replaced by a new load
        assertTrue(app.ads.AdManager.isVideoCached(activity, "sign_video"));
    }
}
