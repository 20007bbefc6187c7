/*
 * Exposes methods that page script in a WebView can call. Each one forwards to a host callback
 * that is held only through a weak reference, so the bridge never keeps the host alive, and calls
 * that arrive after the host is collected are dropped. Video ad requests run on the host
 * activity's UI thread and report the outcome to the host and, when a callback name is given, back
 * to the page.
 */
package app.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;

import ad.bridge.WebHostCallback;
import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;

/*
 * WebView 中供 JS 调用的接口 "QFQ"：页面状态、页面就绪、视频广告
 */
public class JsBridge {
    public WeakReference<WebHostCallback> hostRef;

    public JsBridge(WebHostCallback host) {
        hostRef = new WeakReference<>(host);
    }

    /**
     * Returns null when the public reference field was cleared or the host has been
     * garbage-collected.
     */
    private WebHostCallback getHost() {
        return null != hostRef ? hostRef.get() : null;
    }

    /** 更新面板状态（标题栏、状态栏、按钮），参数为页面配置JSON */
    @JavascriptInterface
    public void updatePageState(String markJson) {
        WebHostCallback host = getHost();
        if (host != null) {
            host.updatePageState(markJson);
        }
    }

    /** 页面已就绪 */
    @JavascriptInterface
    public void onQfqReady() {
        WebHostCallback host = getHost();
        if (host != null) {
            host.onQfqReady();
        }
    }

    /** 先弹出视频前置弹窗，再播放视频，type 为弹窗样式 1 或 2 */
    @JavascriptInterface
    public void pullVideoWithDialog(int type, String info) {
        WebHostCallback host = getHost();
        if (host != null) {
            host.pullVideoWithDialog(type, info);
        }
    }

    /**
     * 播放视频广告，adType 5 为全屏视频，其余为激励视频。播放成功回调 onVideoAdClose(adCode)，否则
     * onVideoAdError()；callback 不为空时再回调页面 callback(1 成功 / 0 失败)
     */
    @JavascriptInterface
    public void showVideoAdWithType(final int adType, final String adCode, final String callback) {
        final WebHostCallback host = getHost();
        // When the host is gone, or its activity is missing or finishing, nothing is played and
        // the page gets no callback at all.
        final Activity activity = host != null ? host.getCurrentActivity() : null;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // JavascriptInterface methods run on a WebView background thread, so the ad load is posted
        // to the UI thread. host is non-null inside the callback because activity was obtained
        // from it.
        activity.runOnUiThread(() -> QfqAdLoaderUtil.loadVideoAdDefault(activity, adType, adCode, (isShow, type) -> {
            if (isShow) {
                host.onVideoAdClose(adCode);
            } else {
                host.onVideoAdError();
            }
            if (!TextUtils.isEmpty(callback)) {
                host.callbackAction(callback, isShow ? 1 : 0);
            }
        }));
    }
}
