/*
 * Pop-up ad window that subclasses reuse by overriding getLayoutId, initModel and bindData.
 * onCreate runs a fixed order: initModel reads the QfqPopWindowModel extra and builds the ad slot,
 * finishing when there is no model; then the views are found, texts and buttons are bound, the
 * inherited registerListener runs and the inherited loadFeedAd fills adContainer. Buttons report
 * their data through the inherited sendMessage. The close button shows through showCloseBtn and
 * becomes tappable after the countdown that initCloseBtn starts once; an optional top close button
 * shows after its own delay. Back is swallowed, so the window closes only through these buttons.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adsdk.client.R;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBasePopAdWindowActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.pop.QfqPopSpeModel;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqPopWindowModel;

import ad.device.AdSelector;
import ad.device.DensityUtil;
import ad.device.DeviceInfo;
import ad.device.SignUtil;
import app.ad.bridge.AdBridge;
import app.user.center.ImageLoadUtil;

/**
 * 弹窗广告页：标题、奖励、按钮和一条信息流广告；按钮结果通过 sendMessage 回传打开它的页面。
 * 关闭按钮在 closeButton.time 秒倒计时后可点。
 */
public class QfqPopAdWindowActivity extends QfqBasePopAdWindowActivity {

    /**
     * Assigned in initView; subclasses reuse the same views for other texts.
     */
    public TextView titleTv, descTv, rewardTv, extraTv, topBtn, bottomBtn;
    public RelativeLayout adContainer;

