/*
 * Downloads an APK from the address in the "appurl" extra and hands it to DeviceInfo.installApk.
 * onStartCommand checks the address, runs download on a new thread, then posts to the main looper
 * to install and call stopSelf with that request's start id. download writes update.apk into the
 * external files directory, or the internal one when there is none, and returns null on any
 * failure. START_NOT_STICKY keeps the system from restarting the service after it is killed.
 */
package ran6.ahhsx8.eywqxwv.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ad.device.DeviceInfo;

/**
 * 下载新版本安装包，完成后安装
 */
public class QfqUpdateService extends Service {
    private static final String TAG = "QfqUpdateService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check covers being started with a null intent.
        final String url = intent == null ? null : intent.getStringExtra("appurl");
        if (TextUtils.isEmpty(url)) {
            // stopSelf(startId) stops the service only if no newer start has arrived, so another
            // request's download keeps it running.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(() -> {
            File apk = download(url);
            // Installing and stopping run on the main thread, after download has returned.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (apk != null) {
                    DeviceInfo.installApk(getApplicationContext(), apk.getAbsolutePath(), null);
                }
                stopSelf(startId);
            });
        }).start();
        return START_NOT_STICKY;
    }

    private File download(String url) {
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        // Every download writes the same update.apk, replacing the previous file.
        File apk = new File(dir, "update.apk");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 15 s to connect and 30 s for each read; there is no limit on the total download
            // time.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // try-with-resources closes both streams before apk is returned, so the file is fully
            // written when installApk reads it. An HTTP error status makes getInputStream throw,
            // which lands in the catch below.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return apk;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + e.getMessage());
            // Removes a partly written file so a failed download leaves no truncated APK.
            apk.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
