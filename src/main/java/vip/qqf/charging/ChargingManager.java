/*
 * Singleton that listens to BatteryMonitor and passes each change of charging state to
 * RechargeApi.setRechargeSwitch, skipping repeated states. register and unregister are
 * reference-counted, so several screens can share the one battery monitor.
 */
package vip.qqf.charging;

import android.content.Context;

import app.charging.battery.BatteryMonitor;
import app.charging.recharge.RechargeApi;

/**
 * 充电状态：监听电池，充电时开启充电赚钱，停止时关闭
 */
public class ChargingManager implements BatteryMonitor.BatteryListener {
    private static volatile ChargingManager instance;

    /**
     * Number of outstanding register calls; the monitor starts when this goes from 0 to 1 and
     * stops when it goes from 1 to 0. For example, two registers and then one unregister leave 1,
     * and the monitor keeps running.
     */
    private int registerCount;
    // 上报给服务器的充电赚钱状态
    private boolean charging;
    /**
     * False until the first report, so the first state is always sent.
     */
    private boolean reported;

    public static ChargingManager getInstance() {
        if (instance == null) {
            synchronized (ChargingManager.class) {
                if (instance == null) {
                    instance = new ChargingManager();
                }
            }
        }
        return instance;
    }

    public void register(Context context) {
        if (registerCount++ > 0) {
            return;
        }
        BatteryMonitor monitor = BatteryMonitor.getInstance();
        monitor.register(context.getApplicationContext());
        monitor.addListener(this);
    }

    public void unregister(Context context) {
        // An unregister without a matching register is ignored, so the count never goes below 0.
        if (registerCount == 0 || --registerCount > 0) {
            return;
        }
        BatteryMonitor.getInstance().stop(context.getApplicationContext());
    }

    /**
     * 设备是否在充电
     */
    public boolean isCharging() {
        return BatteryMonitor.getInstance().isCharging();
    }

    /**
     * @param force 状态未变也重新上报
     */
    public void setCharging(boolean isCharging, boolean force) {
        // A state equal to the last one reported is skipped unless force is set.
        if (reported && charging == isCharging && !force) {
            return;
        }
        charging = isCharging;
        reported = true;
        RechargeApi.setRechargeSwitch(isCharging);
    }

    @Override
    public void onBatteryLevelChanged(int level) {
    }

    @Override
    public void onChargingStateChanged(boolean isCharging) {
        setCharging(isCharging, false);
    }

    @Override
    public void onChargingModeChanged(int mode) {
    }
}
