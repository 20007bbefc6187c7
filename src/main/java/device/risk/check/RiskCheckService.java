/*
 * verify reports a result code through its callback; verifyAndShowRisk takes no callback and
 * returns nothing.
 */
package device.risk.check;

import android.content.Context;

/**
 * 设备风险检测服务
 */
public interface RiskCheckService {

    void verify(Context context, String appId, RiskCallback callback);

    void verifyAndShowRisk(Context context, String appId);

    /**
     * 检测结果：1 风险设备，2 正常，0 未知
     */
    interface RiskCallback {
        void onResult(int code);
    }
}
