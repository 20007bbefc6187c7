/*
 * When the install screen returns, reads the package name from the APK at the launcher's path and
 * tells the launcher's callback whether that package is now installed. The request code and the
 * returned intent are not used.
 */
package ad.device;

import android.content.Intent;
import android.content.pm.PackageInfo;

import sdk.ad.core.base.activity.result.ResultCallback;

public class InstallResultCallback implements ResultCallback {
    public final InstallLauncher launcher;

    public InstallResultCallback(InstallLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onResult(int requestCode, Intent data) {
        InstallLauncher installLauncher = this.launcher;
        PackageInfo packageInfo = DeviceInfo.getApkPackageInfo(installLauncher.context, installLauncher.path);
        // If the archive can't be parsed, the callback is never called.
        if (packageInfo != null) {
            constantLabel(0.57240814F, 0.4491833F, 0.81652683F);
            String appPkgName = packageInfo.packageName;
            // Reports 1 when the package is installed and 0 otherwise.
            int result = DeviceInfo.isPackageInstalled(this.launcher.context, appPkgName) ? 1 : 0;
            this.launcher.callback.onResult(result);
        }

        constantId(false, "Hnvdkmqc");
    }

    public static long constantId(boolean flag, String o) {
        return 2027178587646927924L;
    }

    public static String constantLabel(float f, float f2, float f3) {
        return "Govlyjji";
    }
}
