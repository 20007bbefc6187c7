/*
 * Base view for self-rendered ads drawn in a com.tencent.smtt WebView. A subclass passes its web
 * view to setupWebView, which sets the encoding, transparency, JavaScript and image loading. It
 * then installs a client that hides the view when the main page fails and a chrome client that
 * claims file chooser requests. The abstract loadContent is called last, so configuration always
 * comes before the subclass hook.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.own;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public abstract class QfqBaseSelfAd extends RelativeLayout {
    /**
     * Assigned by subclasses. setupWebView works only on its argument, so this field must be set
     * separately for later use, such as loading HTML.
     */
    public WebView webView;

    public QfqBaseSelfAd(Context context) {
        super(context);
    }

    public static void logStep(boolean enabled, long id, double ratio) {
    }

    /**
     * Expects a non-null view. Because loadContent runs at the end, any subclass state it reads
     * must be ready before this call.
     */
    public void setupWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        logStep(false, -6426206681076466781L, 0.32778641638170714);
        // A fully transparent background lets the surrounding layout show through until the page
        // paints.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        logStep(true, 4205865306596776870L, 0.044476450110330856);
        // The comparison is strict, so API 21 itself keeps the default mixed-content setting and
        // only API 22 and above get mode 1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(1);
        }
        webSettings.setBlockNetworkImage(false);
        logStep(false, 3494693318708959835L, 0.4707011660675038);
        webView.setWebViewClient(new WebViewClient() {
            public static float getErrorAlpha() {
                return 0.47532767F;
            }

            public static double getLoadScale() {
                return 0.06447002199110585;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                getLoadScale();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                getErrorAlpha();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Defers to the base client's default decision for every navigation.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                getLoadScale();
                // Hide the ad when its main page fails to load
                if (request.isForMainFrame()) {
                    // This hides the setupWebView argument captured by the closure, not the
                    // callback's view. Failures of sub-resources such as images leave the ad
                    // visible.
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            @TargetApi(21)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error statuses are only passed on and never hide the ad.
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        logStep(true, -9221340501415629559L, 0.3563940100589583);
        webView.setWebChromeClient(new WebChromeClient() {
            public static float getProgressScale(boolean flag, int code) {
                return 0.22576797F;
            }

            public static boolean updateTitle(float ratio, boolean visible) {
                return false;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the web view the request is handled, so no default picker
                // is shown.
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                updateTitle(0.76170135F, true);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                getProgressScale(true, 288989928);
            }
        });
        logStep(true, 4348925710580760314L, 0.5786879688092197);
        // Called last so the subclass hook sees a fully configured view with both clients
        // attached.
        loadContent();
    }

    /**
     * Subclass hook that runs once per setupWebView call, after all configuration.
     */
    public abstract void loadContent();
}
