/*
 * A web activity built on QfqWebViewActivity that fixes text zoom, applies an accessibility
 * delegate, tracks the soft keyboard and exposes WebJsBridge to page scripts. The keyboard
 * observer is attached in onCreate and detached in onDestroy before the superclass tears down.
 */
package ran6.ahhsx8.eywqxwv.web;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqWebViewActivity;

import app.ads.SoftKeyboardObserver;
import app.ads.AccessibilityUtil;
import app.web.bridge.WebJsBridge;

public class QfqCommonWebActivity extends QfqWebViewActivity {
    /**
     * Kept in a field so onDestroy can detach it; it stays null if onCreate never reached the
     * attach call.
     */
    private SoftKeyboardObserver softKeyboardFixerForFullscreen;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QfqCommonWebActivity.stubDouble();
        softKeyboardFixerForFullscreen = SoftKeyboardObserver.attach(this);
        WebView webView = getWebView();
        if (null != webView) {
            // A zoom of 100 percent renders page text at the page's own size.
            webView.getSettings().setTextZoom(100);
            QfqCommonWebActivity.stubDoubleArgs(0.017295752662169206,-5653342583861341888L);
            AccessibilityUtil.applyAccessibilityDelegate(webView);
        }
    }

    @Override
    public void initJsEvent() {
        super.initJsEvent();
        // 将 JS 接口注入到 html 页面上
        // 这样, html 页面和原生代码就可以进行交互
        getWebView().addJavascriptInterface(new WebJsBridge(this), "DRQFQ");
        QfqCommonWebActivity.stubDoubleArgs(0.7390660357553325,-7604466499743311524L);
    }

    @Override
    public void onDestroy() {
        if (null != softKeyboardFixerForFullscreen) {
            softKeyboardFixerForFullscreen.detach();
        }
        QfqCommonWebActivity.stubDouble();
        super.onDestroy();
    }
    public static double stubDoubleArgs(double stubParam1,long stubParam2){
        return (double) 0.81528884876166;
    }
    public static double stubDouble(){
        return (double) 0.04604428768476376;
    }
}
