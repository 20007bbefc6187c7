/*
 * Shows a full-screen reward result screen. open() packs the reward count, feed ad code and two
 * flags into the intent, and onCreate and onClose read them back. onCreate starts two animations:
 * a 5-second progress bar and, after 500 ms, a 3-second scramble of random digits that settles on
 * the reward count. When the progress bar ends, back and close are enabled and the OK text becomes
 * a claim button. Back, the close icon and the claim button all go through onClose, which opens
 * the check-in reward screen or the withdraw guide; finish may then add a notification permission
 * dialog. For newcomer rewards it also fetches remote config and, if the config allows it, writes
 * seven evening calendar reminders on a background thread.
 */
package vip.qqf.common_library.reward;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import ran6.ahhsx8.eywqxwv.ab.ABTestConfig;
import ran6.ahhsx8.eywqxwv.view.QfqFeedAdView;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.ads.CalendarHelper;
import app.config.RemoteConfigLoader;

import app.common.util.RiskGate;
import app.reward.withdraw.WithdrawManager;

import app.ad.bridge.AdBridge;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;
import vip.qqf.common_library.push.NotificationPermissionDialog;

public class QfqRewardV2Dialog extends QfqBaseActivity {
    private static final String REWARD_COUNT = "REWARD_COUNT";
    private static final String FEED_CODE = "FEED_CODE";
    private static final String NEED_OPEN_SIGN_IN_DIALOG = "NEED_OPEN_SIGN_IN_DIALOG";
    private static final String IS_FROM_NEWCOMER = "IS_FROM_NEWCOMER";

    /**
     * Besides holding the reward view, its visibility acts as the show-once flag: showReward only
     * proceeds while it is not yet visible.
     */
    private View llRewardContent;
    private TextView tvReward;
    private ValueAnimator animator;
    /**
     * Exclusive upper bound for the scrambled digits: 10 to the power of the reward's digit count,
     * so random values never have more digits than the final number.
     */
    private int bound;
    private final Random random = new Random();
    private ProgressBar progressBar;
    private ValueAnimator progressAnim;
    /**
     * Stays false until the progress animation ends; onBackPressed ignores back until then.
     */
    private boolean canBack;
    private boolean isFromNewcomer = false;

    private TextView tvOk;
    private ImageView ivClose;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdBridge.showBanner(this, false, "#B3000000", true);

        setContentView(R.layout.activity_qfq_reward_v2);
        String feedCode = null;
        isFromNewcomer = false;
        Intent intent = getIntent();
        if (intent != null) {
            isFromNewcomer = intent.getBooleanExtra(IS_FROM_NEWCOMER, false);
            feedCode = intent.getStringExtra(FEED_CODE);
        }

        statistics(isFromNewcomer);

        ivClose = findViewById(R.id.iv_close);
        QfqFunctionUtil.setClickEvent(ivClose, this::onClose);
        progressBar = findViewById(R.id.progress);
        tvOk = findViewById(R.id.tv_ok);
        llRewardContent = findViewById(R.id.ll_reward_content);

        tvReward = findViewById(R.id.tv_reward);

        QfqFeedAdView qfqFeedAdView = findViewById(R.id.feed_view);
        qfqFeedAdView.setAdCode(feedCode);

        // Queued on the content view with a 500 ms delay, while the progress animation below
        // starts at once, so the two run in parallel.
        llRewardContent.postDelayed(this::showReward, 500);
        startProgress();

