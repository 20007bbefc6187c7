/*
 * Runs the check-in reward dialog as an activity that pushes the user toward a rewarded video and
 * then claims a sign-in coin award. For the "vip.qqf.walk" channel without ad permission, a
 * 5-second countdown opens the video on its own; otherwise close and back unlock after 3 s. A
 * successful video shows a loading overlay, and 3 s later a POST to sign-award returns coins,
 * which open QfqRewardV2Dialog before this one finishes. The canBack flag gates both the back key
 * and the close button. A single handler holds the delayed steps, and each new step clears the
 * earlier ones.
 */
package vip.qqf.common_library.reward;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.ads.ToastUtil;
import app.ads.AdManager;
import app.ads.AccessibilityUtil;
import ran6.ahhsx8.eywqxwv.ad.callback.VideoAdCallback;

import app.reward.withdraw.WithdrawManager;

import app.ad.bridge.AdBridge;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;
import vip.qqf.common_library.push.NotificationPermissionDialog;

public class QfqCheckInRewardV2Dialog extends QfqBaseActivity {

    private static final String REWARD_VIDEO_CODE = "checkin_RP_reward";
    private static final String CLOSE_VIDEO_CODE  = "checkin_close_fullscreen";

    private View           rlLoading;
    private ImageView      ivClose;
    private TextView       tvTips;
    private CountDownTimer mTimer;
    private boolean        loadingVideo;
    /**
     * Also drives close-button visibility through setCanBack, so back-key access and the visible
     * close button always match.
     */
    private boolean        canBack;
    /**
     * Bound to the creating thread's looper; loadVideo and onRewardVideoResult clear its whole
     * queue, so only the most recently posted delayed step survives.
     */
    private final Handler mHandler = new Handler(Looper.myLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdBridge.showBanner(this, false, "#B3000000", true);

        setContentView(R.layout.activity_qfq_check_in_reward_v2);
        statistics("签到弹窗展示");
        AdManager.showVideo(this, REWARD_VIDEO_CODE);
        ivClose = findViewById(R.id.iv_close);
        tvTips = findViewById(R.id.tv_tips);
        rlLoading = findViewById(R.id.rl_loading);

        QfqFunctionUtil.setClickEvent(ivClose, this::onCloseClicked);

        View reward = findViewById(R.id.iv_get_reward);
        AccessibilityUtil.applyAccessibilityDelegate(reward);
        QfqFunctionUtil.setClickEvent(reward, this::onGetRewardClicked);


        if ("vip.qqf.walk".equals(QfqManager.getInstance().getConfig().getChannel())) {
            // With ad permission the close button shows at once and no countdown starts.
            if (AdBridge.hasAdPermission()) {
                setCanBack(true);
            } else {
                // Opens the reward video automatically when the countdown ends
                mTimer = new CountDownTimer(5000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Adding 1 rounds the whole seconds up: 4999 ms remaining shows 5 and 999
                        // ms shows 1, so the label never reads 0.
                        tvTips.setText(String.format(Locale.getDefault(), "（%ds后自动打开）", millisUntilFinished / 1000 + 1));
                    }

                    @Override
                    public void onFinish() {
                        statistics("签到弹窗按钮自动点击");
                        loadVideo(true);
                    }
                };
                mTimer.start();
            }
        } else {
            // Other channels unlock close and back after 3 s instead of auto-opening the video.
            mHandler.postDelayed(this::allowBackAfterDelay, 3000);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from starting a video after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    private void allowBackAfterDelay() {
        setCanBack(true);
    }

    private void allowBackAfterLoad() {
        setCanBack(true);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 suppresses the exit transition animation.
        overridePendingTransition(0, 0);
    }

    private void setCanBack(boolean canBack) {
        this.canBack = canBack;
        if (ivClose != null) {
            ivClose.setVisibility(this.canBack ? View.VISIBLE : View.GONE);
        }
    }

    private void statistics(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        QfqStatistics.create("sign_dlg_n").params("sign_even_n", event).send();
    }

    private void onGetRewardClicked() {
        // Ignores clicks while a video is loading.
        if (!loadingVideo) {
            statistics("签到弹窗按钮点击");
            loadVideo(true);
        }
    }

    private void onCloseClicked() {
        statistics("关闭按钮点击");
        WithdrawManager.showGuideIfNeeded(this);
        // Closing also requests the close fullscreen video with no callback, and the activity
        // finishes right away without waiting for it.
        loadVideo(false);
        if (!AdBridge.hasAdPermission()) {
            NotificationPermissionDialog.show(this);
        }
        finish();
    }

    private void loadVideo(boolean reward) {
        loadingVideo = true;
        // Cancelling the countdown keeps a manual click from being followed by a second, automatic
        // load; the hint is hidden but keeps its space.
        if (mTimer != null) {
            mTimer.cancel();
            tvTips.setVisibility(View.INVISIBLE);
        }

        String codeId = REWARD_VIDEO_CODE;
        VideoAdCallback callback = null;
        if (!reward) {
            codeId = CLOSE_VIDEO_CODE;
        } else {
            callback = this::onRewardVideoResult;
            // Replaces any pending step, such as the onCreate unlock, with a fresh 3 s unlock, so
            // back is allowed even if no result arrives.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(this::allowBackAfterLoad, 3000);
        }
        // Passes 4 on the reward path and 5 on the close path.
        QfqAdLoaderUtil.loadVideoAdDefault(this, reward ? 4 : 5, codeId, callback);
    }

    private void onRewardVideoResult(boolean result, String adCode) {
        if (result) {
            // On success the close button is hidden and the pending unlock is replaced by
            // navigation 3 s later, so back stays blocked until the award request finishes.
            setCanBack(false);
            rlLoading.setVisibility(View.VISIBLE);
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(() -> navigateToReward(adCode), 3000);
        } else {
            setCanBack(true);
        }
        // Cleared in both branches, so a failed video lets the user tap the reward button again.
        loadingVideo = false;
    }

    private void navigateToReward(String adCode) {
        navToRewardDialog(adCode);
    }

    private void navToRewardDialog(String adCode) {
        QfqHttpUtil util = QfqHttpUtil.post(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/sign-award");
        util.addParam("adcode", adCode);
        // Map.class is passed as the target type, so values come back as Double per the declared
        // callback type.
        util.execute(new QfqHttpUtil.JsonCallback<Map<String, Double>>((Type) Map.class) {

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(QfqCheckInRewardV2Dialog.this, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, Double> data) {
                        super.onSuccess(data);
                        Double coin = data.get("coin");
                        // With no coin value nothing opens and the dialog stays; onFinish still
                        // hides the overlay and unlocks back.
                        if (coin == null) return;

                        // intValue truncates, so 12.7 coins become 12.
                        QfqRewardV2Dialog.open(QfqCheckInRewardV2Dialog.this, coin.intValue(), "checkin_multiple_feed", false, false);

                        WithdrawManager.setAutoPopupShown(true);
                        finish();
                    }

                    @Override
                    public void onFinish(boolean success) {
                        // Runs on success and on error, so the overlay is always removed and close
                        // or back becomes available again.
                        rlLoading.setVisibility(View.GONE);
                        setCanBack(true);
                        super.onFinish(success);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored until canBack is set; when allowed, the withdraw guide is
        // offered before the default back handling.
        if (canBack) {
            WithdrawManager.showGuideIfNeeded(this);
            super.onBackPressed();
        }
    }
}
