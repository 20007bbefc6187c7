/*
 * Variant of the callback receivers that only targets the X5 WebView. Share-result and
 * download-progress broadcasts become "javascript:" calls loaded into the view held in webViewRef.
 * Share results are also reported through the WebJsBridge in callbackRef. Both references are
 * public fields set from outside and are read when a broadcast arrives.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.receive.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqDownloadModel;

import app.jsbridge.WebJsBridge;

/**
 * 广播回调
 */
public class QFQX5CallbackReceive {
    public WeakReference<WebView> webViewRef;
    public WeakReference<WebJsBridge> callbackRef;

    /**
     * 微信分享结果广播
     */
    public class WxShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int shareResult = intent.getIntExtra("SHARE_RESULT", 0);
            callbackRef.get().reportEvent(callbackRef.get().shareContent,"share",callbackRef.get().sharePlatform,shareResult);
            // The bridge's shareTitle names the JavaScript function, so a result of 1 with the
            // title "cb" loads "javascript:cb(1)".
            String script = "javascript:" + callbackRef.get().shareTitle + "(" + shareResult + ")";
            webViewRef.get().loadUrl(script);
        }
    }

    /**
     * 下载回调
     */
    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            QfqDownloadModel downloadInfo = intent.getParcelableExtra("download_apk_info");
            String script = "javascript:" + downloadInfo.pgCallback + "(" + downloadInfo.progress + ")";
            // The script is the download model's pgCallback called with its progress value.
            webViewRef.get().loadUrl(script);
        }
    }
}
