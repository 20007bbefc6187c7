/*
 * Installs an accessibility delegate that drops click and long-click actions on a view. Every
 * other accessibility action passes through to the default handling.
 */
package app.ads;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Reward buttons and web pages answer only real touches: clicks sent by an accessibility service
 * (auto-clickers) are refused.
 */
public class AccessibilityUtil {

    public static void applyAccessibilityDelegate(View view) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfo.ACTION_CLICK
                        || action == AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                    // Returning false reports the action as not performed, and the view's click
                    // listener never runs for it.
                    return false;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
    }
}
