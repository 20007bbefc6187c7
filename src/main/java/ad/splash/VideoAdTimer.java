/*
 * Registers for the lifecycle events of all the app's activities and acts only on
 * onActivityResumed. Each time any activity resumes, it asks AdIndexTimer to reset the counters if
 * they have expired, provided AdSdkManager already holds an ad config. The other callbacks are
 * deliberately empty. Nothing is watched until registerLifecycle has been called.
 */
package ad.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import ad.device.AdIndexTimer;
import app.ads.init.AdSdkManager;

/**
 * Watches the app's activities: when one comes back to the front on a new day, the day's ad
 * counters are reset before any ad is chosen.
 */
public class VideoAdTimer implements Application.ActivityLifecycleCallbacks {

    public void registerLifecycle(Context context) {
        Context app = context.getApplicationContext();
        // A context whose application context is not an Application is skipped without
        // registering.
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Until the ad config exists there is nothing to reset against, so resumes before then are
        // ignored.
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            AdIndexTimer.resetIfExpired(AdSdkManager.getInstance().getAdConfig());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
