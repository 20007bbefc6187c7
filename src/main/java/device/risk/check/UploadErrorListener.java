/*
 * Maps any upload failure to result 0 on the owning task's callback. Nothing is cached, so the
 * next verify call runs the whole check again.
 */
package device.risk.check;

import ran9.mxko7.nogwxijtbijqyv.tool.outer.net.QfqVolleyError;

import app.sdk.shared.core.http.core.AdCallbacks;

/**
 * 上传错误回调
 */
public class UploadErrorListener implements AdCallbacks.AdErrorListener {
    public final InfoUploadTask task;

    public UploadErrorListener(InfoUploadTask task) {
        this.task = task;
    }

    @Override
    public void onError(QfqVolleyError volleyError) {
        if (task.callback != null) {
            task.callback.onResult(0);
        }
    }
}
