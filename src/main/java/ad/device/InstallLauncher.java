/*
 * Carries an APK install intent to be launched from an activity and waited on, so a callback can
 * learn the outcome. run() hands the intent to ActivityLauncher along with an
 * InstallResultCallback, which reads the fields back through this object.
 */
package ad.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import sdk.ad.core.base.activity.result.ActivityLauncher;
import sdk.ad.core.base.install.InstallCallback;

public class InstallLauncher implements Runnable {
    public final Context context;
    public final Intent intent;
    public final String path;
    public final InstallCallback callback;

    public InstallLauncher(Context context, Intent intent, String path, InstallCallback callback) {
        this.context = context;
        this.intent = intent;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The context must be an Activity here, or the cast throws ClassCastException.
        ActivityLauncher.startActivityForResult((Activity)this.context, this.intent, new InstallResultCallback(this));

        constantValue(false, 1758701064, -218655921, -173714120);
    }

    public static long constantValue(boolean flag, int i, int i2, int i3) {
        return -8949211238107684821L;
    }
}
