/*
 * Gives the bridge the host activity and a hook to report that the reward video closed.
 */
package ad.bridge;

import android.app.Activity;

/**
 * The web screen behind the "QFQ2019" bridge.
 */
public interface WebViewHost {

    Activity getWebViewModuleActivity();

    // Tells the page that the reward video closed.
    void rewardVideoCloseCallback();
}
