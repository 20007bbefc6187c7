package ran9.mxko7.nogwxijtbijqyv.tool.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.adsdk.client.R;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.sdk.core.api.BaseAd;
import ad.sdk.core.api.FullscreenAd;
import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqPopAdWindowActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqWebViewActivity;
import stub.backend.BackendServer;

/** A8: the own ("official") network's ads from the server: the self feed ad and the self splash, each driven by its page through "QFQAd". */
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
        JobRun.closeScreens();
    }

    @Test
    public void selfAdFromTheServerShowsAndItsLinkOpensAPage() throws Exception {
        JobRun.initSdk();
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
        QfqAdLoaderUtil.showPopWindow(host, "task", 0, "{\"title\":\"完成任务\",\"adCode\":\"pop_feed\"}", null);
        QfqPopAdWindowActivity pop = JobRun.next(host, QfqPopAdWindowActivity.class);
        JobRun.await(() -> find(pop.findViewById(R.id.qfq_pop_ad_container)) != null);
        QfqSelfFeedAd ad = find(pop.findViewById(R.id.qfq_pop_ad_container));
        WebView page = (WebView) ad.webView.getView();
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("充电赚"));

        QfqSelfFeedAd.JsBridge qfqAd = (QfqSelfFeedAd.JsBridge) shadowOf(page).getJavascriptInterface("QFQAd");
        qfqAd.onAdShow();
        qfqAd.openInnerUrl("活动", "http://127.0.0.1/ad-landing.html", null);
        shadowOf(Looper.getMainLooper()).idle();
        QfqWebViewActivity landing = JobRun.next(pop, QfqWebViewActivity.class);
        assertEquals("http://127.0.0.1/ad-landing.html", shadowOf(landing.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void ownSplashAsBackupShowsTheServersAdAndEndsOnSkip() throws Exception {
        JobRun.initSdk();
        Activity host = JobRun.host();
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        final List<String> events = new ArrayList<>();
        // the splash's backup channel, as QfqSplashManager asks for it after the first network fails
        FullscreenAd splash = BaseAd.getInstance().createSplashAd(
                new QfqAdSlot.Builder().adCode("splash").adViewAcceptedSize(1080, 1920).build(), "official", host);
        splash.show(container, new FullscreenAd.SplashAdCallback() {
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onSkip() { events.add("skip"); }
            public void onTimeout() { events.add("timeout"); }
            public void onError(int code, String msg, String backupChannel) { events.add("error " + code); }
        }, false);
        JobRun.await(() -> container.getChildCount() > 0 && container.getChildAt(0) instanceof QfqSelfSplashAd);
        WebView page = (WebView) ((QfqSelfSplashAd) container.getChildAt(0)).webView.getView();
        Object qfqAd = shadowOf(page).getJavascriptInterface("QFQAd");
        ((QfqSelfSplashAd.JsBridge) qfqAd).onAdShow();
        ((QfqSelfSplashAd.JsBridge) qfqAd).onAdSkip();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[show, skip]", events.toString());
    }
}
