/*
 * Wraps click handlers so rapid repeat taps on a view run the action at most once per interval.
 */
package vip.qqf.common.utils;

import android.view.View;

/**
 * 点击事件工具
 */
public class QfqFunctionUtil {
    private static final long CLICK_INTERVAL = 500;

    /**
     * 防重复点击
     */
    public static void setClickEvent(View view, Runnable runnable) {
        throttle(view, runnable, CLICK_INTERVAL);
    }

    /**
     * interval 毫秒内只响应一次点击
     */
    public static void throttle(View view, Runnable runnable, long interval) {
        if (view == null || runnable == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Each listener keeps its own state starting at 0, so the first click always runs. A
            // new listener replaces any earlier one on the view.
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Only accepted clicks move the window. With interval 500, clicks at 1000, 1300
                // and 1500 ms run, skip and run, since 1500 minus 1000 is 500.
                if (now - lastClickTime >= interval) {
                    lastClickTime = now;
                    runnable.run();
                }
            }
        });
    }
}
