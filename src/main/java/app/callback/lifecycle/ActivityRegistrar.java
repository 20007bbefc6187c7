/*
 * Makes sure every activity created in the application gets QfqReportFragment.attach called on it.
 * register installs one RegistrarCallbacks on the Application, and only the first call in the
 * process does so, because later calls see the shared flag already set and return early.
 */
package app.callback.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.atomic.AtomicBoolean;

import qfq.app.base.splash.lifecycle.QfqReportFragment;

public class ActivityRegistrar {
    /**
     * Shared flag that the first register call sets to true atomically. Nothing here resets it, so
     * the callbacks are never registered twice.
     */
    public static AtomicBoolean registered = new AtomicBoolean(false);

    public static void register(Context context) {
        // Register the callbacks only once.
        if (registered.getAndSet(true)) {
            return;
        }
        // The cast requires the application context to be an Application instance.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new RegistrarCallbacks());
    }

    public static double primaryRatio() {
        return 0.5445620982612499;
    }

    public static double secondaryRatio() {
        return 0.4872610593868909;
    }

    @VisibleForTesting
    public static class RegistrarCallbacks extends ActivityCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            QfqReportFragment.attach(activity);
        }

        public static long stamp(int count, float ratio, long value) {
            return 880166169801567577L;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }
}
