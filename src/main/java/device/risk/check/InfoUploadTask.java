/*
 * Runnable run on the thread started by startInBackground. It collects the device report through
 * the checker and posts it. Replies go to UploadResponseListener and failures to
 * UploadErrorListener, and both read this task's checker and callback.
 */
package device.risk.check;

import android.content.Context;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqDeviceInfo;

import app.net.api.ApiClient;

/**
 * 信息上传任务
 */
public class InfoUploadTask implements Runnable {
    public final DeviceRiskChecker checker;
    public final Context context;
    public final RiskCheckService.RiskCallback callback;

    public InfoUploadTask(DeviceRiskChecker outer, Context context, RiskCheckService.RiskCallback callback) {
        this.checker = outer;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        QfqDeviceInfo deviceInfo = checker.collectDeviceInfo(context);
        ApiClient apiClient = ApiClient.getInstance();
        apiClient.postDeviceInfo(deviceInfo, new UploadResponseListener(this), new UploadErrorListener(this));
    }
}
