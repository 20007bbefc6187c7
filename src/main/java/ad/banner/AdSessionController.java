/*
 * Runs one ad session per show call: it clears any earlier ids, lazily makes a random 10-character
 * session id and its MD5 key, and registers a result callback with PendingCallbackManager under
 * that key before logging the show through AdBridge with the same session id. Results that arrive
 * later are routed to the stored listener. destroy schedules the keyed callback for removal and
 * clears all state.
 */
package ad.banner;

import android.app.Activity;

import java.util.Random;

import ad.sdk.core.api.AdSessionProvider;
import app.ad.bridge.AdBridge;
import ad.device.DeviceInfo;
import ad.device.SignUtil;
import ad.splash.PendingCallbackManager;

public class AdSessionController implements AdSessionProvider {

    public String sessionId;

    public String encodedKey;

    public AdSessionProvider.SessionListener listener;

    @Override
    public void show(Activity activity, int id, String content, AdSessionProvider.SessionListener listener) {
        // Clearing both ids first makes registerListener create a fresh session id and key, and
        // sendAdLog then reuses that same id, so the logged session matches the registered key.
        this.reset();
        this.registerListener(listener);

        AdBridge.sendAdLog(id, this.getOrCreateSessionId(), activity, content);
    }

    @Override
    public void destroy() {
        this.release();
    }

    public final void reset() {
        this.sessionId = null;
        this.encodedKey = null;
    }

    public final void release() {
        if (this.getEncodedKey() != null) {
            // The callback was registered under the MD5 key, so removal must use that key before
            // the fields are cleared below.
            PendingCallbackManager.getInstance().scheduleRemoval(this.getEncodedKey());
        }

        this.sessionId = null;
        this.encodedKey = null;
        this.listener = null;
    }

    public final String getOrCreateSessionId() {
        if (this.sessionId == null) {
            this.sessionId = generateRandomString(10);
        }

        return this.sessionId;
    }

    public String getEncodedKey() {
        if (this.encodedKey == null) {
            // The key is the MD5 of the session id, cached so that registration and removal use
            // the same value until reset or release.
            this.encodedKey = SignUtil.md5(this.getOrCreateSessionId());
        }

        return this.encodedKey;
    }

    public final void registerListener(AdSessionProvider.SessionListener listener) {
        this.listener = listener;

        PendingCallbackManager.getInstance().addCallback(this.getEncodedKey(), new PendingCallbackManager.ResultCallback() {
            @Override
            public void onResult(String content) {
                if (!DeviceInfo.isEmpty(content)) {
                    // Both "close" and "inherit" end the session through onClose; any other
                    // non-empty string is forwarded with the current session id. The listener
                    // field is read when the result arrives, so results after release find it null
                    // and are dropped.
                    if (content.equals("close") || content.equals("inherit")) {
                        if (AdSessionController.this.listener != null) {
                            AdSessionController.this.listener.onClose();
                        }
                    } else if (AdSessionController.this.listener != null) {
                        AdSessionController.this.listener.onEvent(AdSessionController.this.sessionId, content);
                    }
                }
            }
        });
    }

    /**
     * Each character is picked uniformly from 36 lowercase letters and digits, so a length of 10
     * gives 36^10 possible ids.
     */
    public String generateRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < length; ++i) {
            int number = random.nextInt(36); // [0,36)
            sb.append(chars.charAt(number));
        }

        return sb.toString();
    }
}
