/*
 * Shows a self-served feed ad as a reward video. onCreate reads the adInfo and "code" extras,
 * loads the ad through SelfFeedAdAdapter and passes show, click and error events on to
 * RewardVideoLauncher.listener. When the ad is shown, a single WATCH_SECONDS countdown starts; at
 * its end rewarded is set, the close icon appears, and completion and reward are reported with the
 * order id. closeAction is the only path that reports onAdClose, and the closed flag keeps each
 * outcome from being reported twice.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.adsdk.client.R;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

import ad.banner.SelfFeedAdAdapter;
import ad.device.DensityUtil;
import ad.sdk.core.api.AdProvider;
import app.ad.bridge.AdBridge;
import app.ad.web.RewardVideoLauncher;

/**
 * 自有激励视频：整页展示自有广告，倒计时结束即视为看完并发放奖励，之后才能关闭。
 * 事件报给 RewardVideoLauncher.listener（extra adInfo、code=订单号）
 */
public class QfqRewardVideoActivity extends QfqBaseActivity {

    // 观看时长（秒）
    public static final int WATCH_SECONDS = 15;

    /**
     * Taken from the "code" extra; used as the slot's ad code and passed to onRewardGranted.
     */
    private String orderId;
    private AdProvider adProvider;
    private CountDownTimer countDownTimer;
    private TextView countTv;
    private View closeIv;
    /**
     * Read by closeAction to decide whether to report onRewardFailed.
     */
    private boolean rewarded = false;
    /**
     * Set on every exit, errors included, so closeAction reports nothing after an error or on a
     * second call.
     */
    private boolean closed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_reward_video);
        countTv = findViewById(R.id.qfq_reward_video_count_tv);
        closeIv = findViewById(R.id.qfq_reward_video_close_iv);
        // Hidden until the countdown ends; before then back is the only way out.
        closeIv.setVisibility(View.GONE);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAction();
            }
        });

        QfqAdInfo adInfo = (QfqAdInfo) getIntent().getSerializableExtra("adInfo");
        orderId = getIntent().getStringExtra("code");
        // Without ad info, error 1001 is reported and closed is set before finishing, so a later
        // back press cannot also report a close.
        if (adInfo == null) {
            if (RewardVideoLauncher.listener != null) {
                RewardVideoLauncher.listener.onError(1001, "广告信息为空");
            }
            closed = true;
            finish();
            return;
        }

        // The slot's ad code is the order id, and its width is the full screen width.
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(orderId)
                .adViewAcceptedSize(DensityUtil.getScreenWidth(this), 0)
                .userId(AdBridge.getAdSdkInfo())
                .build();
        adProvider = new SelfFeedAdAdapter(adSlot, adInfo, this);
        adProvider.loadFeedAd((ViewGroup) findViewById(R.id.qfq_reward_video_container), new AdProvider.AdCallback() {
            @Override
            public void onAdShow() {
                if (RewardVideoLauncher.listener != null) {
                    RewardVideoLauncher.listener.onAdShow();
                }
                // startCountDown ignores repeat calls, so repeated show events start only one
                // timer.
                startCountDown();
            }

            @Override
            public void onAdClicked() {
                if (RewardVideoLauncher.listener != null) {
                    RewardVideoLauncher.listener.onAdClicked();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (RewardVideoLauncher.listener != null) {
                    RewardVideoLauncher.listener.onError(code, msg);
                }
                closed = true;
                // After an error the page finishes without reporting onAdClose.
                finish();
            }
        });
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            return;
        }
        countTv.setText(String.valueOf(WATCH_SECONDS));
        // 15 * 1000 = 15000 ms in one-second ticks; onTick rounds up, so 14200 ms left still shows
        // 15.
        countDownTimer = new CountDownTimer(WATCH_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countTv.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // Set before the listener calls so closeAction treats the reward as earned.
                rewarded = true;
                countTv.setVisibility(View.GONE);
                closeIv.setVisibility(View.VISIBLE);
                if (RewardVideoLauncher.listener != null) {
                    // Completion is reported before the reward grant.
                    RewardVideoLauncher.listener.onVideoComplete();
                    RewardVideoLauncher.listener.onRewardGranted(orderId);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * 关闭：没看完的报奖励失败，然后报关闭
     */
    private void closeAction() {
        if (closed) {
            return;
        }
        closed = true;
        if (RewardVideoLauncher.listener != null) {
            // Leaving before the timer ends, which only back allows, reports onRewardFailed and
            // then onAdClose; after it ends only onAdClose is reported.
            if (!rewarded) {
                RewardVideoLauncher.listener.onRewardFailed("视频未播放完成");
            }
            RewardVideoLauncher.listener.onAdClose();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through closeAction instead of finishing directly, so the listener learns of
        // an early exit.
        closeAction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops a pending onFinish from granting the reward after the page is gone.
            countDownTimer.cancel();
        }
        if (adProvider != null) {
            adProvider.release();
        }
    }
}