        if (isFromNewcomer) {
            // Calendar reminders are considered only for newcomer rewards, and only once the
            // remote config has been fetched and handed to requestCalendarWrite.
            RemoteConfigLoader.fetchConfig(this::requestCalendarWrite);
        }
    }

    /**
     * Sends one show event whose tag, event id and action differ between the newcomer reward and
     * the sign-in success case.
     */
    private void statistics(boolean isFromNewcomer) {
        String qfqModelTag;
        String qfqEventId;
        String qfqAction;
        if (isFromNewcomer) {
            qfqModelTag = "np_dlg_n";
            qfqEventId = "np_even_n";
            qfqAction = "新人奖励弹窗展示";
        } else {
            qfqModelTag = "sign_dlg_n";
            qfqEventId = "sign_even_n";
            qfqAction = "签到成功弹窗展示";
        }
        QfqStatistics.create(qfqModelTag).params(qfqEventId, qfqAction).send();
    }

    private void writeCalendar() {
        // The calendar inserts run off the main thread; the method reference keeps the activity
        // reachable until all seven inserts return.
        new Thread(this::addCalendarReminders).start();
    }

    private void addCalendarReminders() {
        String[] titles = new String[]{
                "紧急：【%s】今天记得提现1元，别浪费哦",
                "提醒：【%s】今天还有步数红包可领，别浪费哦",
                "紧急：【%s】你的今天步数奖励可领，别浪费哦",
                "提醒：【%s】今天签到可领现金红包",
                "提醒：【%s】今天还有步数红包可领，别浪费哦",
                "紧急：【%s】你的今天步数奖励可领，别浪费哦",
                "紧急：【%s】今天签到可领现金红包"
        };
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Random random = new Random();
        String appName = getString(R.string.app_name);
        // Each pass first resets the time to 21:00 and then applies a fresh random shift of -10 to
        // +10 minutes, so shifts never accumulate, while the day moves forward one per pass. For
        // example, an offset of -4 on the first pass gives 20:56 tomorrow; the next pass resets to
        // 21:00 on that day and then moves one more day ahead.
        for (int i = 0; i < 7; ++i) {
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            int offset = random.nextInt(21) - 10;
            calendar.add(Calendar.MINUTE, offset);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // The seven titles line up one-to-one with the seven passes, each filled with the app
            // name.
            String title = String.format(Locale.getDefault(), titles[i], appName);
            long startTime = calendar.getTimeInMillis();
            // Each event spans 59 minutes from its start, with the app name passed as the last
            // argument.
            CalendarHelper.addEvent(this, title, title, startTime, startTime + 59 * 60 * 1000L, appName);
        }
    }

    /**
     * Does nothing unless a config is present and enables calendar writing. Without permission it
     * logs a request event and asks for both calendar permissions under request code 123;
     * onRequestPermissionsResult continues from there.
     */
    private void requestCalendarWrite(ABTestConfig config) {
        if (config != null && config.isSupportWriteCalendar()) {
            if (CalendarHelper.hasCalendarPermission(this)) {
                writeCalendar();
            } else {
                QfqStatistics.create("calendar").params("calendar_per", "请求").send();
                requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 123);
            }
        }
    }

    private void startProgress() {
        // Animates the bar toward 100 over five seconds with ease-in-out timing; updateProgressBar
        // pushes each frame's value to the bar.
        progressAnim = ValueAnimator.ofInt(100);
        progressAnim.setDuration(5000);
        progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnim.addUpdateListener(this::updateProgressBar);
        progressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                canBack = true;
                ivClose.setVisibility(View.VISIBLE);

                tvOk.setText("领红包奖励");
                tvOk.setTextSize(20);
                QfqFunctionUtil.setClickEvent(tvOk, QfqRewardV2Dialog.this::onClose);
            }
        });
        progressAnim.start();
    }

    private void updateProgressBar(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        progressBar.setProgress(value);
    }

    /**
     * With NEED_OPEN_SIGN_IN_DIALOG set, the check-in reward screen is launched before finishing;
     * otherwise the withdraw guide is offered. Both branches call the overridden finish, which may
     * show the notification permission dialog.
     */
    private void onClose() {
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra(NEED_OPEN_SIGN_IN_DIALOG, false)) {
            Intent signInIntent = new Intent(QfqRewardV2Dialog.this, QfqCheckInRewardV2Dialog.class);
            WithdrawManager.startActivitySafely(this, signInIntent);
            finish();
        } else {
            WithdrawManager.showGuideIfNeeded(QfqRewardV2Dialog.this);
            finish();
        }
    }

    /**
     * A second call is a no-op because of the visibility check. A missing intent or a count of
     * zero or less leaves the content shown without the digit scramble.
     */
    private void showReward() {
        if (llRewardContent.getVisibility() == View.VISIBLE) {
            return;
        }
        llRewardContent.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        int reward = intent.getIntExtra(REWARD_COUNT, 0);
        if (reward <= 0) {
            return;
        }
        String end = String.valueOf(reward);
        // The width is fixed from the final number plus 10 px, so the view does not resize as
        // shorter random numbers flash by.
        int width = (int) (tvReward.getPaint().measureText(end) + 10);

        int length = end.length();
        // For example, reward 35 gives "35" of length 2, so bound is 100 and the frames show
        // values 0 to 99.
        bound = 1;
        for (int i = 0; i < length; i++) {
            bound *= 10;
        }
        tvReward.setWidth(width);

        animator = ValueAnimator.ofFloat(0, 1.0f);
        animator.setDuration(3000);
        animator.addUpdateListener(animation -> updateRewardText(end, animation));
        animator.start();
    }

    /**
     * Every frame writes a random number. Only a frame whose fraction is exactly 1 replaces it
     * with the real count, which is what makes the last displayed value the reward.
     */
    private void updateRewardText(String end, ValueAnimator animation) {
        int value = random.nextInt(bound);
        tvReward.setText(String.valueOf(value));
        if (Float.compare(animation.getAnimatedFraction(), 1) == 0) {
            tvReward.setText(end);
        }
    }

    @Override
    public void onDestroy() {
        // Both animators are stopped here so their update listeners stop writing to the views once
        // the activity is destroyed.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (progressAnim != null && progressAnim.isRunning()) {
            progressAnim.cancel();
        }
        super.onDestroy();
    }

    /**
     * Nothing opens for a null context, for a reward of zero or less, or when
     * RiskGate.openRiskPageIfPassed returns true.
     */
    public static void open(Context context, int reward, String feedCode, boolean needOpenSignInDialog, boolean isFromNewcomer) {
        if(context == null){
            return;
        }
        if(reward <= 0){
            return;
        }

        if (RiskGate.openRiskPageIfPassed(context)) {
            return;
        }

        Intent intent = new Intent(context, QfqRewardV2Dialog.class);
        // A context that is not an activity has no task to launch into, so the new-task flag is
        // required there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(REWARD_COUNT, reward);
        intent.putExtra(FEED_CODE, feedCode);
        intent.putExtra(NEED_OPEN_SIGN_IN_DIALOG, needOpenSignInDialog);
        intent.putExtra(IS_FROM_NEWCOMER, isFromNewcomer);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back presses are swallowed until the progress animation has ended.
        if (canBack) {
            onClose();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including those from onClose. Outside the newcomer flow, the
        // notification permission dialog is shown when AdBridge reports no ad permission.
        if (!isFromNewcomer && !AdBridge.hasAdPermission()) {
            NotificationPermissionDialog.show(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the same code as requestCalendarWrite. Reminders are written only if permission is
        // now held, which is checked directly rather than through grantResults.
        if (requestCode == 123) {
            if (CalendarHelper.hasCalendarPermission(this)) {
                QfqStatistics.create("calendar").params("calendar_per", "允许").send();
                writeCalendar();
            }
        }
    }
}
