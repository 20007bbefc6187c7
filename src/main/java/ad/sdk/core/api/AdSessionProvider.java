/*
 * Shows a pop-window session over an activity for a style and content, reports events by session
 * id and close, and is freed by destroy.
 */
package ad.sdk.core.api;

import android.app.Activity;

/**
 * Pop-window session.
 */
public interface AdSessionProvider {

    void show(Activity activity, int style, String content, SessionListener listener);

    void destroy();

    interface SessionListener {
        void onEvent(String sessionId, String content);

        void onClose();
    }
}
