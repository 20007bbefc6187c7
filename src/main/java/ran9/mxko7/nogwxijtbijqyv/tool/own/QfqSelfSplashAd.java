/*
 * Shows a splash ad whose page is Base64 HTML inside a web view held by this view group, and turns
 * calls from that page's JavaScript into listener callbacks, in-app pages or downloads. The
 * constructor inflates the layout and prepares the web view. loadContent installs the bridge
 * object named QFQAd, and loadAdContent decodes the first ad entry and loads it. The bridge must
 * be installed before the page loads, because an object added to a web view is visible to scripts
 * only after the next load. The activity is held weakly so the ad does not keep a closed screen
 * alive.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.own;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.sdk.R;
import ran9.mxko7.nogwxijtbijqyv.tool.model.res.QfqRespSelfAd;

import ad.device.PopupLauncher;
import ad.sdk.core.api.AdInteractionListener;
import app.ad.web.WebViewLauncher;

/**
 * Own-server splash ad: the ad's Base64 HTML in a full-screen web view; the page reports show,
 * click, skip, time-over and errors through the "QFQAd" object.
 */
public class QfqSelfSplashAd extends QfqBaseSelfAd {

    public AdInteractionListener interactionListener;
    public WeakReference<Activity> activityRef;
    public QfqRespSelfAd adModel;

    public QfqSelfSplashAd(Context context, QfqRespSelfAd adModel) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException; the weak
        // reference lets that activity be collected if the splash outlives it.
        this.activityRef = new WeakReference<>((Activity) context);
        this.adModel = adModel;
        View view = inflate(getContext(), R.layout.qfq_self_splash_ad, this);
        webView = view.findViewById(R.id.qfq_self_splash_ad_webView);
        setupWebView(webView);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void loadContent() {
        if (webView != null) {
            // Scripts on the loaded page reach this object as window.QFQAd.
            webView.addJavascriptInterface(new JsBridge(), "QFQAd");
        }
    }

    // Loads the ad's Base64-encoded HTML into the web view
    public void loadAdContent() {
        // Only the first ad of the list is shown, so the list needs at least one entry or get(0)
        // throws.
        QfqRespSelfAd.QfqActionInfo actionInfo = adModel.getModel().getAdsList().get(0);
        // Flag 0 is Base64.DEFAULT.
        String html = new String(Base64.decode(actionInfo.getContent().getBytes(), 0));
        // With a null base URL the page is treated as about:blank, so relative links in it do not
        // resolve against any server.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    // Runs the listener call on the UI thread of the host activity
    private void runOnHost(Runnable action) {
        // Bridge methods run on a web view background thread, not the main thread, so listener
        // calls are posted to the activity's UI thread; if the activity is gone or no listener is
        // set, the event is dropped.
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity != null && interactionListener != null) {
            activity.runOnUiThread(action);
        }
    }

    // Exposed to the ad page's JavaScript as "QFQAd"
    public class JsBridge {

        @JavascriptInterface
        public void openInnerUrl(String title, String url, String encrypt) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Reports the event with the page's encrypt value first, then opens url in the in-app
            // web view with the title wrapped in a JSON config.
            WebViewLauncher.reportEvent(encrypt, "openInnerUrl", title, -1);
            JSONObject config = new JSONObject();
            try {
                config.put("title", title);
            } catch (JSONException e) {
            }
            WebViewLauncher.openWebView(activityRef.get(), url, config.toString(), encrypt);
        }

        @JavascriptInterface
        public void downloadApp(String title, String url, String encrypt, String link) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Starts the download through the popup launcher bound to the activity; nothing
            // happens once the activity is gone.
            PopupLauncher.startDownload(activityRef.get(), url, title, null, encrypt);
        }

        @JavascriptInterface
        public void onAdShow() {
            runOnHost(() -> interactionListener.onAdShow());
        }

        @JavascriptInterface
        public void onAdClicked() {
            runOnHost(() -> interactionListener.onAdClicked());
        }

        @JavascriptInterface
        public void onAdSkip() {
            runOnHost(() -> interactionListener.onAdSkip());
        }

        @JavascriptInterface
        public void onAdTimeOver() {
            runOnHost(() -> interactionListener.onAdTimeOver());
        }

        @JavascriptInterface
        public void onError(int adType, String errorMsg) {
            runOnHost(() -> interactionListener.onError(adType, errorMsg));
        }
    }
}
