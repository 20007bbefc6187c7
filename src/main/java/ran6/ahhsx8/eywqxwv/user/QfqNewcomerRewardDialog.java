/*
 * Shows a newcomer reward popup with the first reward amount, a feed ad and, depending on the
 * settings, a countdown that claims the reward by itself. Claiming, by a tap or when the countdown
 * ends, records an analytics event, returns RESULT_OK with the displayed amount and unit, and
 * closes the screen. The back key is ignored, so claiming is the only way out once the popup is
 * shown. A preference flag marks the first showing, and that flag goes into every analytics event.
 */
package ran6.ahhsx8.eywqxwv.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import ran6.ahhsx8.eywqxwv.R;
import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.storage.QfqHomeSettingModel;

import app.ads.StatusBarUtil;
import app.ads.AdManager;
import app.reward.dialog.BaseAdListener;
import app.user.center.UserCenterViewModel;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqPreferencesUtil;

/**
 * 新人红包
 */
public class QfqNewcomerRewardDialog extends AppCompatActivity {
    /**
     * Preference key. When it is absent, this counts as the first showing, and it is set to false
     * during that showing.
     */
    private static final String FIRST_KEY = "is_first_show_newcomer_reward_dialog";

    private final Handler handler;
    private QfqHomeSettingModel setting;
    /**
     * Read once in onCreate, before the preference is cleared, so it tells whether this is the
     * first showing.
     */
    private boolean isFirstShow;
    private ViewGroup adContainer;
    private TextView tvAction;

    public QfqNewcomerRewardDialog() {
        handler = new Handler();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * Every event carries the raw reward setting and the first-showing flag, plus an event name
     * that says why it fired.
     */
    private void onStatistics(int coin, String npEvent) {
        QfqStatistics.create("npWindows")
                .params("gold_number", coin)
                .params("first_time", isFirstShow)
                .params("np_event", npEvent)
                .send();
    }

    private void loadVideo(boolean isAuto, float firstReward, String unit) {
        // No ad is requested here. The raw setting value is logged, then the converted amount and
        // unit are handed back as the activity result.
        onStatistics(setting.getFirstReward(), isAuto ? "按钮自动点击触发" : "新人礼按钮点击");
        Intent intent = new Intent();
        intent.putExtra("count", firstReward);
        intent.putExtra("unit", unit);
        // The caller reads "count" as a float and "unit" as a string; for example, a setting of
        // 25000 returns 2.5 and "元".
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    private void countdown(float firstReward, String unit, int countdown) {
        // Counts down one step per second by reposting itself. Starting at 3, it shows 3s, 2s and
        // 1s, then claims automatically about 3 s later.
        if (countdown == 0) {
            tvAction.setText("领 取 奖 励");
            loadVideo(true, firstReward, unit);
        } else {
            tvAction.setText(String.format(Locale.getDefault(), "领 取 奖 励(%ds)", countdown));
            handler.postDelayed(() -> countdown(firstReward, unit, countdown - 1), 1000);
        }
    }

    private void onRewardClicked(float firstReward, String unit, View view) {
        loadVideo(false, firstReward, unit);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_newcomer_reward);
        setting = UserCenterViewModel.getInstance().getHomeSettingLiveData().getValue();
        // Without settings the screen closes at once, before the first-show flag is touched or any
        // event is sent.
        if (setting == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        isFirstShow = QfqPreferencesUtil.getBoolean(this, FIRST_KEY, true);
        // The flag is cleared right away, so any later showing reports first_time as false even if
        // this one is never claimed.
        if (isFirstShow) {
            // 首次
            QfqPreferencesUtil.putBoolean(this, FIRST_KEY, false);
        }
        onStatistics(setting.getFirstReward(), "新人礼弹窗展示");
        adContainer = findViewById(R.id.ad_container);
        QfqAdLoaderUtil.loadFeedAd(this, adContainer, "np_feed", new BaseAdListener() {
            @Override
            public void onAdShow() {
                // The white background is applied only once the feed ad is shown, so the container
                // stays bare when no ad appears.
                adContainer.setBackgroundResource(R.drawable.qfq_shape_dialog_white_bg);
            }
        });
        TextView tvContent = findViewById(R.id.tv_content);
        float firstReward = setting.getFirstReward();
        String unit = "金币";
        SpannableStringBuilder span = new SpannableStringBuilder();
        // Amounts above 10000 are shown in yuan, at 10000 per yuan with one decimal, so 25000
        // becomes "2.5元". Amounts of 10000 and below stay whole coins, such as "10000金币". The unit
        // text is drawn at half size.
        if (firstReward > 10000) {
            unit = "元";
            firstReward /= 10000.0f;
            span.append(String.format(Locale.getDefault(), "%.1f", firstReward)).append("元", new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            span.append(String.format(Locale.getDefault(), "%d", (int) firstReward)).append("金币", new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(span);
        tvAction = findViewById(R.id.tv_action);
        // Final copies for the click lambda, since firstReward and unit may be reassigned above.
        final float finalFirstReward = firstReward;
        final String finalUnit = unit;
        findViewById(R.id.ll_action).setOnClickListener(v -> onRewardClicked(finalFirstReward, finalUnit, v));
        if (setting.isAutoGetVideo()) {
            // The auto-claim runs only when the setting enables it. A tap during the countdown
            // claims early, and onDestroy removes the pending step.
            countdown(firstReward, unit, setting.getCountdown());
        }
        boolean isShowFullScreen = setting != null && setting.isShowFullScreenVideo();
        // Only one ad type is requested: fullscreen when the setting asks for it, otherwise the
        // reward video. Each is requested only when AdManager reports it isn't cached.
        if (isShowFullScreen) {
            if (!AdManager.isFullscreenCached(this, "np_fullscreen")) {
                AdManager.showFullscreen(this, "np_fullscreen");
            }
        }

        if (!isShowFullScreen) {
            if (!AdManager.isVideoCached(this, "np_reward")) {
                AdManager.showVideo(this, "np_reward");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any pending countdown step so it can't claim after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
