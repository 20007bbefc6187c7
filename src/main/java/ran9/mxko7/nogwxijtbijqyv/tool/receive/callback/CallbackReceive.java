/*
 * Forwards broadcasts to JavaScript in a web view held by weak reference. Each inner receiver
 * builds a "javascript:" URL from the intent and from share fields stored on the WebJsBridge.
 * loadUrl2 runs that URL on whichever of the two WebView types the target is. The receivers are
 * inner classes, so they read the outer targetRef and callbackRef at the moment a broadcast
 * arrives.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.receive.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqDownloadModel;

import app.jsbridge.WebJsBridge;

public class CallbackReceive {
    /**
     * Weak references let the view and the bridge be collected; once targetRef is cleared,
     * loadUrl2 does nothing.
     */
    public WeakReference<Object> targetRef;
    public WeakReference<WebJsBridge> callbackRef;

    public CallbackReceive(Object target, WebJsBridge WebJsBridge) {
        this.targetRef = new WeakReference<>(target);
        this.callbackRef = new WeakReference<>(WebJsBridge);
    }

    /**
     * 壁纸回调
     */
    public class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadUrl2("javascript:onWallpaperSuccess()");
        }
    }

    /**
     * 下载回调
     */
    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            QfqDownloadModel downloadInfo = intent.getParcelableExtra("download_apk_info");
            // For example, pgCallback "onProgress" with progress 40 yields
            // "javascript:onProgress(40)".
            String script = "javascript:" + downloadInfo.pgCallback + "(" + downloadInfo.progress + ")";
            loadUrl2(script);
        }
    }

    /**
     * 微信分享结果广播
     */
    public class WxShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // SHARE_RESULT defaults to 0 when the extra is absent; the bridge's shareTitle is then
            // used as the JavaScript function name.
            int shareResult = intent.getIntExtra("SHARE_RESULT", 0);
            callbackRef.get().reportEvent(callbackRef.get().shareContent,"share",callbackRef.get().sharePlatform,shareResult);
            String script = "javascript:" + callbackRef.get().shareTitle + "(" + shareResult + ")";
            loadUrl2(script);
        }
    }

    /**
     * 加载页面
     */
    public final void loadUrl2(String url) {
        // Any other target type, including a cleared reference, is ignored.
        if (targetRef.get() instanceof android.webkit.WebView) {
            ((WebView) targetRef.get()).loadUrl(url);
        } else if (targetRef.get() instanceof com.tencent.smtt.sdk.WebView) {
            ((com.tencent.smtt.sdk.WebView) targetRef.get()).loadUrl(url);
        }
    }
}
