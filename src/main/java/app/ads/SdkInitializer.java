/*
 * Startup hooks for the app: ad SDK initialization, a launch image drawn through WallpaperHelper's
 * listener, install tracking and Sensors Analytics setup. Each is an independent static method
 * with no shared state here.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.DrawableRes;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;

import ran6.ahhsx8.eywqxwv.sdk.QfqManager;

import app.ad.bridge.AdBridge;
import app.ad.bridge.SensorsTracker;
import app.ad.wallpaper.CommonUtils;
import app.wallpaper.WallpaperHelper;
import ad.sdk.core.api.BaseAd;

//初始化SDK
public class SdkInitializer {
    public static void initAdSdk(Application application) {
        if (application == null) {
            return;
        }
        BaseAd.init(application);
    }

    public static void setLaunchImage(Application application, Class<? extends Activity> launchActivity, @DrawableRes int resId) {
        registerOverlay(new CommonUtils() {
            private final RectF rect = new RectF();

            @Override
            public void onPrepare() {

            }

            @Override
            public boolean draw(boolean isRunning, Canvas canvas) {
                // Returning false reports that nothing was drawn: no application, no resource, or
                // not running.
                if (application == null || resId == 0 || !isRunning) {
                    return false;
                }
                // The resource is decoded again on every draw call; nothing is cached between
                // frames.
                Bitmap bitmap = BitmapFactory.decodeResource(application.getResources(), resId);
                rect.set(0, 0, canvas.getWidth(), canvas.getHeight());
                // With a null source rect, the whole bitmap is scaled to fill the canvas, ignoring
                // its aspect ratio.
                canvas.drawBitmap(bitmap, null, rect, null);
                return true;
            }

            @Override
            public void onRelease() {

            }
        });
    }


    public static void registerOverlay(CommonUtils listener) {
        WallpaperHelper.getInstance().setListener(listener);
    }


    public static void initTracker() {
        // Only on vivo devices at API 25 or lower is install tracking skipped, and only when
        // AdBridge.hasAdPermission is true; every other device always tracks.
        if("vivo".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            if (AdBridge.hasAdPermission()) {
                return;
            }
        }
        SensorsTracker.trackInstall();
    }

    public static void initSensorsAnalytics(Application application) {
        boolean isMainProcess = AppUtil.isMainProcess(application);
        // Runs only in the main process, so other processes of the app do not set up the SDK a
        // second time.
        if (!isMainProcess) return;
        boolean isDebugMode = QfqManager.getInstance().getConfig().isDebug();
        String serverUrl;
        // Debug builds report to the default project, release builds to production.
        if (isDebugMode) {
            serverUrl = "https://analytics.example/sa?project=default";
        } else {
            serverUrl = "https://analytics.example/sa?project=production";
        }
        // 15: 启动、退出、点击及页面浏览事件
        SAConfigOptions saConfigOptions = new SAConfigOptions(serverUrl)
                .setAutoTrackEventType(15)
                .enableLog(isDebugMode)
                .enableJavaScriptBridge(true)
                .enableTrackAppCrash();
        // Configuration must come before trackPageView so the event goes to the configured server.
        SensorsTracker.configureSensors(application, saConfigOptions);
        SensorsTracker.trackPageView();
    }
}
