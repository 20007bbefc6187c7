/*
 * Receives the SecurityDevice init result for one verify call and keeps the checker, context and
 * callback that the rest of the chain reads back through DelayedStart.
 */
package device.risk.check;

import android.content.Context;

import net.security.device.api.SecurityInitListener;

/**
 * 安全库初始化回调
 */
public class SecurityInitCallback implements SecurityInitListener {

    public final DeviceRiskChecker checker;
    public final Context context;
    public final RiskCheckService.RiskCallback callback;

    public SecurityInitCallback(DeviceRiskChecker checker, Context context, RiskCheckService.RiskCallback callback) {
        this.checker = checker;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onInitFinish(int code) {
        // Only code 10000 continues; any other code reports 0 and ends the check, so nothing is
        // uploaded.
        if (code == 10000) {
            // 初始化成功后，延迟2秒执行后台信息上传
            DeviceRiskChecker.getMainHandler(checker).postDelayed(new DelayedStart(this), 2000L);
        } else {
            if (callback != null) {
                callback.onResult(0);
            }
        }
    }
}
