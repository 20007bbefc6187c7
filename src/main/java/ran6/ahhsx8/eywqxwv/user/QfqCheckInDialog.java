/*
 * Runs a seven-day check-in dialog as an Activity: it finds the views, starts a rolling randomly
 * generated reward broadcast line, requests home settings unless the caller says they are current,
 * and renders the day tiles, buttons and countdown whenever the settings LiveData delivers a
 * model. The stored `value` model is shared state for rendering, `isCheckEnable` and every
 * statistics event, so it must be set before those run. One Handler carries both the broadcast
 * loop and an optional 5-second auto-jump to the red-packet screen, and a CountDownTimer
 * re-renders through `fillData` when the wait ends. A normal check-in posts to Home/Checkin and
 * shows a reward popup. Choosing "double" there plays a rewarded video and then calls
 * Charge/MultipleDo for a second popup.
 */
package ran6.ahhsx8.eywqxwv.user;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mmkv.MMKV;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.reward.sdk.R;
import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.storage.QfqHomeSettingModel;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import ran9.mxko7.nogwxijtbijqyv.tool.view.round.widget.GeneralRoundFrameLayout;

import app.ads.AdManager;
import app.ads.ScreenUtil;
import app.ads.StatusBarUtil;
import app.ads.TimeFormatter;
import app.ads.ToastUtil;
import ran6.ahhsx8.eywqxwv.ad.callback.CommonUtils;
import app.reward.dialog.RewardDialogInfo;
import app.user.center.ApiUrls;
import app.user.center.UserCenterViewModel;
import app.ad.bridge.AdActions;
import app.ad.bridge.UpdateRegistry;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

public class QfqCheckInDialog extends AppCompatActivity {
    /**
     * Latest rendered settings, null until the first accepted LiveData emission; `fillData` and
     * `isCheckEnable` treat null as nothing to show or not checkable.
     */
    private QfqHomeSettingModel value;
    private TextView broastTv;
    private Runnable mRunnable;
    private ImageButton btn_red_packet;
    private Button btn_normal;
    private ImageButton iv_close;
    private CountDownTimer countDownTimer;
    private GeneralRoundFrameLayout ad_container;
    /**
     * Seconds before the next broadcast line, set to 2 to 5 by `randomBroast`.
     */
    private int mNextDelay = 0;
    /**
     * The three day arrays come from `initView` with seven entries each, where index i is day i +
     * 1.
     */
    private ImageView[] dayIvArr;
    private TextView[] dayBottomTvArr;
    private LottieAnimationView[] dayLvArr;
    private TextView nextCheckInInfoTv;
    private boolean mRedPackageCheckEnable; // 是否显示红包按钮
    /**
     * Pending auto-jump task; it is removed before re-posting and on every button click so at most
     * one jump is queued.
     */
    private Runnable mClickRunnable;

    /**
     * Created during activity construction, so its tasks run on the main thread and may touch
     * views; `onDestroy` clears everything posted here.
     */
    private Handler handler = new Handler();
    /**
     * Feed code preloaded by `fillData` and passed to both reward popups; `videoCode` names the
     * rewarded video used for doubling.
     */
    private final String feedAdCode = "checkin_direct_feed";
    private final String videoCode = "checkin_multiple_reward";

