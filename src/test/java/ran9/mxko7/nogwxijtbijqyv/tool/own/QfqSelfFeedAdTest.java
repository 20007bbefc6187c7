/*
 * Makes the server's ad config put an own-network ("official") feed first in priority, then opens
 * a popup with a feed ad code and waits for a QfqSelfFeedAd to appear in its ad container. It
 * checks that the ad's page is loaded from HTML data holding the expected text, and that the page
 * has the "QFQAd" object. The config is changed through JobRun and is always restored in a finally
 * block, so later tests see the server's normal order. The backend runs for the whole class, and
 * every screen is closed after each test.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.own;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adsdk.client.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqPopAdWindowActivity;
import stub.backend.BackendServer;

/** The own ("official") network's self feed ad from the server, its page with "QFQAd". */
@RunWith(RobolectricTestRunner.class)
public class QfqSelfFeedAdTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.forgetAdConfig();
        BackendServer.stop();
    }

    /**
     * A depth-first search of the view tree, returning the first QfqSelfFeedAd it meets; null when
     * none is there yet.
     */
    private static QfqSelfFeedAd find(View view) {
        if (view instanceof QfqSelfFeedAd) {
            return (QfqSelfFeedAd) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                QfqSelfFeedAd found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void closeScreens() {
        // Closes every screen the test opened, so the next test starts with none left behind.
        JobRun.closeScreens();
    }

    @Test
    public void selfAdFromTheServerShowsAndItsLinkOpensAPage() throws Exception {
        JobRun.initSdk();
        // priority slot 0 is replaced with a feed of type 0 from the official network; the saved
        // config is what restoreAdConfig puts back.
        JsonObject saved = JobRun.changeAdConfig(config -> {
            JsonObject feed = new JsonObject();
            feed.addProperty("type", 0);
            feed.addProperty("official", 1);
            config.getAsJsonArray("priority").set(0, feed);
        });
        try {
            selfAd();
        } finally {
            JobRun.restoreAdConfig(saved);
        }
    }

    private void selfAd() throws Exception {

        Activity host = JobRun.host();
        // The pop_feed ad code makes the popup load a feed ad into its container once it opens.
        QfqAdLoaderUtil.showPopWindow(host, "task", 0, "{\"title\":\"完成任务\",\"adCode\":\"pop_feed\"}", null);
        QfqPopAdWindowActivity pop = JobRun.next(host, QfqPopAdWindowActivity.class);
        // The ad is loaded asynchronously, so the test polls until the view shows up in the
        // container before using it.
        JobRun.await(() -> find(pop.findViewById(R.id.qfq_pop_ad_container)) != null);
        QfqSelfFeedAd ad = find(pop.findViewById(R.id.qfq_pop_ad_container));
        WebView page = (WebView) ad.webView.getView();
        // The page is loaded from HTML data with a base URL, not from a URL, so the check reads
        // the loaded data.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("充电赚"));
        assertTrue(shadowOf(page).getJavascriptInterface("QFQAd") instanceof QfqSelfFeedAd.JsBridge);
    }
}
