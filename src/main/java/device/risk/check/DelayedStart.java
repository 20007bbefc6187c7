/*
 * Runnable posted by SecurityInitCallback after its delay; it reads that callback's checker,
 * context and callback and starts the background device-info upload.
 */
package device.risk.check;

/**
 * 延迟启动后台信息上传
 */
public class DelayedStart implements Runnable {
    public final SecurityInitCallback outer;

    public DelayedStart(SecurityInitCallback securityInitCallback) {
        this.outer = securityInitCallback;
    }

    @Override
    public void run() {
        DeviceRiskChecker.startInBackgroundFor(outer.checker, outer.context, outer.callback);
    }
}
