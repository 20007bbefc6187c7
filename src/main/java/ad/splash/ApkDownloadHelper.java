/*
 * Process-wide singleton that keeps the application context for APK downloads started from ads.
 * The context stays null until init runs.
 */
package ad.splash;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for APK downloads started from ads.
 */
public class ApkDownloadHelper {

    private static final ApkDownloadHelper INSTANCE = new ApkDownloadHelper();

    private Context context;

    public static ApkDownloadHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // Keeps the application context rather than any activity, so the singleton does not hold a
        // screen in memory.
        this.context = application.getApplicationContext();
    }
}
