/*
 * Shows the newcomer red-packet dialog: it preloads an ad and plays a video either on a tap or
 * when a five-second countdown ends. After a successful video it requests the first award, opens
 * the reward dialog with the coins and records the IS_FIRST_AWARD flag in MMKV. The ad type and
 * code come from remote config as "type,code", unless the forceNewcomerReward extra forces the
 * reward video and turns the countdown off. Back and the close button are held back through
 * canBack while a video or the award request is under way.
 */
package vip.qqf.common_library.reward;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

import ran6.ahhsx8.eywqxwv.ab.ABTestConfig;
import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.ads.AccessibilityUtil;
import app.ads.AdManager;
import app.ads.ToastUtil;
import app.config.RemoteConfigLoader;
import ran6.ahhsx8.eywqxwv.ad.callback.VideoAdCallback;

import app.reward.withdraw.WithdrawManager;

import app.ad.bridge.AdBridge;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

/**
 * <pre>
 * desc   : 新人红包样式2弹窗
 * </pre>
 */
public class QfqNewcomerRewardV2Dialog extends QfqBaseActivity {

    private static final String REWARD_VIDEO_CODE = "np_reward";
    private static final String FULLSCREEN_VIDEO_CODE = "np_fullscreen";

    private CountDownTimer mTimer;
    private TextView tvTips;
    private ImageView ivClose;
    private View rlLoading;
    private final Handler mHandler = new Handler(Looper.myLooper());

    private boolean loadingVideo;

    public boolean forceNewcomerReward = false;

    // 加载或缓存视频广告
    private void loadOrCacheVideo(boolean isCache, VideoAdCallback callback) {
        // The config is fetched asynchronously, so the ad is chosen only when the callback runs.
        RemoteConfigLoader.fetchConfig(config -> loadAdByConfig(isCache, callback, config));
    }

    private void loadVideo() {
        // Set first so that taps and the countdown cannot start a second load while one is in
        // progress.
        loadingVideo = true;
        // Stopping the countdown keeps onFinish from starting a second load after a manual tap.
        if (mTimer != null) {
            mTimer.cancel();
            tvTips.setVisibility(View.INVISIBLE);
        }
        // 三秒后允许返回关闭
        mHandler.postDelayed(this::enableBack, 3000);
        loadOrCacheVideo(false, this::onVideoResult);
    }

    private void onVideoResult(boolean result, String eventCode) {
        // On failure the close button shows right away, so the user is not kept on the dialog.
        if (result) {
            // Back and close stay disabled while the reward request runs. onFinish
            // enables them again on both error and success.
            setCanBack(false);
            rlLoading.setVisibility(View.VISIBLE);
            navToRewardDialog();
        } else {
            setCanBack(true);
        }
        loadingVideo = false;
    }

    private void navToRewardDialog() {
        QfqHttpUtil.post(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/first-award").execute(
                new QfqHttpUtil.JsonCallback<Map<String, Double>>((Type) Map.class) {
                    @Override
                    public void onError(String emsg) {
                        super.onError(emsg);
                        if (!TextUtils.isEmpty(emsg)) {
                            ToastUtil.showToast(QfqNewcomerRewardV2Dialog.this, emsg);
                        }
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        rlLoading.setVisibility(View.GONE);
                        setCanBack(true);
                        super.onFinish(hasError);
                    }

                    @Override
                    public void onSuccess(Map<String, Double> resultMap) {
                        super.onSuccess(resultMap);
                        // JSON numbers arrive as Double, and intValue truncates, so 12.7 coins
                        // become 12. A missing coin value leaves this dialog open.
                        Double coin = resultMap.get("coin");
                        if (coin == null) {
                            return;
                        }
                        QfqRewardV2Dialog.open(QfqNewcomerRewardV2Dialog.this, coin.intValue(), "np_award_feed", needOpenSignInDialog(), true);
                        MMKV.defaultMMKV().encode("IS_FIRST_AWARD", true);
                        finish();
                    }
                });
    }

