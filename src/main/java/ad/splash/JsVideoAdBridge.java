/*
 * Calls the page's JavaScript callbacks, with one overload for the platform WebView and one for
 * the Tencent X5 WebView. Each method builds a javascript: string and posts it to the view, so the
 * script runs on the view's thread whatever thread the ad result arrived on. A null view does
 * nothing.
 */
package ad.splash;

import android.webkit.WebView;

/**
 * Tells the page in a web view how a video ad it asked for ended, through the page's own
 * functions onVideoAdClose(adCode), onVideoAdError() and rewardVideoCloseCallback().
 */
public class JsVideoAdBridge {

    public static void closeVideoAd(WebView webView, String adCode) {
        // A null code becomes an empty string argument. Single quotes are escaped so a code such
        // as a'b stays inside the quoted literal, giving onVideoAdClose('a\'b').
        run(webView, "javascript:onVideoAdClose('" + (adCode == null ? "" : adCode.replace("'", "\\'")) + "')");
    }

    public static void reportVideoError(WebView webView) {
        run(webView, "javascript:onVideoAdError()");
    }

    public static void reportRewardClose(WebView webView) {
        run(webView, "javascript:rewardVideoCloseCallback()");
    }

    public static void closeVideoAd(com.tencent.smtt.sdk.WebView webView, String adCode) {
        run(webView, "javascript:onVideoAdClose('" + (adCode == null ? "" : adCode.replace("'", "\\'")) + "')");
    }

    public static void reportVideoError(com.tencent.smtt.sdk.WebView webView) {
        run(webView, "javascript:onVideoAdError()");
    }

    public static void reportRewardClose(com.tencent.smtt.sdk.WebView webView) {
        run(webView, "javascript:rewardVideoCloseCallback()");
    }

    private static void run(final WebView webView, final String script) {
        if (webView != null) {
            // The call goes through post because WebView methods must run on the thread that owns
            // the view.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * Same as the platform version. The X5 view needs its own overload because the platform
     * method's parameter type does not accept it.
     */
    private static void run(final com.tencent.smtt.sdk.WebView webView, final String script) {
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        }
    }
}
