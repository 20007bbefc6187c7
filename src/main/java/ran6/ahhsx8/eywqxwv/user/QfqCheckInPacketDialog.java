/*
 * Shows a check-in red packet screen whose headline names the top reward for the current streak,
 * then runs a rewarded video when the open button is tapped or automatically 1.5 s after creation.
 * A successful video result posts a check-in request that carries the ad code. The coin count in
 * the response is reported to analytics and shown in a reward popup, and the activity closes when
 * the request finishes. A failed video closes the screen at once. One Handler holds the pending
 * auto-start and is cleared when the video starts and when the activity is destroyed.
 */
package ran6.ahhsx8.eywqxwv.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import ran6.ahhsx8.eywqxwv.R;
import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.storage.QfqHomeSettingModel;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import app.ads.StatusBarUtil;
import app.ads.ToastUtil;
import app.ads.AdManager;
import ran6.ahhsx8.eywqxwv.ad.callback.CommonUtils;
import app.reward.dialog.RewardDialogInfo;
import app.user.center.UserCenterViewModel;
import app.user.center.ApiUrls;

import app.ad.bridge.AdBridge;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqStringUtil;

public class QfqCheckInPacketDialog extends AppCompatActivity {
    /**
     * Holds the delayed auto-start posted in onCreate; it is created in the constructor, so it
     * posts to the looper of the thread that builds the activity.
     */
    private Handler handler;

    private void loadVideo() {
        // Both the tap and the timed auto-start arrive here, and each hands the button view,
        // showRewardAd and a 2000 ms window to QfqFunctionUtil.throttle.
        QfqFunctionUtil.throttle(findViewById(R.id.iv_open), this::showRewardAd, 2000);
    }

    private void sendStatistics(int coin, String npEvent) {
        QfqStatistics statistics = QfqStatistics.create("checkinWindows");
        // A zero coin count and an empty event name are left out of the event rather than sent as
        // empty params.
        if (coin != 0) {
            statistics.params("checkin_goldearned_number", coin);
        }
        if (!QfqStringUtil.isStringEmpty(npEvent)) {
            statistics.params("checkin_event", npEvent);
        }
        statistics.send();
    }
    private void postReward(String codeId) {
        // Check-in request with checkinType 1. The ad fields are added only when the video
        // reported a non-empty code, so an empty code posts a plain check-in.
        QfqHttpUtil request = QfqHttpUtil.post(ApiUrls.getApiBaseUrl(), "Home/Checkin");
        request.addParam("checkinType", 1);
        if (!TextUtils.isEmpty(codeId)) {
            request.addParam("adcode", codeId);
            request.addParam("adtype", 4);
            request.addParam("tadc", AdBridge.getAdStyle(4));
        }
        request.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onError(String msg) {
                // An empty server message falls back to a generic "check-in failed, try again
                // later" text.
                ToastUtil.showToast(QfqCheckInPacketDialog.this.getApplicationContext(), TextUtils.isEmpty(msg) ? "签到失败，请稍后再试" : msg);
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                // Closes the activity when the request finishes, whether it succeeded or failed.
                QfqCheckInPacketDialog.this.finish();
            }

            @Override
            public void onSuccess(JSONObject json) {
                if (json != null) {
                    // A missing coin field yields 0, which is still shown in the popup but is left
                    // out of the statistics.
                    final int coin = json.optInt("coin");
                    sendStatistics(coin, "签到成功");
                    RewardDialogInfo info = new RewardDialogInfo();
                    info.setTitle("获得奖励");
                    info.setRewardCount(coin);
                    info.setAdCode("checkin_multiple_feed");
                    // Balance line from the shared view model; for example, 1200 coins and 0.12
                    // cash give "1200≈0.12元".
                    info.setCoinDesc(String.format("%d≈%.2f元", UserCenterViewModel.getInstance().getCoin(), UserCenterViewModel.getInstance().getCash()));
                    info.setVisible(true);
                    info.setNoCache(true);
                    QfqAdLoaderUtil.showPopWindowWithParams(QfqCheckInPacketDialog.this, "", info, null);
                } else {
                    ToastUtil.showToast(QfqCheckInPacketDialog.this.getApplicationContext(), "签到失败，请稍后再试");
                }
            }
        });
    }

    private void showRewardAd() {
        // Drops the pending 1.5 s auto-start, so a tap is not followed by a second automatic run.
        handler.removeCallbacksAndMessages(null);
        QfqAdLoaderUtil.loadRewardedVideoPlain(this, "checkin_RP_reward", true, false, new CommonUtils() {
            @Override
            public void onResult(boolean isSuccess, String adCode) {
                if (isSuccess) {
                    postReward(adCode);
                } else {
                    QfqCheckInPacketDialog.this.finish();
                }
            }

            @Override
            public void showVideo() {
                // The feed code checked here is the same one the reward popup uses, and showFeed
                // is called for it only when AdManager reports that it isn't cached.
                if (!AdManager.isFeedCached(QfqCheckInPacketDialog.this, "checkin_multiple_feed")) {
                    AdManager.showFeed(QfqCheckInPacketDialog.this, "checkin_multiple_feed");
                }
            }
        });
    }

    private void onOpenClicked(View view) {
        loadVideo();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path, including the early exit in onCreate and the request callbacks,
        // closes without a transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_packet);
        QfqHomeSettingModel settingModel = UserCenterViewModel.getInstance().getHomeSettingLiveData().getValue();
        // Without the home settings there is nothing to display, so the screen closes before the
        // auto-start is posted or any ad is requested.
        if (settingModel == null) {
            finish();
            return;
        }
        SpannableStringBuilder span = new SpannableStringBuilder();
        // spanSize is the exclusive end of the enlarged number, which always starts at index 2
        // after the two-character prefix. For example, "最高15元" enlarges indices 2 to 4, which is
        // the "15".
        int spanSize = 3;
        switch (settingModel.getCheckinKeepDays()) {
            case 4:
                span.append("最高5元");
                spanSize = 3;
                break;
            case 7:
                span.append("最高15元");
                spanSize = 4;
                break;
            default:
                if (settingModel.getCheckinCoinList() != null && settingModel.getCheckinCoinList().size() == 7) {
                    try {
                        // The streak day indexes the seven-entry coin list, and an index outside
                        // 0..6 throws and lands in the catch. For example, day 2 with entry 300
                        // gives "最高300金币" and spanSize 5.
                        int item = settingModel.getCheckinCoinList().get(settingModel.getCheckinKeepDays());
                        String itemStr = String.valueOf(item);
                        span.append("最高" + itemStr + "金币");
                        spanSize = itemStr.length() + 2;
                    } catch (Exception e) {
                        span.append("最高1元");
                        spanSize = 3;
                    }
                } else {
                    span.append("最高1元");
                    spanSize = 3;
                }
                break;
        }
        span.setSpan(new RelativeSizeSpan(1.8f), 2, spanSize, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView) findViewById(R.id.tv_content)).setText(span);
        findViewById(R.id.iv_open).setOnClickListener(this::onOpenClicked);
        // Auto-start after 1.5 s, unless showRewardAd has already cleared it.
        handler.postDelayed(this::loadVideo, 1500);

        // When the reward video code isn't cached yet, AdManager.showVideo is called for it here,
        // before the tap or the timer.
        if (!AdManager.isVideoCached(this, "checkin_RP_reward")) {
            AdManager.showVideo(this, "checkin_RP_reward");
        }
    }

    public QfqCheckInPacketDialog() {
        this.handler = new Handler();
    }

    @Override
    public void onDestroy() {
        // Removes the pending auto-start so it can't run loadVideo after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