    private boolean needOpenSignInDialog() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras default to true, so with no extras the result is false. It is true only
            // when hasSignAward is false and isSupportSign is not false.
            boolean hasAward = intent.getBooleanExtra("hasSignAward", true);
            boolean isOpen = intent.getBooleanExtra("isSupportSign", true);
            return !hasAward && isOpen;
        }
        return false;
    }

    private void setCanBack(boolean canBack) {
        this.canBack = canBack;
        if (ivClose != null) {
            ivClose.setVisibility(canBack? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts false, so back is ignored until enableBack, a video result or forceNewcomerReward
     * turns it on.
     */
    private boolean canBack;

    private void statistics(String event) {
        if (TextUtils.isEmpty(event)) return;
        QfqStatistics.create("np_dlg_n")
                .params("np_even_n", event)
                .send();
    }

    private void onGetRewardClick() {
        if (!loadingVideo) {
            statistics("新人弹窗按钮点击");
            loadVideo();
        }
    }

    private void enableBack() {
        setCanBack(true);
    }

    private void onCloseClick() {
        statistics("关闭按钮点击");
        Intent intent = new Intent();
        // The check-in dialog is skipped while a video is loading, but this dialog still closes.
        if (!loadingVideo && needOpenSignInDialog()) {
            intent.setClass(QfqNewcomerRewardV2Dialog.this, QfqCheckInRewardV2Dialog.class);
            WithdrawManager.startActivitySafely(this, intent);
        }
        finish();
    }

    private void loadAdByConfig(boolean isCache, VideoAdCallback callback, ABTestConfig config) {
        String adCode;
        // Defaults to type 5 (full-screen). For example "4,abc" gives type 4 and code abc, "x,abc"
        // keeps type 5 with code abc, and "abc" or "a,b,c" fall back to the full-screen code.
        int type = 5;
        if (null != config) {
            String ad = config.getNewcomerAdCode();
            if (!TextUtils.isEmpty(ad)) {
                String[] arr = ad.split(",");
                if (arr.length == 2) {
                    try {
                        type = Integer.parseInt(arr[0]);
                    } catch (Exception ignored) {}
                    adCode = arr[1];
                } else {
                    adCode = FULLSCREEN_VIDEO_CODE;
                }
            } else {
                adCode = FULLSCREEN_VIDEO_CODE;
            }
        } else {
            adCode = FULLSCREEN_VIDEO_CODE;
        }
        // 特殊处理仅激励带视频的弹窗的处理
        if (forceNewcomerReward) {
            // 激励
            type = 4;
            adCode = REWARD_VIDEO_CODE;
        }

        // The cache path shows an ad directly by code and ignores the callback, which is passed as
        // null from onCreate.
        if (isCache) {
            if (type == 4) { // 激励
                AdManager.showVideo(this, adCode);
            } else { // 全屏
                AdManager.showFullscreen(this, adCode);
            }
        } else {
            QfqAdLoaderUtil.loadVideoAdDefault(this, type, adCode, callback);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations remove the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        if (canBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        if (intent != null) {
            // Read before the ad preload below, so the forced reward code is also used for
            // caching.
            forceNewcomerReward = intent.getBooleanExtra("forceNewcomerReward", false);
        }

        AdBridge.showBanner(this, false, "#B3000000", true);

        setContentView(R.layout.activity_qfq_newcomer_reward_v2);
        loadOrCacheVideo(true, null);
        statistics("新人弹窗展示");

        tvTips = findViewById(R.id.tv_tips);
        ivClose = findViewById(R.id.iv_close);
        rlLoading = findViewById(R.id.rl_loading);

        QfqFunctionUtil.setClickEvent(ivClose, this::onCloseClick);
        int idGetReward = R.id.tv_get_reward;
        View rewardView = findViewById(idGetReward);
        AccessibilityUtil.applyAccessibilityDelegate(rewardView);
        QfqFunctionUtil.setClickEvent(rewardView, this::onGetRewardClick);

        // 该弹窗支持带激励广告的弹窗样式 广告不自动点击 可以关闭 也可以调用广告
        if (forceNewcomerReward) {
            setCanBack(true);
            tvTips.setVisibility(View.INVISIBLE);
        } else {
            mTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Adding 1 to the whole seconds rounds up: at 4999 ms left the text shows 5s,
                    // and at 999 ms it shows 1s.
                    tvTips.setText(String.format(Locale.getDefault(), "（%ds后自动打开）", millisUntilFinished / 1000 + 1));
                }

                @Override
                public void onFinish() {
                    statistics("新人弹窗按钮自动点");
                    loadVideo();
                }
            };
            mTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps onFinish from starting a video load after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
