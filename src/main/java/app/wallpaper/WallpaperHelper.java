/*
 * Shared singleton that holds the drawing callback read by the wallpaper service. It opens the
 * system page for choosing this app's live wallpaper, and it sends a local broadcast once the
 * service starts outside preview. The callback is one plain field: the last value set replaces any
 * earlier one, and null turns drawing off.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ad.wallpaper.CommonUtils;

/**
 * 动态壁纸：保存绘制回调，打开系统设置壁纸页面
 */
public class WallpaperHelper {

    // Sent once the app's wallpaper is set; the web screens answer it with onWallpaperSuccess().
    public static final String ACTION_WALLPAPER_SUCCESS = "WALLPAPER_OPEN_SUCCESS";

    private static volatile WallpaperHelper instance;

    private CommonUtils listener;

    /**
     * Double-checked locking on the volatile field, so all threads share one instance.
     */
    public static WallpaperHelper getInstance() {
        if (instance == null) {
            synchronized (WallpaperHelper.class) {
                if (instance == null) {
                    instance = new WallpaperHelper();
                }
            }
        }
        return instance;
    }

    public void setListener(CommonUtils listener) {
        this.listener = listener;
    }

    public CommonUtils getListener() {
        return listener;
    }

    /**
     * Opens the system preview of this app's live wallpaper; where that page is missing, the live
     * wallpaper chooser.
     */
    public void openWallpaperPicker(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        // Targets this app's own service component, so the preview page opens on this wallpaper.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, QfqWallpaperService.class));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            try {
                activity.startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), requestCode);
            } catch (Exception ignored) {
            }
        }
    }

    public void notifyWallpaperSet(Context context) {
        // A local broadcast: only receivers registered through LocalBroadcastManager in this
        // process get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_WALLPAPER_SUCCESS));
    }
}
