/*
 * Lets the JS bridge reach its host screen: the activity or fragment to start screens from, and a
 * way to run a named callback in the page with an integer code.
 */
package ad.bridge;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * A screen that hosts a JS bridge: where to start activities from and how to call back into the
 * page.
 */
public interface BridgeHost {

    Activity getCurrentActivity();

    Fragment getCurrentFragment();

    // Runs callbackName(privateCode) in the page.
    void callbackAction(String callbackName, int privateCode);
}
