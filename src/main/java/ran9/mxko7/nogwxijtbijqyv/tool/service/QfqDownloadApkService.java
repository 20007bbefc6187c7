/*
 * Downloads an APK described by a QfqDownloadModel into app storage on a worker thread and
 * publishes percentage progress as an in-process broadcast carrying the same model. When the
 * download ends, it installs the file on the main thread unless auto-install is turned off. launch
 * starts the service with the model as an extra, and onStartCommand starts one thread per request.
 * Each finished request stops the service with its own start id. The model object is shared by the
 * download loop and notifyProgress, and its progress field records the last percentage sent.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqDownloadModel;

import ad.device.DeviceInfo;

/**
 * 下载APK到应用的 Download 目录（<pkName>.apk），进度以本地广播通知页面，完成后安装
 */
public class QfqDownloadApkService extends Service {
    private static final String TAG = "QfqDownloadApkService";

    public static void launch(Activity activity, QfqDownloadModel model) {
        // No service is started without an activity, a model and a non-empty download URL.
        if (activity == null || model == null || DeviceInfo.isEmpty(model.pkUrl)) {
            return;
        }
        Intent intent = new Intent(activity, QfqDownloadApkService.class);
        intent.putExtra("download_apk_info", model);
        activity.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing model ends this start request at once.
        final QfqDownloadModel model = intent == null ? null : intent.getParcelableExtra("download_apk_info");
        if (model == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(() -> {
            File apk = download(model);
            new Handler(Looper.getMainLooper()).post(() -> {
                // A null file means the download failed; any non-zero disAutoInstall keeps the
                // file without installing it.
                if (apk != null && model.disAutoInstall == 0) {
                    DeviceInfo.installApk(getApplicationContext(), apk.getAbsolutePath(), null);
                }
                // stopSelf with this start id stops the service only if no newer start request has
                // arrived since.
                stopSelf(startId);
            });
        }).start();
        // With START_NOT_STICKY the system does not recreate the service after killing it while no
        // start requests are pending.
        return START_NOT_STICKY;
    }

    private File download(QfqDownloadModel model) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // External app storage can be unavailable, and then the internal files directory is used.
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        // An existing file with the same name is overwritten.
        File apk = new File(dir, model.pkName + ".apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(model.pkUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // This is -1 when the server sends no length; progress then stays 0 inside the loop
            // and jumps to 100 afterwards.
            long total = connection.getContentLength();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // 只在百分比变化时通知
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != model.progress) {
                        notifyProgress(model, progress);
                    }
                }
            }
            // Guarantees a final 100 even when the length was unknown or integer division never
            // reached it.
            if (model.progress != 100) {
                notifyProgress(model, 100);
            }
            return apk;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + e.getMessage());
            // Any failure, including an HTTP error status thrown from getInputStream, deletes the
            // partial file and returns null, so nothing gets installed.
            apk.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void notifyProgress(QfqDownloadModel model, int progress) {
        // The value is recorded even when no broadcast goes out, so the change check in download
        // still compares against the last percentage.
        model.progress = progress;
        if (DeviceInfo.isEmpty(model.pgCallback)) {
            return;
        }
        // Sent through LocalBroadcastManager, so only receivers in this process registered for
        // this action get it.
        Intent intent = new Intent("qufenqian.sdk.ad:action_download_broad_cast");
        intent.putExtra("download_apk_info", model);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
