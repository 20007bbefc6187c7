/*
 * Receives either the loaded full-screen video ad or an error code and message.
 */
package ad.device;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Result of a Pangle full-screen video request.
 */
public interface FullScreenVideoCallback {

    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

    void onError(int code, String message);
}
