/*
 * Loads a video ad into a dialog over an activity in the given mode, using a JSON string. The
 * listener hears finish or error, and release frees the loader.
 */
package ad.sdk.core.api;

import android.app.Activity;

/**
 * Video dialog loader: mode 1 reward video, 2 full-screen video.
 */
public interface AdLoader {

    void loadAd(Activity activity, int mode, String json, AdLoaderListener listener);

    void release();

    interface AdLoaderListener {
        void onFinish();

        void onError(String msg);
    }
}
