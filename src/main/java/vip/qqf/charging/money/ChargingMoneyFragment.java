/*
 * Charging-reward screen showing battery level and charging state from BatteryMonitor, four reward
 * bubbles whose visibility comes from RechargeApi, and a claim button. Views are bound in
 * onCreateView. onResume subscribes to the monitor, fills the views with current values and
 * requests the reward state. onPause unsubscribes and pauses the bubbles. The fetched state
 * restarts the bubble animations and enables the button only when status is 1.
 */
package vip.qqf.charging.money;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.charging.battery.BatteryMonitor;
import app.charging.recharge.RechargeApi;
import dog.cat.chargeairy.R;
import vip.qqf.common.utils.QfqFunctionUtil;

/**
 * 充电赚钱页：四个充电红包气泡与充电领金币按钮
 */
public class ChargingMoneyFragment extends Fragment implements BatteryMonitor.BatteryListener {
    private final ChargingBubbleView[] bubbles = new ChargingBubbleView[4];
    private TextView tvLevel;
    private TextView tvState;
    private TextView tvCharge;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charging_money, container, false);
        tvLevel = view.findViewById(R.id.tv_battery_level);
        tvState = view.findViewById(R.id.tv_charging_state);
        tvCharge = view.findViewById(R.id.tv_charge);
        // The order of ids matches the bubbles array, so index i maps to packet type i + 1.
        int[] ids = {R.id.bubble_1, R.id.bubble_2, R.id.bubble_3, R.id.bubble_4};
        for (int i = 0; i < bubbles.length; i++) {
            bubbles[i] = view.findViewById(ids[i]);
            // 红包类型 1..4
            final int packetType = i + 1;
            // A tap opens the packet dialog with this bubble's type; the final copy gives each
            // lambda its own value.
            QfqFunctionUtil.setClickEvent(bubbles[i], () -> ChargingPacketDialog.open(getActivity(), packetType));
        }
        QfqFunctionUtil.setClickEvent(tvCharge, () -> ChargingLoadingDialog.open(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        BatteryMonitor monitor = BatteryMonitor.getInstance();
        monitor.addListener(this);
        // Pushes current values now, so the text is right before the monitor reports any change.
        onBatteryLevelChanged(monitor.getCurrentBatteryLevel());
        onChargingStateChanged(monitor.isCharging());
        // Fetched on every resume, so the bubbles show the latest reward state after the user
        // returns to the page.
        RechargeApi.fetchChargingReward((isShows, status) -> showRewardStatus(isShows, status));
    }

    @Override
    public void onPause() {
        super.onPause();
        BatteryMonitor.getInstance().removeListener(this);
        for (ChargingBubbleView bubble : bubbles) {
            // Paused here and restarted only in showRewardStatus.
            bubble.pauseAnimation();
        }
    }

    private void showRewardStatus(boolean[] isShows, int status) {
        // The reply can arrive after the fragment has left its activity; the views are then left
        // alone.
        if (!isAdded()) {
            return;
        }
        for (int i = 0; i < bubbles.length; i++) {
            // isShows must have at least four entries, one per bubble.
            bubbles[i].setVisibility(isShows[i] ? View.VISIBLE : View.GONE);
            bubbles[i].startOrResumeAnimation();
        }
        // status 1: 可领取
        tvCharge.setEnabled(status == 1);
        tvCharge.setText(status == 1 ? R.string.charging_money_button : R.string.charging_money_button_done);
    }

    @Override
    public void onBatteryLevelChanged(int level) {
        // Null until onCreateView has bound the views.
        if (tvLevel != null) {
            tvLevel.setText(getString(R.string.charging_money_level, level));
        }
    }

    @Override
    public void onChargingStateChanged(boolean charging) {
        if (tvState != null) {
            tvState.setText(charging ? R.string.charging_state_on : R.string.charging_state_off);
        }
    }

    @Override
    public void onChargingModeChanged(int mode) {
    }
}