    private boolean isLatestData = false; // false表示需要请求数据，默认是需要请求数据


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qfq_check_in_3);
        // `initView` must run before `randomBroast`, because the broadcast writes into `broastTv`
        // immediately.
        initView();
        randomBroast();

        Intent intent = getIntent();
        if (intent != null) {
            isLatestData = intent.getBooleanExtra("isLatestData", isLatestData); // false表示数据需要请求，true表示数据传递过来的
        }

        if (!isLatestData) {  // 如果活动传递的有数据，则不在请求
            // When a fetch is started, `updateHomeSetting` drops the next emission and renders
            // only later ones.
            UserCenterViewModel.getInstance().fetchHomeSetting(null, 0);
        }

        // Observing with this activity as owner ties the callbacks to its lifecycle, so no update
        // arrives after destruction.
        UserCenterViewModel.getInstance().getHomeSettingLiveData().observe(this, value -> {
            updateHomeSetting(value);
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both the broadcast loop and the auto-jump, so neither fires against a finished
        // activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            // Cancelling the timer stops its `onFinish` from calling `fillData` after destruction.
            countDownTimer.cancel();
        }
    }

    /**
     * 预加载签到弹窗的信息流广告
     */
    public static void cacheCheckinFeed(Activity activity) {
        // Uses the code "checkin_feed", the same code `fillData` passes to `loadFeedAd`, and calls
        // `showFeed` only when that feed is not yet cached.
        if (!AdManager.isFeedCached(activity, "checkin_feed")) {
            AdManager.showFeed(activity, "checkin_feed");
        }
    }

    /**
     * 更新首页的设置，用于一开始的情况
     */
    private void updateHomeSetting(QfqHomeSettingModel value) {
        // The first call after a fetch only flips the flag and returns. With the intent extra set
        // to true, the first emission is rendered directly.
        if (!isLatestData) {
            isLatestData = true;
            return;
        }

        if (value != null) {
            this.value = value;
            // A model with check-in closed finishes the dialog before anything is drawn.
            if (!value.isCheckinIsOpen()) {
                finish();
                return;
            }

            // 判断是否显示红包按钮
            mRedPackageCheckEnable = value.isDisplayRPBtn();
            fillData();
        }
    }

    /**
     * Looks up the view by id, sets its text and returns it for further styling.
     */
    private TextView setTextView(@IdRes int id, CharSequence value) {
        TextView view = findViewById(id);
        view.setText(value);
        return view;
    }

    /**
     * Can run more than once, first from the LiveData path and again from the countdown's
     * `onFinish`. Each run reloads the feed, re-applies every button state, re-schedules the
     * auto-jump and sends another "shown" event.
     */
    private void fillData() {
        if (value == null) {
            return;
        }
        QfqAdLoaderUtil.loadFeedAd(this, ad_container, "checkin_feed", null);

        // The close button shows only when the server value is exactly 1; any other value hides
        // it.
        iv_close.setVisibility(value.getCheckinCloseAble() == 1 ? View.VISIBLE : View.GONE);
        iv_close.setOnClickListener(this::onCloseClicked); // 关闭弹窗按钮
        updateCoinState(value.getCheckinKeepDays()); //更新金币
        updatePacketBtn(); //设置福袋这个按钮的样式
        updateWaitingState();  //下一次签到时间
        updateNormalBtn();  //普通签到按钮

        if (value.isIsautocheckin()) { // 判断服务器是否开启了5s后自动跳转到红包领取页面
            if (mClickRunnable != null) {
                handler.removeCallbacks(mClickRunnable);
            }
            mClickRunnable = this::openPacketDialog;
            // After 5000 ms `openPacketDialog` runs; it rechecks availability, so a jump queued
            // while check-in was possible does nothing if that has changed.
            handler.postDelayed(mClickRunnable, 5000);
        }

        sendStatistics(0, "签到弹窗展示");


        // Preloads the feed that the reward popups later show.
        if (!AdManager.isFeedCached(this, feedAdCode)) {
            AdManager.showFeed(this, feedAdCode);
        }

    }

    /**
     * 更新签到的金币和签到状态
     *
     * @param keepDays 用户累计签到天数
     */
    // 当获取到value这个数据后该方法会执行
    private void updateCoinState(int keepDays) {
        // Guards against being reached before a model is stored, since both helpers read `value`.
        if (value == null) {
            return;
        }
        updateCoin();
        updateCheckInStateWithDay(keepDays);
    }

    /**
     * 更新签到的金币
     */
    private void updateCoin() {
        // Writes coin labels only when the list holds exactly seven entries. Indices 0, 1, 3, 4
        // and 5 are written, and the day 3 and day 7 tiles keep their layout content.
        if (value.getCheckinCoinList() != null && value.getCheckinCoinList().size() == 7) {
            setTextView(R.id.tv_day1_coin, String.valueOf(value.getCheckinCoinList().get(0)));
            setTextView(R.id.tv_day2_coin, String.valueOf(value.getCheckinCoinList().get(1)));
            // 第3天用图片表示
            setTextView(R.id.tv_day4_coin, String.valueOf(value.getCheckinCoinList().get(3)));
            setTextView(R.id.tv_day5_coin, String.valueOf(value.getCheckinCoinList().get(4)));
            setTextView(R.id.tv_day6_coin, String.valueOf(value.getCheckinCoinList().get(5)));

        }
    }


    /**
     * 更新签到组件状态
     * @param day 累计的签到天数
     */
    private void updateCheckInStateWithDay(int day) {
        // getCheckinRemain 为签到剩余次数
        boolean ignoreCheckInState = value.getCheckinRemain() == 0;
        boolean isSeventhDay;
        int len = day;
        // Clamps to the seven tiles so a streak longer than a week cannot index past the arrays. A
        // streak of 0 or less styles nothing.
        if (len > dayBottomTvArr.length) {
            len = dayBottomTvArr.length;
        }

        // Only tiles 1 to `len` are touched and later tiles keep their layout look. Example: day =
        // 3 with 2 claims left gives tiles 1 and 2 as "已领取" and tile 3 green with "可领2次" and a
        // looping Lottie. With 0 left, tile 3 is grey too. With day = 9, len is 7 and no tile
        // equals 9, so all seven are grey.
        for (int i = 0; i < len; i++) {
            isSeventhDay = (i + 1) == 7;
            TextView bottomTv = dayBottomTvArr[i];
            if ((i + 1) == day && !ignoreCheckInState) {
                bottomTv.setBackgroundResource(isSeventhDay ? R.drawable.ten_green_big : R.drawable.tian_green_bottom);
                bottomTv.setText("可领" + value.getCheckinRemain() + "次");

                LottieAnimationView lottieAnimationView = dayLvArr[i];
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
                lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE); // 设置永远循环播放
            } else {
                // Tile 3 and tile 7 have their own grey images and every other tile uses the
                // shared dark one.
                dayIvArr[i].setBackgroundResource((i + 1) == 3 ? R.drawable.five_gray : (isSeventhDay ? R.drawable.ten_gray : R.drawable.tian_dark));
                bottomTv.setBackgroundResource(isSeventhDay ? R.drawable.ten_gray_big : R.drawable.tian_gray_bottom);
                bottomTv.setText("已领取");
            }
        }
    }


    /**
     * 更新红包按钮状态
     */
    private void updatePacketBtn() {
        // With the red-packet option on, the button pulses with the red background when check-in
        // is possible and shows the "earn more" image otherwise. With it off, the button is
        // hidden.
        if (mRedPackageCheckEnable) {
            if (!isCheckEnable()) {
                btn_red_packet.setBackgroundResource(R.drawable.sign_more_btn); // 去赚更多金币
            } else {
                animScaleIn(btn_red_packet);
                btn_red_packet.setBackgroundResource(R.drawable.sign_red_btn_bg); // 红包签到
            }
        } else {
            btn_red_packet.setVisibility(View.GONE);
        }

        // The listener is attached in every branch, and `onRedPacketClicked` itself decides
        // between jumping and closing.
        btn_red_packet.setOnClickListener(this::onRedPacketClicked);
    }

    /**
     * 对view进行实现动画
     */
    public static void animScaleIn(View view) {
        // Scales from 100% to 110% around the view's centre over 500 ms and reverses forever, so
        // the view pulses.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        // Fades between full and 90% opacity over the same 500 ms, so the fade keeps step with the
        // scale.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.9f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setFillAfter(true);

        // Passing true makes both animations share the set's interpolator so they stay in sync.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        if (view != null) {
            view.startAnimation(animationSet);
        }
    }

    /**
     * 更新等待时间
     */
    private void updateWaitingState() {
        // The not-checkable case has two causes: no claims left, which shows the come-tomorrow
        // text, or claims left with a nonzero countdown, which shows a live timer.
        if (!isCheckEnable()) {
            nextCheckInInfoTv.setVisibility(View.VISIBLE);
            if (value.getCheckinRemain() == 0) {
                nextCheckInInfoTv.setText("明日再来吧");
            } else {
                nextCheckInInfoTv.setText("距离下次签到：" + TimeFormatter.getInstance(getApplicationContext()).formatDuration(value.getCheckinCountdown()));
                // Cancels any earlier timer so repeated `fillData` runs never leave two timers
                // updating the same label.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The countdown is in seconds and becomes milliseconds with a 1 s tick. Example:
                // 90 gives 90000 ms and about 90 label updates.
                countDownTimer = new CountDownTimer(value.getCheckinCountdown() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        nextCheckInInfoTv.setText("距离下次签到：" + TimeFormatter.getInstance(getApplicationContext()).formatDuration((int) (millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish() {
                        // Setting the countdown to 0 makes `isCheckEnable` true when claims
                        // remain, so the following `fillData` redraws the buttons as checkable.
                        value.setCheckinCountdown(0);
                        fillData();
                    }
                }.start();
            }
        } else {
            nextCheckInInfoTv.setVisibility(View.GONE);
        }
    }

    private void updateNormalBtn() {
        // A false `isIscheckin` hides the normal button whether or not the red-packet option is
        // on.
        if (!value.isIscheckin()) {
            btn_normal.setVisibility(View.GONE);
            return;
        }
        // With the red-packet button present, the normal button becomes a plain secondary link 2
        // dp below it and shows only while check-in is possible. Example: 50 general coins gives
        // the text "普通签到(50金币)".
        if (mRedPackageCheckEnable) {
            if (!isCheckEnable()) { // 不可以再次签到
                btn_normal.setVisibility(View.GONE);
            } else {  // 可以再次签到
                btn_normal.setBackground(null);
                if (value.getCheckinFromGeneral() > 0) {
                    btn_normal.setText("普通签到(" + value.getCheckinFromGeneral() + "金币)");
                } else {
                    btn_normal.setText("普通签到");
                }
                btn_normal.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btn_normal.getLayoutParams();
                params.topMargin = ScreenUtil.dp2px(this, 2);
                btn_normal.setLayoutParams(params);

            }
        } else {  // 正常处理
            // Without the red-packet button, this is the main button: it has an image background,
            // no text and an 18 dp top margin, and it pulses only when check-in is possible.
            if (!isCheckEnable()) { // 不可以再次签到
                btn_normal.setBackgroundResource(R.drawable.sign_more_btn);
            } else { // 可以再次签到
                animScaleIn(btn_normal);
                btn_normal.setBackgroundResource(R.drawable.normal_btn);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btn_normal.getLayoutParams();
            params.topMargin = ScreenUtil.dp2px(this, 18);
            btn_normal.setLayoutParams(params);
            btn_normal.setVisibility(View.VISIBLE);
            btn_normal.setText(null);
        }
        // Clicks go through `doNormalCheckIn`, which closes the dialog when nothing can be
        // claimed.
        QfqFunctionUtil.setClickEvent(btn_normal, this::doNormalCheckIn);
    }

    /**
     * 随机滚动播报获得红包的信息
     */
    private void randomBroast() {
        String sb;
        String name;
        String str;
        Random r = new Random();

        StringBuilder stringBuilder = new StringBuilder();
        // Builds six random lowercase letters for the display name.
        for (int i = 0; i < 6; i++) {
            char temp = (char) (Math.random() * 26 + 'a');
            stringBuilder.append(temp);
        }


        sb = stringBuilder.toString();
        // `nextInt(899) + 100` yields 100 to 998, so the number always has three digits.
        name = "趣友" + sb + (r.nextInt(899) + 100) + " 获得";

        // `next` is an integer from 0 to 99, so the fractional bounds act on whole values. The
        // counts are 16 for "6", 8 for "5.25", 9 each for "4.12", "3.88" and "2.24", 20 for
        // "2.16", 10 for "1.88" and 19 for "1".
        int next = r.nextInt(100);

        if (next <= 15) {
            str = "6";
        } else if (next <= 23.75) {
            str = "5.25";
        } else if (next <= 32.5) {
            str = "4.12";
        } else if (next <= 41.25) {
            str = "3.88";
        } else if (next <= 61.25) {
            str = "2.16";
        } else if (next <= 70) {
            str = "2.24";
        } else if (next <= 80) {
            str = "1.88";
        } else {
            str = "1";
        }


        name += (str + "元红包");

        SpannableStringBuilder tt = new SpannableStringBuilder(name);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFB821"));
        // Index 14 is where the amount starts. The prefix has 2 characters, the letters 6, the
        // number 3 and " 获得" 3, for 14. Example: "5.25" is coloured over indices 14 to 18.
        int start = 14;
        int end = str.length() + start;
        tt.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        broastTv.setText(tt);

        mNextDelay = r.nextInt(4) + 2;
        // Drops the previously queued line before posting the next one, so a single
        // self-rescheduling loop runs until `onDestroy` clears the handler.
        if (this.mRunnable != null) {
            handler.removeCallbacks(this.mRunnable);
        }
        handler.postDelayed(this.mRunnable = () -> QfqCheckInDialog.this.randomBroast(), mNextDelay * 1000);
    }

    private void initView() {
        broastTv = findViewById(R.id.broastTv);

        iv_close = findViewById(R.id.iv_close);

        // Lists the views in day order, as the index-based styling in `updateCheckInStateWithDay`
        // requires.
        dayIvArr = new ImageView[]{
                findViewById(R.id.iv_day1_bg),
                findViewById(R.id.iv_day2_bg),
                findViewById(R.id.iv_day3_bg),
                findViewById(R.id.iv_day4_bg),
                findViewById(R.id.iv_day5_bg),
                findViewById(R.id.iv_day6_bg),
                findViewById(R.id.iv_day7_bg)
        };

        dayLvArr = new LottieAnimationView[]{
                findViewById(R.id.lv_day1),
                findViewById(R.id.lv_day2),
                findViewById(R.id.lv_day3),
                findViewById(R.id.lv_day4),
                findViewById(R.id.lv_day5),
                findViewById(R.id.lv_day6),
                findViewById(R.id.lv_day7)
        };

        dayBottomTvArr = new TextView[]{
                findViewById(R.id.tv_day1_state),
                findViewById(R.id.tv_day2_state),
                findViewById(R.id.tv_day3_state),
                findViewById(R.id.tv_day4_state),
                findViewById(R.id.tv_day5_state),
                findViewById(R.id.tv_day6_state),
                findViewById(R.id.tv_day7_state)
        };

        nextCheckInInfoTv = findViewById(R.id.tv_check_in_info);
        // Stays hidden until `updateWaitingState` finds the user cannot check in.
        nextCheckInInfoTv.setVisibility(View.GONE);

        btn_red_packet = findViewById(R.id.btn_red_packet);
        btn_normal = findViewById(R.id.btn_normal);

        ad_container = findViewById(R.id.ad_container);

    }


    /**
     * 关闭按钮事件
     */
    private void onCloseClicked(View view) {
        // Clears queued tasks first so the auto-jump cannot open the packet screen after the user
        // closed the dialog.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        sendStatistics(0, "关闭按钮点击");
        finish();
    }

    /**
     * 红包签到点击事件
     */
    private void onRedPacketClicked(View view) {
        // With nothing to claim, the dialog closes without sending any event.
        if (!isCheckEnable()) {
            finish();
            return;
        }
        // Cancels the queued auto-jump so the packet screen is not opened a second time.
        if (mClickRunnable != null) {
            handler.removeCallbacks(mClickRunnable);
        }

        // 点击了红包按钮，跳转到领取页面
        if (isCheckEnable()) {
            sendStatistics(0, "红包签到点击");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Opens the red-packet screen without a transition, then this dialog finishes.
            intent.setClass(this, QfqCheckInPacketDialog.class);
            startActivity(intent);
        } else {
            sendStatistics(0, "赚取更多金币点击");
        }
        finish();
    }

    /**
     * 自动跳转到红包领取页面
     */
    private void openPacketDialog() {
        // Check-in availability is checked again when the delayed jump fires, since it may have
        // changed during the 5 seconds.
        if (isCheckEnable()) {
            // 没有签到才去跳转到签到页面
            sendStatistics(0, "红包签到点击");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setClass(this, QfqCheckInPacketDialog.class);
            startActivity(intent);
            finish();
        } else {
            // When nothing can be claimed at jump time, only the event is sent and the dialog
            // stays open.
            sendStatistics(0, "赚取更多金币点击");
        }
    }

    /**
     * 普通签到点击事件
     */
    private void doNormalCheckIn() {
        if (!mRedPackageCheckEnable && !isCheckEnable()) { //如果没有开启红包签到，也就是说是走的正常的流程，无法再次签到，则直接关闭返回到主页。
            finish();
            return;
        }

        // Cancels the pending auto-jump so it cannot open the red-packet screen while the normal
        // check-in request runs.
        if (mClickRunnable != null) {
            handler.removeCallbacks(mClickRunnable);
        }

        // Records in preferences that the normal check-in path was taken.
        QfqPreferencesUtil.putBoolean(this, "normal_red_package", true);

        sendStatistics(0, "普通签到点击");

        // Starts loading the doubling video before the request so it may be ready when the popup
        // offers it.
        if (!AdManager.isVideoCached(this, videoCode)) {
            AdManager.showVideo(this, videoCode);
        }

        QfqHttpUtil util = QfqHttpUtil.post(ApiUrls.getApiBaseUrl(), "Home/Checkin");
        // `checkinType` 0 is the value sent for this normal check-in.
        util.addParam("checkinType", 0);
        util.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onError(String msg) {
                        // Falls back to a generic failure message when the server gives none, then
                        // closes.
                        ToastUtil.showToast(getApplicationContext(), TextUtils.isEmpty(msg) ? "签到失败，请稍后再试" : msg);
                        finish();
                    }

                    @Override
                    public void onSuccess(JSONObject obj) {
                        if (obj != null) {
                            int coin = obj.optInt("coin");
                            JSONObject mutipleObj = obj.optJSONObject("mutiple");
                            // A missing "mutiple" object gives a multiplier of 0 and an empty key,
                            // and that empty key is what a later doubling would send.
                            int multipleCount = mutipleObj != null ? mutipleObj.optInt("mutiple") : 0;
                            String key = mutipleObj != null ? mutipleObj.optString("key") : "";

                            sendStatistics(coin, "签到成功");

                            String popName = qfqNotificationName();

                            RewardDialogInfo info = new RewardDialogInfo();
                            info.setTitle("获得奖励");
                            info.setRewardCount(coin);
                            info.setAdCode(feedAdCode);
                            // Shows the user's current totals from the view model. Example: 1200
                            // coins and 0.12 cash give "1200≈0.12元".
                            info.setCoinDesc(String.format("%d≈%.2f元", UserCenterViewModel.getInstance().getCoin(), UserCenterViewModel.getInstance().getCash()));
                            info.setTopButtonText("奖励翻倍");
                            info.setMultipleCount(multipleCount);
                            info.setClickData("double");
                            info.setTopClose(true);
                            info.setNoCache(true);

                            // Only the "double" result starts the video and leaves the dialog
                            // open; any other result closes it.
                            QfqAdLoaderUtil.showPopWindowWithParams(QfqCheckInDialog.this, popName, info, (data) -> {
                                if ("double".equals(data)) {
                                    showVideo(key, videoCode, feedAdCode);
                                    sendStatistics(coin, "普通签到-翻倍奖励点击");
                                } else {
                                    finish();
                                }
                            });

                            // Clears the stored flag "need_cache_checkin_feed" after a successful
                            // check-in.
                            MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);

                        } else {
                            ToastUtil.showToast(getApplicationContext(), "签到失败，请稍后再试");
                            finish();
                        }


                    }
                });
    }

    private void showVideo(String key, String videoCode, String feedAdCode) {
        // A false result leaves the popup state as it is and does not request doubling.
        QfqAdLoaderUtil.loadRewardedVideoPlain(this, videoCode, true, false, new CommonUtils() {
            @Override
            public void onResult(boolean result, String message) {
                if (result) {
                    multipleDo(key, feedAdCode);
                }
            }

            @Override
            public void showVideo() {
                // Preloads the feed while the video plays so the second reward popup can show it.
                if (!AdManager.isFeedCached(QfqCheckInDialog.this, feedAdCode)) { // 判断签到页面的信息流是否预加载了
                    AdManager.showFeed(QfqCheckInDialog.this, feedAdCode);
                }
            }
        });
    }

    /**
     * Sends the key from the check-in response as "code" to Charge/MultipleDo and shows the
     * doubled reward.
     */
    private void multipleDo(String key, String feedAdCode) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UpdateRegistry.getDefaultReport().fetchRequest(ApiUrls.getApiBaseUrl(), "Charge/MultipleDo", object, new AdActions.Callback() {
            @Override
            public void onErrorResponse(String errorMessage) {
                // Every failed or unusable response closes the dialog, so the user is never left
                // on a half-finished flow.
                finish();
            }

            @Override
            public void onResponse(JSONObject obj) {
                if (obj == null) {
                    finish();
                    return;
                }
                int status = obj.optInt("status");
                int rewardCount = 0;
                JSONObject model = obj.optJSONObject("model");
                if (model != null) {
                    rewardCount = model.optInt("coin");
                }
                // A popup is shown only when status is 0, a model is present and its coin count is
                // positive.
                if (status != 0 || model == null || rewardCount <= 0) {
                    finish();
                } else {
                    try {
                        JSONObject ext = obj.optJSONObject("ext");
                        // 弹出奖励提示窗，关闭后结束签到界面
                        String popName = qfqNotificationName();
                        RewardDialogInfo info = new RewardDialogInfo();
                        info.setTitle("获得奖励");
                        info.setRewardCount(rewardCount);
                        info.setAdCode(feedAdCode);
                        // `getInt` throws when "ext" or its "coin" is missing, and the catch below
                        // then closes the dialog instead of showing the popup.
                        info.setCoinDesc(String.format("%d≈%.2f元", ext.getInt("coin"), ext.optDouble("cash")));
                        info.setVisible(true);
                        info.setNoCache(true);

                        QfqAdLoaderUtil.showPopWindowWithParams(QfqCheckInDialog.this, popName, info, (data) -> {
                            finish();
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                        return;
                    }
                }
            }
        });
    }

    private String qfqNotificationName() {
        // Resolves to "QfqCheckInDialog" and is used as the popup name in both reward flows.
        return getClass().getSimpleName();
    }

    private void sendStatistics(int coin, String eventName) {
        // Reads `value` without a null check, so callers must send events only after a model is
        // stored. The window type is "不可签到" whenever a countdown is running.
        QfqStatistics statistics = QfqStatistics.create("checkinWindows")
                .params("checkin_times", value.getCheckinTimes())
                .params("continuous_checkin_days", value.getCheckinKeepDays())
                .params("account_coins", UserCenterViewModel.getInstance().getCoin())
                .params("windows_type", value.getCheckinCountdown() != 0 ? "不可签到" : "可签到");

        // A coin count of 0 and an empty event name are left out of the payload rather than sent
        // as empty values.
        if (coin != 0) {
            statistics.params("checkin_goldearned_number", coin);
        }

        if (!QfqStringUtil.isStringEmpty(eventName)) {
            statistics.params("checkin_event", eventName);
        }

        statistics.send();
    }

    /**
     * 看下下方的签到页面是否可以签到
     */
    public boolean isCheckEnable() {
        // True only with a model present, a countdown of 0 and at least one claim left. Example:
        // countdown 0 with 1 left is true, and countdown 30 is false.
        return value == null ? false : value.getCheckinCountdown() == 0 && value.getCheckinRemain() > 0;
    }


    @Override
    public void finish() {
        super.finish();
        // Every close path goes through this override, so the dialog always exits without a
        // transition animation.
        overridePendingTransition(0, 0);
    }
}
