/*
 * Lazily creates one TrackerManager using double-checked locking. init builds a VideoAdTimer and
 * registers it for lifecycle events with the given context.
 */
package ad.splash;

import android.content.Context;

/**
 * 持有 VideoAdTimer 的单例
 */
public class TrackerManager {

    public static TrackerManager instance;
    public VideoAdTimer tracker;

    public TrackerManager() {
    }

    public static TrackerManager getInstance() {
        if (instance == null) {
            synchronized (TrackerManager.class) {
                if (instance == null) {
                    instance = new TrackerManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (context == null) return;

        // Each non-null init replaces any earlier timer. A null context leaves tracker unchanged.
        tracker = new VideoAdTimer();

        // 注册生命周期监听器
        tracker.registerLifecycle(context);
    }

}
