/*
 * Shows a floating red-packet dialog whose opening plays a reward video, posts the returned ad
 * code to the award endpoint and then shows a coin pop-up before closing. The packet is opened
 * through onPacketOpen, either by the base dialog or, in shake mode, by a strong shake picked up
 * by the accelerometer. A static callback set by open() is meant to report the outcome, and it is
 * cleared on finish and destroy. Two static counters alternate the feed ad codes across instances,
 * so each new dialog uses the other code of its pair.
 */
package vip.qqf.common_library.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.storage.QfqRewardModel;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import app.ads.ToastUtil;

import app.common.util.RiskGate;

import app.ad.bridge.AdBridge;

import vip.qqf.common_library.R;

public class QfqFloatPackageDialog extends QfqBasePackageDialog implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor sensor;
    private boolean hasOpenPacket;
    private static PacketOpenCallback sCallback;
    private boolean openPacketSuccess;
    private static int homeEnvelopeFeedCount = 0;
    private static int homeGetCoinFeedCount = 0;

    public interface PacketOpenCallback {
        void onPacketResult(boolean success);
    }

    /**
     * Returns without starting anything when RiskGate handles the context. The callback is stored
     * statically because the new activity instance cannot receive it through the Intent.
     */
    public static void open(Context context, PacketOpenCallback callback) {
        if (RiskGate.openRiskPageIfPassed(context)) return;
        Intent intent = new Intent(context, QfqFloatPackageDialog.class);
        sCallback = callback;
        // A non-Activity context has no task to launch into, so NEW_TASK is needed there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    private String getBaseUrl() {
        return QfqManager.getInstance().getConfig().isBeta() ?
                "http://beta.app-web.example/" :
                "https://api.app.example/";
    }

    private void postReward(String adCode) {
        QfqHttpUtil util = QfqHttpUtil.emptyPost();
        util.setBaseUrl(getBaseUrl());
        util.setPath("api/hong-bao-withdraw/award-float-hong-bao");
        util.addParam("adcode", adCode);
        util.execute(new QfqHttpUtil.JsonCallback<QfqRewardModel>(QfqRewardModel.class) {
                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showToast(QfqFloatPackageDialog.this, message);
                        }
                        finish();
                    }

                    @Override
                    public void onSuccess(QfqRewardModel model) {
                        super.onSuccess(model);
                        // A null model leaves the dialog open, because neither finish nor the
                        // pop-up is reached.
                        if (model == null) return;
                        // Even counts pick the first code and odd counts the second, so counts 0,
                        // 1, 2 give home_get_coin_feed, home1_get_coin_feed, home_get_coin_feed.
                        String adCode = (homeGetCoinFeedCount % 2 == 0) ? "home_get_coin_feed" : "home1_get_coin_feed";
                        homeGetCoinFeedCount++;
                        loadPopWindow(adCode, model.coin, this::finishWithSuccess);
                    }

                    private void finishWithSuccess(String adcode) {
                        // Set before finish so the success flag is already true while the activity
                        // shuts down.
                        openPacketSuccess = true;
                        finish();
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        if (sCallback != null) {
            // Clearing the static field after each dialog closes keeps one dialog's callback from
            // reaching the next one.
            sCallback = null;
        }
    }

    @Override
    public void onDestroy() {
        if (sCallback != null) {
            sCallback = null;
        }
        super.onDestroy();
    }

    private void handleRewardResult(boolean isSuccess, String message) {
        if (isSuccess) {
            // On success the second value from loadVideo is passed on as the ad code for the award
            // request.
            postReward(message);
        } else {
            finish();
        }
    }

    @Override
    public void onPacketOpen() {
        loadVideo("home_envelope_reward", this::handleRewardResult);
    }

    @Override
    public void onPacketClose() {
        // Reports only while the callback is still set and the activity is not finishing. finish()
        // clears the callback, so calls after it report nothing.
        if (sCallback != null && !isFinishing()) {
            sCallback.onPacketResult(openPacketSuccess);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both fields are set only in shake mode, so other dialogs never register a listener.
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (sensorManager != null && sensor != null) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same even/odd alternation as the coin feed: count 0 loads home_envelope_feed and count 1
        // loads home1_envelope_feed.
        if (homeEnvelopeFeedCount % 2 == 0) {
            loadFeed("home_envelope_feed");
        } else {
            loadFeed("home1_envelope_feed");
        }
        homeEnvelopeFeedCount++;
        // Shake mode is used only without ad permission and when the ad info is not "0".
        // getDefaultSensor may return null, and then registration in onResume is skipped.
        if (!AdBridge.hasAdPermission() && !TextUtils.equals("0", AdBridge.getAdInfo())) {
            View bgDialog = findViewById(R.id.bg_dialog);
            bgDialog.setBackgroundResource(R.mipmap.bg_float_package_shake);
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Strong acceleration on all three axes counts as a shake
        if (Math.abs(x) > 8 &&
                Math.abs(y) > 8 &&
                Math.abs(z) > 8) {
            // Events already queued can still arrive after unregistering, so this flag keeps the
            // packet from opening more than once.
            if (hasOpenPacket) return;
            hasOpenPacket = true;
            if (sensorManager != null && sensor != null) {
                sensorManager.unregisterListener(this, sensor);
            }
            onPacketOpen();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