    // 关闭按钮的倒计时秒数和回传数据
    public int closeTime;
    public String closeData;
    public String topCloseData;
    /**
     * -1 means no top close button; 0 or more is its delay in seconds. Only initModel sets it, and
     * only when topCloseButton is present.
     */
    public int topCloseTime = -1;
    /**
     * Lets initCloseBtn run once, so a second call does not start another timer or post the top
     * close again.
     */
    private boolean closeInited = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the fade applies to the entry.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // initModel must run first, because initView through loadFeedAd use model and adSlot,
        // which it sets.
        if (!initModel()) {
            finish();
            return;
        }
        initView();
        bindData();
        registerListener();
        loadFeedAd(adContainer);
    }

    public int getLayoutId() {
        return R.layout.qfq_activity_pop_ad_window;
    }

    /**
     * 读取弹窗数据并准备广告位，没有数据时返回 false
     */
    public boolean initModel() {
        try {
            // A missing or wrong-typed extra, or one that fails to deserialize, is handled like no
            // data and the activity finishes.
            model = (QfqPopWindowModel) getIntent().getSerializableExtra("ext_popwindow_model");
        } catch (Exception e) {
            model = null;
        }
        if (model == null) {
            return false;
        }
        // Without closeButton, closeTime stays 0, so the close becomes tappable as soon as
        // initCloseBtn runs.
        initAd(model.adCode, model.taskId, model.actionId, model.channel, model.fromUrl);
        if (model.closeButton != null) {
            closeTime = model.closeButton.time;
            closeData = model.closeButton.data;
        }
        if (model.topCloseButton != null) {
            topCloseTime = model.topCloseButton.time;
            topCloseData = model.topCloseButton.data;
        }
        return true;
    }

    public void initAd(String adCode, String taskId, String actionId, String channel, String fromUrl) {
        // Ad width is the screen width minus dpToPx(76).
        int width = DensityUtil.getScreenWidth(this) - DensityUtil.dpToPx(this, 76.0F);
        adSlot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(width, 0)
                .userId(AdBridge.getAdSdkInfo())
                .taskId(taskId)
                .actionId(actionId)
                .channel(channel)
                .build();
        adInfo = AdSelector.loadAd(adCode, 0);
        if (!DeviceInfo.isEmpty(fromUrl)) {
            // mNotificationName is the MD5 of fromUrl and is left unchanged when fromUrl is empty.
            mNotificationName = SignUtil.md5(fromUrl);
        }
    }

    public void initView() {
        bgLightIv = findViewById(R.id.qfq_pop_light_iv);
        topIconIv = findViewById(R.id.qfq_pop_icon_iv);
        topCloseBtn = findViewById(R.id.qfq_pop_top_close_iv);
        titleTv = findViewById(R.id.qfq_pop_title_tv);
        descTv = findViewById(R.id.qfq_pop_desc_tv);
        rewardTv = findViewById(R.id.qfq_pop_reward_tv);
        extraTv = findViewById(R.id.qfq_pop_extra_tv);
        topBtn = findViewById(R.id.qfq_pop_top_btn);
        bottomBtn = findViewById(R.id.qfq_pop_bottom_btn);
        adContainer = findViewById(R.id.qfq_pop_ad_container);
        closeBtnRl = findViewById(R.id.qfq_pop_close_rl);
        countIv = findViewById(R.id.qfq_pop_count_iv);
        countTv = findViewById(R.id.qfq_pop_count_tv);

        // Both close controls start hidden; showCloseBtn and the delayed post in initCloseBtn
        // reveal them.
        closeBtnRl.setVisibility(View.GONE);
        topCloseBtn.setVisibility(View.GONE);
    }

    public void bindData() {
        setText(titleTv, model.title);
        setText(descTv, model.desc);
        // With hasReward 1 and a non-empty count, the count and unit are joined, e.g. "50" with a
        // null unit shows "50". Otherwise coinDesc is shown, or the view is hidden if coinDesc is
        // empty.
        if (model.hasReward == 1 && !DeviceInfo.isEmpty(model.rewardCount)) {
            setText(rewardTv, model.rewardCount + (model.rewardUnit == null ? "" : model.rewardUnit));
        } else {
            setText(rewardTv, model.coinDesc);
        }
        if (!DeviceInfo.isEmpty(model.iconUrl)) {
            ImageLoadUtil.loadImage(this, model.iconUrl, topIconIv);
        }
        // Missing button info hides the button; present info always shows it, even when its text
        // is empty.
        if (model.topButtonInfo != null) {
            bindButton(topBtn, model.topButtonInfo.text, model.topButtonInfo.data);
        } else {
            topBtn.setVisibility(View.GONE);
        }
        if (model.bottomButtonInfo != null) {
            bindButton(bottomBtn, model.bottomButtonInfo.text, model.bottomButtonInfo.data);
        } else {
            bottomBtn.setVisibility(View.GONE);
        }
        if (model.extraButton != null) {
            bindButton(extraTv, model.extraButton.text, model.extraButton.data);
        } else {
            extraTv.setVisibility(View.GONE);
        }
        // 渲染后延迟展示的广告
        if (model.bounceAdInfo != null && model.bounceAdInfo.delay > 0) {
            QfqPopSpeModel speModel = new QfqPopSpeModel();
            speModel.delay = model.bounceAdInfo.delay;
            adContainer.setTag(speModel);
        }
    }

    /**
     * Empty text hides the view and non-empty text shows it again, so visibility always follows
     * the latest text.
     */
    public void setText(TextView tv, String text) {
        if (DeviceInfo.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }

    public void bindButton(TextView btn, String text, final String data) {
        // Empty text keeps the layout's own text, yet the button is still shown and still sends
        // its data.
        if (!DeviceInfo.isEmpty(text)) {
            btn.setText(text);
        }
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is captured at bind time and passed on unchanged, null included.
                sendMessage(data);
            }
        });
    }

    /**
     * 点关闭：回传关闭数据，页面没有因此结束时自行关闭
     */
    public void closeAction(String data) {
        sendMessage(data);
        if (!isFinishing()) {
            finishAction();
        }
    }

    @Override
    public void showAnimation() {
        if (bgLightIv == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        animation.setInterpolator(new LinearInterpolator());
        // One full turn every 5000 ms, repeating without end (-1), at even speed because of the
        // linear interpolator.
        animation.setDuration(5000);
        animation.setRepeatCount(-1);
        bgLightIv.startAnimation(animation);
    }

    @Override
    public void stopAnimation() {
        if (bgLightIv != null) {
            bgLightIv.clearAnimation();
        }
    }

    /**
     * 广告加载中：关闭按钮显示倒计时秒数，还不能点
     */
    @Override
    public void showCloseBtn() {
        // Visible but not clickable; enableClose later sets a listener, which makes it clickable
        // again.
        closeBtnRl.setVisibility(View.VISIBLE);
        closeBtnRl.setClickable(false);
        // A positive closeTime shows the seconds left; zero or less shows the icon.
        if (closeTime > 0) {
            countTv.setVisibility(View.VISIBLE);
            countTv.setText(String.valueOf(closeTime));
            countIv.setVisibility(View.GONE);
        } else {
            countTv.setVisibility(View.GONE);
            countIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 广告展示或失败后开始倒计时，结束后关闭按钮可点；只执行一次
     */
    @Override
    public void initCloseBtn() {
        if (closeInited) {
            return;
        }
        closeInited = true;
        showCloseBtn();
        if (closeTime > 0) {
            // Ticks every second for closeTime seconds. onTick rounds up, e.g. 4300 ms left gives
            // (4300 + 999) / 1000 = 5, so the label reaches 1 and never shows 0 before onFinish.
            countDownTimer = new CountDownTimer(closeTime * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countTv.setText(String.valueOf((millisUntilFinished + 999) / 1000));
                }

                @Override
                public void onFinish() {
                    enableClose();
                }
            };
            countDownTimer.start();
        } else {
            // With zero or a negative closeTime the close is tappable right away.
            enableClose();
        }
        // 0 still posts and shows the button on the next pass of the message queue, while -1 skips
        // it. The delay runs from this call, independent of the main countdown.
        if (topCloseTime >= 0) {
            topCloseBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    topCloseBtn.setVisibility(View.VISIBLE);
                    topCloseBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeAction(topCloseData);
                        }
                    });
                }
            }, topCloseTime * 1000L);
        }
    }

    public void enableClose() {
        // Swaps the number for the icon. setOnClickListener makes closeBtnRl clickable, undoing
        // setClickable(false) from showCloseBtn.
        countTv.setVisibility(View.GONE);
        countIv.setVisibility(View.VISIBLE);
        closeBtnRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAction(closeData);
            }
        });
    }

    /**
     * Empty, so back presses never close the window.
     */
    @Override
    public void onBackPressed() {
    }
}
