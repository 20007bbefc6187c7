/*
 * Static entry points for starting the ad SDK and the Tencent X5 web core. SDK init runs only in
 * the app's main process, and privacy consent and ad entries are forwarded to the AdSdkManager
 * singleton.
 */
package ad.splash;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import ad.sdk.core.api.AdEntry;
import app.ads.init.AdSdkManager;
import ad.sdk.core.api.AdEventListener;
import ad.sdk.core.api.PrivacyConfig;

public class SdkInitializer {

    public static void updateConfig(boolean z, PrivacyConfig privacyConfig) {
        AdSdkManager.getInstance().agreePrivacy(z, privacyConfig);
    }

    /**
     * Finds the running process with this pid and compares its name to the package name. Secondary
     * processes have a suffixed name and return false, and so does a pid that is not found.
     */
    public static boolean isMainProcess(Application application) {
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid == myPid) {
                return application.getApplicationInfo().packageName.equals(runningAppProcessInfo.processName);
            }
        }
        return false;
    }

    public static void registerAdEntry(AdEntry adEntry) {
        AdSdkManager.getInstance().checkMatch(adEntry);
    }

    public static void initTbsCore(Application application) {
        // The TBS settings are applied before initX5Environment; the pre-init callback ignores
        // both completion events.
        HashMap hashMap = new HashMap();
        hashMap.put("use_speedy_classloader", true);
        hashMap.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(hashMap);
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean z) {
            }
        };
        QbSdk.initX5Environment(application, preInitCallback);
    }

    /**
     * Any other process skips init entirely.
     */
    public static void initIfMainProcess(Application application, AdEventListener adEventListener, boolean z, PrivacyConfig privacyConfig) {
        if (isMainProcess(application)) {
            AdSdkManager.getInstance().init(application, adEventListener, z, privacyConfig);
        }
    }
}
