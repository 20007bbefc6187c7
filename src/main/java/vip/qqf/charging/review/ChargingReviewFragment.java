/*
 * Battery details screen fed by BatteryMonitor. Level, charging state and mode update through
 * listener callbacks while the screen is resumed, and battery health and months of use are read
 * once per resume. Buttons forward to the monitor's power-saver, radio and boost actions. The
 * listener is added in onResume and removed in onPause, so callbacks only run while the views
 * exist and need no null checks.
 */
package vip.qqf.charging.review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.charging.battery.BatteryMonitor;
import dog.cat.chargeairy.R;
import vip.qqf.common.utils.QfqFunctionUtil;

/**
 * 电池页：电量、充电状态、充电模式、电池健康，以及省电模式开关和充电加速
 */
public class ChargingReviewFragment extends Fragment implements BatteryMonitor.BatteryListener {
    private TextView tvLevel;
    private TextView tvState;
    private TextView tvMode;
    private TextView tvHealth;
    private TextView tvMonths;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charging_review, container, false);
        tvLevel = view.findViewById(R.id.tv_battery_level);
        tvState = view.findViewById(R.id.tv_charging_state);
        tvMode = view.findViewById(R.id.tv_charging_mode);
        tvHealth = view.findViewById(R.id.tv_battery_health);
        tvMonths = view.findViewById(R.id.tv_used_months);
        BatteryMonitor monitor = BatteryMonitor.getInstance();
        // One monitor instance serves all buttons; requireContext is called at tap time, while the
        // fragment is attached.
        QfqFunctionUtil.setClickEvent(view.findViewById(R.id.tv_power_saver), () -> monitor.enablePowerSaver(requireContext()));
        QfqFunctionUtil.setClickEvent(view.findViewById(R.id.tv_normal_mode), () -> monitor.disablePowerSaver(requireContext()));
        QfqFunctionUtil.setClickEvent(view.findViewById(R.id.tv_disable_radios), () -> monitor.disableRadios(requireContext()));
        QfqFunctionUtil.setClickEvent(view.findViewById(R.id.tv_charging_boost), monitor::startChargingBoost);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        BatteryMonitor monitor = BatteryMonitor.getInstance();
        monitor.addListener(this);
        // Current values are pushed now, so the view does not wait for the next change.
        onBatteryLevelChanged(monitor.getCurrentBatteryLevel());
        onChargingStateChanged(monitor.isCharging());
        onChargingModeChanged(monitor.getChargingMode());
        // Health and months have no callback, so they refresh only here.
        tvHealth.setText(getString(R.string.charging_review_health, monitor.getBatteryHealthLevel()));
        tvMonths.setText(getString(R.string.charging_review_months, monitor.getBatteryUsedMonths()));
    }

    @Override
    public void onPause() {
        super.onPause();
        BatteryMonitor.getInstance().removeListener(this);
    }

    @Override
    public void onBatteryLevelChanged(int level) {
        tvLevel.setText(getString(R.string.charging_money_level, level));
    }

    @Override
    public void onChargingStateChanged(boolean charging) {
        tvState.setText(charging ? R.string.charging_state_on : R.string.charging_state_off);
    }

    @Override
    public void onChargingModeChanged(int mode) {
        // The raw mode number is formatted into the string.
        tvMode.setText(getString(R.string.charging_review_mode, mode));
    }
}
