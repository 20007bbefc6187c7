/*
 * Process-wide singleton that relays bottom-tab keys to at most one listener. The first observer
 * call wins until removeObserver clears it. putValue forwards only non-empty keys, synchronously
 * and on the caller's thread.
 */
package vip.qqf.common.bottom_tab;

import android.text.TextUtils;

/**
 * 底部标签点击消息监听工具
 */
public class BottomTabManager {

    private final static BottomTabManager instance = new BottomTabManager();
    private OnBottomTabClick listen;

    private BottomTabManager() {
    }

    public static BottomTabManager getInstance() {
        return instance;
    }

    /**
     * 注册监听器（已有监听器时忽略）
     *
     * @param listener 监听器
     */
    public void observer(OnBottomTabClick listener) {
        // While a listener is held, later registrations are ignored without notice, so a new
        // observer must come after removeObserver.
        if (listen == null) {
            listen = listener;
        }
    }

    /**
     * 数据通知
     *
     * @param moduleKey 数据
     */
    public void putValue(String moduleKey) {
        // Null or empty keys are dropped, as are all keys while no listener is registered.
        if (!TextUtils.isEmpty(moduleKey)) {
            if (listen != null) {
                listen.onClick(moduleKey);
            }
        }
    }

    /**
     * 移除监听
     */
    public void removeObserver() {
        // Clears whatever listener is held, even one registered by another caller.
        listen = null;
    }
}
