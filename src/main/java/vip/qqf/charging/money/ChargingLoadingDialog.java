/*
 * Shows a loading screen, waits 3 seconds, then plays a rewarded video. On success it posts the ad
 * code to the one-click award endpoint and shows the returned coins in a pop-up. A failed video, a
 * failed request or closing the pop-up each finish the activity. While started, it listens to
 * BatteryMonitor and switches the battery animation between red, yellow and green as the level
 * crosses 20 and 50. open() is the entry point, and RiskGate can stop the launch.
 */
package vip.qqf.charging.money;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import dog.cat.chargeairy.R;

import org.json.JSONObject;

import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.reward.dialog.RewardDialogInfo;

import app.charging.battery.BatteryMonitor;
import app.charging.recharge.RechargeApi;
import app.common.util.RiskGate;

public class ChargingLoadingDialog extends QfqBaseActivity implements BatteryMonitor.BatteryListener {
	// 充电激励广告
	private static final String REWARD_CODE = "get_charge_reward";

	/**
	 * 加载视频广告
	 */
	private void loadRewardVideo() {
		QfqAdLoaderUtil.loadRewardedVideoDefault(ChargingLoadingDialog.this, REWARD_CODE, (status, msg) -> onRewardVideoResult(status, msg));
	}

	private void onRewardVideoResult(boolean status, String msg) {
		if (status) {
			getChargingReward();
		} else {
			// Finishing on a failed video means the award request is never sent.
			finish();
		}
	}

	private void getChargingReward() {
		QfqHttpUtil httpUtil = QfqHttpUtil.emptyPost();
		httpUtil.setBaseUrl(RechargeApi.getBaseUrl());
		httpUtil.setPath("api/recharge/on-click-award-profit");
		httpUtil.addParam("adcode", REWARD_CODE);
		httpUtil.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				super.onSuccess(jsonObject);
				// optInt yields 0 when "coin" is missing or not numeric, so the pop-up may show 0
				// coins.
				int gold = jsonObject.optInt("coin");
				loadPopWindow(gold);

			}

			@Override
			public void onError(String msg) {
				super.onError(msg);
				// On a request error the page closes without any pop-up.
				finish();
			}
		});
	}

	private void loadPopWindow(int gold) {
		RewardDialogInfo rewardDialogInfo = new RewardDialogInfo();
		rewardDialogInfo.setAdCode("get_charge_feed");
		rewardDialogInfo.setTime(3);
		rewardDialogInfo.setCloseData("inherit");
		rewardDialogInfo.setVisible(true);
		rewardDialogInfo.setRewardCount(gold);
		rewardDialogInfo.setRewardUnit("金币");
		// The pop-up is shown under the "charge_button" position, and its close callback finishes
		// the page.
		QfqAdLoaderUtil.showPopWindowWithParams(this, "charge_button", rewardDialogInfo, code -> onFeedAdFinished(code));
	}

	public static void open(Context context) {
		// With a null context nothing is opened.
		if (context == null) return;
		// 风控拦截
		if (RiskGate.openRiskPageIfPassed(context)) {
			return;
		}
		Intent intent = new Intent(context, ChargingLoadingDialog.class);
		// Starting an activity from a non-Activity context, such as a service or the application,
		// requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(intent);
	}

	private void onFeedAdFinished(String adCode) {
		// 广告关闭后结束当前页面
		finish();
	}

	private ImageView ivBattery;
	// 1:红  2:黄  3:绿
	private int levelColor = -1;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charging_loading_dialog);
		ivBattery = findViewById(R.id.iv_battery);
		// Posting through the image view keeps the loading layout on screen for 3000 ms before the
		// video is requested.
		ivBattery.postDelayed(() -> loadRewardVideo(), 3000);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Pairs with the removal in onStop, so level updates arrive only while the activity is
		// started.
		BatteryMonitor.getInstance().addListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		BatteryMonitor.getInstance().removeListener(this);
	}

	@Override
	public void onChargingStateChanged(boolean isCharging) {

	}

	@Override
	public void onChargingModeChanged(int chargingMode) {

	}

	@Override
	public void onBatteryLevelChanged(int batteryLevel) {
		int tempColor = 0;
		// Example: level 19 gives red (1), 20 to 49 gives yellow (2), and 50 or more gives green
		// (3).
		if (batteryLevel < 20) {
			tempColor = 1;
		} else if (batteryLevel < 50) {
			tempColor = 2;
		} else {
			tempColor = 3;
		}
		// The image is replaced only when the band changes, so repeated reports within one band
		// leave the running animation alone.
		if (levelColor != tempColor) {
			// The casts require the layout's initial image to be an AnimationDrawable; the old
			// animation is stopped before its image is replaced, and the new one is started after.
			levelColor = tempColor;
			((AnimationDrawable) ivBattery.getDrawable()).stop();

			if (levelColor == 1) {
				ivBattery.setImageResource(R.drawable.anim_charging_money_red);
			} else if (levelColor == 2) {
				ivBattery.setImageResource(R.drawable.anim_charging_money_yellow);
			} else {
				ivBattery.setImageResource(R.drawable.anim_charging_money_green);
			}
			((AnimationDrawable) ivBattery.getDrawable()).start();
		}
	}
}
