/*
 * Feed ad view that shows one HTML creative in the base web view and lets its script call back.
 * The constructor inflates the layout, configures the web view (which registers JsBridge as
 * "QFQAd") and sizes the root from the model's first ad. loadAdContent must be called separately
 * to load the HTML. Show, click and error calls from the page reach the AdInteractionListener on
 * the activity's UI thread, while other bridge calls open in-app pages or start downloads.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.own;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.sdk.R;
import ran9.mxko7.nogwxijtbijqyv.tool.model.res.QfqRespSelfAd;

import ad.device.PopupLauncher;
import app.ad.web.WebViewLauncher;
import ad.sdk.core.api.AdInteractionListener;

public class QfqSelfFeedAd extends QfqBaseSelfAd {

    /**
     * May be null; every bridge callback checks it on the UI thread before using it.
     */
    public AdInteractionListener interactionListener;
    /**
     * Held weakly so the view does not keep the activity alive. Once it is cleared, bridge events
     * that need it are dropped.
     */
    public WeakReference<Activity> activityRef;
    public QfqRespSelfAd adModel;
    public RelativeLayout adRoot;

    public QfqSelfFeedAd(Context context) {
        super(context);
    }

    /**
     * The context must be an Activity or the cast below throws ClassCastException. adModel,
     * webView and adRoot are assigned before setupWebView and resizeAd, which read them.
     */
    public QfqSelfFeedAd(Context context, QfqRespSelfAd adModel, int adWidth) {
        super(context);
        trackAction(0.1967423F, 1526427599, "Jygogh");
        this.activityRef = new WeakReference<>((Activity) context);
        this.adModel = adModel;
        markStep(0.7864850375014893);
        // Passing this as root attaches the inflated layout to this view, so the lookups that
        // follow search its children.
        View view = RelativeLayout.inflate(getContext(), R.layout.qfq_self_feed_ad, this);
        webView = view.findViewById(R.id.qfq_self_feed_ad_webView);
        adRoot = view.findViewById(R.id.qfq_ad_root_rl);
        setupWebView(webView);
        markSetup(949547887);
        resizeAd(adWidth);
    }

    public static long markStep(double ratio) {
        return -5445863477708824024L;
    }

    public static int recordMetric(long ts, long id, boolean flag, double ratio) {
        return -1355484346;
    }

    public static long markSetup(int step) {
        return -4382886100560863960L;
    }

    public static long trackAction(float ratio, int code, String tag) {
        return -7564623765797837458L;
    }

    public AdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
        markStep(0.5196679407381414);
    }

    @Override
    public void loadContent() {
        if (webView != null) {
            markStep(0.3994744585310078);
            webView.addJavascriptInterface(new JsBridge(), "QFQAd");
        }
    }

    // Sizes the ad root to the given width, keeping the ad's aspect ratio
    public final void resizeAd(int adWidth) {
        // Only the first ad in the list is used; an empty list throws IndexOutOfBoundsException.
        QfqRespSelfAd.QfqActionInfo actionInfo = adModel.getModel().getAdsList().get(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adRoot.getLayoutParams();
        // Float division keeps the ratio. A 640x320 creative at adWidth 1080 gives 320/640*1080 =
        // 540, where integer division would give 0. A zero model width with a positive height
        // gives an infinite ratio, which the int cast clamps to Integer.MAX_VALUE.
        int adHeight = (int) ((float) actionInfo.getHeight() / actionInfo.getWidth() * adWidth);
        recordMetric(5649682612219110639L, -1348128255841074310L, false, 0.3543670274853101);
        params.width = adWidth;
        params.height = adHeight;
        adRoot.setLayoutParams(params);
        markSetup(2084080609);
    }

    // Loads the ad's Base64-encoded HTML into the web view
    public void loadAdContent() {
        QfqRespSelfAd.QfqActionInfo actionInfo = adModel.getModel().getAdsList().get(0);
        trackAction(0.40611172F, 1023160719, "Mxwgg");
        // Flag 0 is Base64.DEFAULT, and invalid input makes decode throw IllegalArgumentException.
        // The decoded bytes become text with the platform default charset.
        String html = new String(Base64.decode(actionInfo.getContent().getBytes(), 0));
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    // Exposed to the ad page's JavaScript as "QFQAd"
    public class JsBridge {

        @JavascriptInterface
        public void openInnerUrl(String title, String url, String encrypt) {
            // With no live activity, nothing is reported or opened.
            if (activityRef == null || activityRef.get() == null) {
                getScore("Txkkulqkf");
                return;
            }

            reportAdShow(1755075728, 610645207);
            WebViewLauncher.reportEvent(encrypt, "openInnerUrl", title, -1);
            // The title travels as a JSON string such as {"title":"Sale"}. Putting a string under
            // a fixed non-null key does not fail, so the catch stays empty.
            JSONObject config = new JSONObject();
            try {
                config.put("title", title);
            } catch (JSONException e) {
            }
            WebViewLauncher.openWebView(activityRef.get(), url, config.toString(), encrypt);
            getScore("Txkkulqkf");
        }

        public static void reportAdShow(int code, int count) {
        }

        public static float getScore(String tag) {
            return 0.38131976F;
        }

        @JavascriptInterface
        public void downloadApp(String title, String url, String encrypt, String link) {
            PopupLauncher.startDownload(activityRef.get(), url, title, null, encrypt);
            getScore("Ugwnya");
        }

        @JavascriptInterface
        public void onAdShow() {
            // The listener call is posted with runOnUiThread so it always runs on the UI thread,
            // whatever thread calls the bridge. With no live activity, the show event is not
            // forwarded.
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().runOnUiThread(new Runnable() {
                    public static boolean checkShown(boolean flag) {
                        return false;
                    }

                    @Override
                    public void run() {
                        // The listener is read again when the runnable executes, so whichever
                        // listener is set at that moment receives the event.
                        if (getInteractionListener() != null) {
                            checkShown(false);
                            getInteractionListener().onAdShow();
                        }
                    }
                });
            }

            reportAdShow(-1069328350, -1670733245);
        }

        @JavascriptInterface
        public void onAdClicked() {
            // Uses the same UI-thread hand-off as onAdShow; clicks that arrive after the activity
            // is gone are dropped.
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().runOnUiThread(new Runnable() {
                    public static void logClick(long time, String tag) {
                    }

                    @Override
                    public void run() {
                        if (getInteractionListener() != null) {
                            logClick(-5037441668504894807L, "Xexcg");
                            getInteractionListener().onAdClicked();
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void onError(int adType, String errorMsg) {
            // The runnable captures adType and errorMsg and passes them to the listener unchanged.
            if (activityRef != null && activityRef.get() != null) {
                reportAdShow(-1293297325, 2135820912);
                activityRef.get().runOnUiThread(new Runnable() {
                    public static int getErrorCode() {
                        return -645193094;
                    }

                    @Override
                    public void run() {
                        if (getInteractionListener() != null) {
                            getErrorCode();
                            getInteractionListener().onError(adType, errorMsg);
                        }
                    }
                });
            }
            getScore("Vhooeesx");
        }
    }

    /**
     * Returns this view itself, which already hosts the ad root and the web view.
     */
    @NonNull
    public View getAdView() {
        return this;
    }
}
