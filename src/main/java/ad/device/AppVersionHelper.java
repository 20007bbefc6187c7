/*
 * Reads the version name of an installed package through the application's package manager.
 */
package ad.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersionHelper {

    public static String getVersionName(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only when the package is not found, so callers get an empty string instead of an
        // exception.
        return "";
    }
}
