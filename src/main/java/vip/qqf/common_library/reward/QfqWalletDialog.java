/*
 * Shows a full-screen wallet with the user's coin and cash balances, a list of withdrawal tiers, a
 * supplement button that opens a packet dialog, and a two-step first-use guide. LiveData observers
 * feed balances into updateWalletInfo and tier lists into onWithdrawListLoaded.
 * onWithdrawListLoaded also asks whether the wallet supplement is enabled; while the answer is
 * off, it asks at most once per stored next-day time. Tapping a tier runs withdrawCheck and then
 * checkVerifyCode, which either opens a verification dialog or starts a video-tips activity;
 * onActivityResult then plays a full-screen video ad, and withdraw sends the coin amount taken
 * from the returned intent. The field withdrawCoin carries the chosen tier between these steps,
 * and most actions are logged through the statistics overloads.
 */
package vip.qqf.common_library.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ran6.ahhsx8.eywqxwv.ab.ABTestConfig;
import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.storage.QfqBaseDataModel;
import ran6.ahhsx8.eywqxwv.storage.QfqWithdrawListModel;
import ran6.ahhsx8.eywqxwv.storage.QfqWithdrawModel;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.ads.ToastUtil;
import app.ads.AccessibilityUtil;
import app.ads.ScreenUtil;
import vip.qqf.common.utils.TimeUtil;
import app.config.RemoteConfigLoader;
import app.user.center.UserCenterViewModel;
import app.wechat.WechatBindHelper;

import app.reward.withdraw.WithdrawManager;

import app.ad.bridge.AdBridge;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqImageUtil;
import vip.qqf.common_library.R;

public class QfqWalletDialog extends QfqBaseActivity {

    /**
     * Guide steps count down in storage. An absent key reads as GUIDE_STEP_SUPPLEMENT and each
     * display stores one less, so the supplement hint comes first, then the withdraw hint, then
     * none.
     */
    public static final int GUIDE_STEP_SUPPLEMENT = 2;

    public static final int GUIDE_STEP_WITHDRAW = 1;
    //1 显示提现引导，2 显示补充金额引导，其他值不显示
    public static final String GUIDE_STEP_COUNT = "GUIDE_STEP_COUNT";

    /**
     * MMKV key holding the epoch millis before which the float-packet query is skipped. An absent
     * key decodes as 0, so the first load always queries.
     */
    private static final String REQUEST_SHOW_GET_PACKET_TIME = "REQUEST_SHOW_GET_PACKET_TIME";

    /**
     * Makes showGuide run automatically only for the first list delivered, not on every refresh
     * triggered by onResume or a withdrawal.
     */
    private boolean firstLoadWithdrawList = true;

    /**
     * Set from the list response (wechat == 1). While it is false, withdrawCheck stops before any
     * balance check or request.
     */
    private boolean isBindWechat;

    //是否需要验证码
    private boolean isNeedVerificationCode;

    //是否显示我的钱包
    private boolean isShowMyWallet;

    //金币，现金
    private TextView tvMoney, tvCash;

    //今天剩余可观看次数
    private TextView tvRemainCount;
    private WithdrawAdapter mAdapter;

    private String enterFrom;
    /**
     * Coin amount of the tier last tapped in withdrawCheck. checkVerifyCode posts it and
     * checkVerifyCodeSuccess passes it on, so it must be set before either runs.
     */
    private int withdrawCoin;


    //引导遮罩
    private View maskLayer;

    //根View
    private View root;

    //动画小手
    private ImageView ivFinger;

    //现金按钮
    private ImageView ivWithdraw;

    //补充按钮
    private ImageView ivSupplement;

    //引导文字
    private TextView tvGuideText, tvOk;

    /**
     * Remaining supplement views today, taken from todayVideoTime. Negative values are clamped to
     * 0 when shown, and both the supplement and tips clicks require it to be above 0.
     */
    private int videoCount;

    public QfqWalletDialog() {
    }

    /**
     * 检查是否需要验证码
     */
    private void checkVerifyCode() {

        // Reset before the request so that a failed or malformed reply leaves it false.
        isNeedVerificationCode = false;
        String baseUrl;
        if (QfqManager.getInstance().getConfig().isBeta()) {
            baseUrl = "http://beta-service.example/";
        } else {
            baseUrl = "https://api-main.example/";
        }
        // POSTs the chosen coin amount. The reply's isNeedVerificationCode chooses between the
        // verification dialog and going straight on to the video tips.
        QfqHttpUtil util = QfqHttpUtil.emptyPost();
        util.setBaseUrl(baseUrl);
        util.setPath("api/hong-bao-withdraw/verification-code");
        util.addParam("coin", withdrawCoin);
        util.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        super.onSuccess(data);
                        try {
                            isNeedVerificationCode = data.getBoolean("isNeedVerificationCode");
                            if (isNeedVerificationCode) {
                                QfqWithdrawVerifyDialog.open(QfqWalletDialog.this);
                            } else {
                                checkVerifyCodeSuccess();
                            }
                        } catch (JSONException e) {
                            // If the boolean field is missing or has the wrong type, the flow
                            // stops here with only a logged stack trace.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // An empty error message gives no toast.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(QfqWalletDialog.this, msg);
                        }
                    }
                });
    }

    private void checkVerifyCodeSuccess() {
        // Next step after any required verification. onActivityResult also calls this for request
        // 4321 when the result is RESULT_OK.
        QfqWithdrawVideoTipsActivity.open(QfqWalletDialog.this, withdrawCoin, "home_tempo_fullscreen");
    }

    /**
     * 查询是否显示红包浮窗接口的url
     */
    private String getBaseUrl() {
        // Beta builds use a separate host. This is used only for the float-packet query in
        // onWithdrawListLoaded.
        String baseUrl;
        if (QfqManager.getInstance().getConfig().isBeta()) {
            baseUrl = "http://beta-app.example/";
        } else {
            baseUrl = "https://api-main.example/";
        }
        return baseUrl;
    }

    /**
     * Host for the withdraw call itself, also split by the beta flag.
     */
    private String getWithdrawUrl() {
        String baseUrl;
        if (QfqManager.getInstance().getConfig().isBeta()) {
            baseUrl = "http://beta-service.example/";
        } else {
            baseUrl = "https://api-withdraw.example/v2/";
        }
        return baseUrl;
    }

    private void navToDetail() {
        startActivity(new Intent(this, QfqWithdrawDetailActivity.class));
    }

    /**
     * 显示引导
     */
    private void showGuide() {
        // Trace: with no stored value the step is 2, so the supplement hint is shown and 1 is
        // stored. The next call, such as tapping OK, shows the withdraw hint and stores 0. Any
        // later call takes the else branch, which writes nothing, so the guide stays hidden.
        int guideStepCount = MMKV.defaultMMKV().decodeInt(GUIDE_STEP_COUNT, GUIDE_STEP_SUPPLEMENT);
        if (guideStepCount == GUIDE_STEP_WITHDRAW || guideStepCount == GUIDE_STEP_SUPPLEMENT) {
            // While the guide is visible, the root's dim background is dropped and the banner is
            // given a lighter overlay colour; the else branch restores both. The null checks stop
            // each swap from repeating.
            if (root.getBackground() != null) {
                AdBridge.showBanner(this, false, "#99000000", true);
                root.setBackground(null);
            }
            if (guideStepCount == GUIDE_STEP_SUPPLEMENT) {
                //补充
                ViewGroup.LayoutParams layoutParams = ivFinger.getLayoutParams();
                // The finger is anchored to the header top and the supplement button end only when
                // the layout params are ConstraintLayout ones; otherwise it keeps its old
                // position.
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                    //header
                    params.topToTop = R.id.iv_header;
                    params.endToEnd = R.id.iv_supplement;
                    params.topMargin = ScreenUtil.dp2px(this, 38);
                    params.rightMargin = ScreenUtil.dp2px(this, 34);
                    ivFinger.setLayoutParams(layoutParams);
                }
                // Raising the supplement button lifts it above the mask so it stays visible
                // through the overlay; the withdraw step sets it back to 0.
                ivSupplement.setTranslationZ(1);
                tvGuideText.setText("看视频即可补充金币");
                ivWithdraw.setVisibility(View.GONE);
            }
            if (guideStepCount == GUIDE_STEP_WITHDRAW) {
                //现金
                ViewGroup.LayoutParams layoutParams = ivFinger.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                    params.topToTop = R.id.rv_list;
                    params.endToEnd = R.id.rv_list;
                    params.topMargin = ScreenUtil.dp2px(this, 32);
                    params.rightMargin = ScreenUtil.dp2px(this, 57);
                    ivFinger.setLayoutParams(layoutParams);
                }
                ivSupplement.setTranslationZ(0);
                tvGuideText.setText("金币足够即可提现");
                // The standalone withdraw button appears only during this step; every other path
                // through showGuide hides it.
                ivWithdraw.setVisibility(View.VISIBLE);
            }
            maskLayer.setVisibility(View.VISIBLE);
            ivFinger.setVisibility(View.VISIBLE);
            tvGuideText.setVisibility(View.VISIBLE);
            tvOk.setVisibility(View.VISIBLE);
            // The pre-decrement stores the next step; for example, 2 is stored as 1.
            MMKV.defaultMMKV().encode(GUIDE_STEP_COUNT, --guideStepCount);
        } else {
            if (root.getBackground() == null) {
                AdBridge.showBanner(this, false, "#B3000000", true);
                root.setBackgroundColor(Color.parseColor("#B3000000"));
            }
            maskLayer.setVisibility(View.GONE);
            ivFinger.setVisibility(View.GONE);
            tvGuideText.setVisibility(View.GONE);
            tvOk.setVisibility(View.GONE);
            ivWithdraw.setVisibility(View.GONE);
        }

    }

    private void statistics(String event) {
        statistics(event, 0, null);
    }

    private void updateVideoCount() {
        // Clamps negative server values so that neither the label nor the click checks see a count
        // below 0.
        if (videoCount < 0) {
            videoCount = 0;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivSupplement.getLayoutParams();
        // The enabled artwork appears only when the wallet is shown and views remain. With the
        // wallet off, the button is smaller and always looks disabled, matching the checks in
        // onSupplementClick and onTipsClick.
        if (isShowMyWallet) {
            layoutParams.height = ScreenUtil.dp2px(this, 43);
            layoutParams.topMargin = ScreenUtil.dp2px(this, 10);
            ivSupplement.setLayoutParams(layoutParams);
            QfqImageUtil.load(ivSupplement,
                    videoCount > 0 ? R.mipmap.ic_qfq_wallet_supplement : R.mipmap.ic_qfq_wallet_supplement_disabled);
        } else {
            layoutParams.height = ScreenUtil.dp2px(this, 32.5f);
            layoutParams.topMargin = ScreenUtil.dp2px(this, 16);
            ivSupplement.setLayoutParams(layoutParams);
            QfqImageUtil.load(ivSupplement,
                    R.mipmap.ic_qfq_wallet_supplement_disabled);
        }
        tvRemainCount.setText(String.format(Locale.getDefault(), "今天剩余观看次数:%d", videoCount));
    }

    private void withdraw(int coin) {
        // GET to the withdraw host. The coin value comes from the intent returned by the video
        // flow, not from withdrawCoin.
        QfqHttpUtil util = QfqHttpUtil.emptyGet();
        util.setBaseUrl(getWithdrawUrl());
        util.setPath("Withdraw/Withdraw");
        util.addParam("coin", coin);
        util.execute(new QfqHttpUtil.JsonCallback<Object>(Object.class) {
                    @Override
                    public void onFinish(boolean isSuccess) {
                        super.onFinish(isSuccess);
                        // Both the success and error paths log the coin. Only success refreshes
                        // the list, which reaches onWithdrawListLoaded again through the observer.
                        if (isSuccess) {
                            statistics("提现成功", coin);
                            //成功后刷新列表
                            WithdrawManager.refreshWithdrawList();
                            String tips;
                            // 10000 coins make 1 yuan. Below that, or for an amount that is not
                            // whole yuan, one decimal is shown, e.g. 5000 gives "0.5" and 15000
                            // gives "1.5". Whole yuan show without decimals, e.g. 30000 gives "3".
                            if (coin < 10000 || coin % 10000 != 0) {
                                tips = String.format(Locale.getDefault(), "提现%.1f元成功，微信稍后到账", coin / 10000f);
                            } else {
                                tips = String.format(Locale.getDefault(), "提现%d元成功，微信稍后到账", coin / 10000);
                            }
                            ToastUtil.showToast(QfqWalletDialog.this, tips);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        statistics("提现失败", coin, msg);
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showToast(QfqWalletDialog.this, msg);
                        }
                    }
                });
    }

    //点击提现按钮，先要检查
    private void withdrawCheck(QfqWithdrawModel item) {
        // Status 1 marks a greyed tier; a tap on it is not even logged.
        if (item.status == 1) {
            //置灰的，啥都不处理
            return;
        }
        withdrawCoin = item.coin;
        statistics("提现点击", withdrawCoin);

        // Without a bound account the method returns in both inner branches, so no balance check
        // or request follows.
        if (!isBindWechat) {
            //未绑定微信
            if (WechatBindHelper.getWeChatInfo(this, QfqManager.getInstance().getWeChatAppId(this)) == null) {
                return;
            }
            AdBridge.setStorageValue("YOUR_MINI_PROGRAM_ID", String.format(Locale.getDefault(), "pages/xnkad2/a?a=1&_token=%s", AdBridge.getAppName()));
            return;
        }
        //账户余额不足直接提示
        if (UserCenterViewModel.getInstance().getCoin() < withdrawCoin) {
            ToastUtil.showToast(this, "您账户金币余额不足");
            statistics("提现失败", withdrawCoin, "您账户金币余额不足");
            return;
        }
        //未满足观看次数要求
        if (!item.isMeetViewCount) {
            // The toast text is the tier's own message from the list data.
            ToastUtil.showToast(this, item.message);
            statistics("提现失败", withdrawCoin, item.message);
            return;
        }
        //检查验证码后提现
        checkVerifyCode();
    }


    //现金按钮
    private void onWithdrawButtonClick() {
        // Uses the first tier in the list. An empty list gives a null item, so nothing
        // happens.
        QfqWithdrawModel item = mAdapter.getItemCount() > 0 ? mAdapter.getItem(0) : null;
        if (item != null) {
            withdrawCheck(item);
            // Advances the guide after the tap. During the withdraw step the stored step is
            // already 0, so this hides the guide.
            showGuide();
        }
    }

    private void onCloseClick() {
        // The config fetch starts before finish, so showInteractionAd runs from its callback after
        // the screen has begun closing.
        RemoteConfigLoader.fetchConfig(this::showInteractionAd);
        finish();
    }

    private void openHelp() {
        startActivity(new Intent(this, QfqWithdrawHelpDialog.class));
    }

    //补充按钮
    private void onSupplementClick() {
        // Both conditions are needed. When the wallet is off, the out-of-views toast is shown even
        // if views remain.
        if (videoCount > 0 && isShowMyWallet) {

            statistics("补充");
            QfqWalletPacketDialog.open(this);
            // Also advances the guide, moving it from the supplement step to the withdraw step.
            showGuide();
        } else {
            ToastUtil.showToast(this, "今天次数已用完，请明天再来");
        }
    }

    //广告回调
    private void onAdResult(Intent intent, boolean success, String msg) {
        // Withdraws only when the ad reports success and the result intent holds a positive coin
        // extra. A missing extra reads as 0 and is ignored.
        if (success && intent != null) {
            int coin = intent.getIntExtra("coin", 0);
            if (coin > 0) {
                withdraw(coin);
            }
        }
    }

    private void onTipsClick() {
        if (videoCount > 0 && isShowMyWallet) {
            statistics("大按钮");
            QfqWalletPacketDialog.open(this);
        } else {
            ToastUtil.showToast(this, "今天次数已用完，请明天再来");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the close instant, so the activity closes the way a dialog would.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1234 plays the ad without checking resultCode. The data intent is captured in
        // the lambda so its coin extra is still available when the ad finishes.
        if (requestCode == 1234) {
            //播放全屏视频广告，成功后提现
            QfqAdLoaderUtil.loadFullScreenVideo(QfqWalletDialog.this,
                    "home_tempo_fullscreen",
                    (aBoolean, s) -> onAdResult(data, aBoolean, s));
        } else if (requestCode == 4321 && resultCode == Activity.RESULT_OK) {
            checkVerifyCodeSuccess();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The banner gets the same dim colour the root uses while no guide is shown.
        AdBridge.showBanner(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_wallet);
        Intent intent = getIntent();
        if (intent != null) {
            enterFrom = intent.getStringExtra("STATISTICS");
        }
        // The fallback stops statistics from dropping every event, since it returns early when the
        // source is empty.
        if (TextUtils.isEmpty(enterFrom)) {
            enterFrom = "未知来源";
        }
        statistics("弹窗展示");

        root = findViewById(R.id.root);

        tvMoney = findViewById(R.id.tv_money);
        tvCash = findViewById(R.id.tv_cash);
        tvRemainCount = findViewById(R.id.tv_remain_count);


        maskLayer = findViewById(R.id.mask_layer);
        ivFinger = findViewById(R.id.iv_finger);
        tvGuideText = findViewById(R.id.tv_guide_text);
        tvOk = findViewById(R.id.tv_ok);

        ivSupplement = findViewById(R.id.iv_supplement);
        ivWithdraw = findViewById(R.id.iv_withdraw);
        ImageView tvTips = findViewById(R.id.iv_tips);
        QfqImageUtil.load(tvTips, R.mipmap.wallet_tips);
        QfqFunctionUtil.setClickEvent(tvTips, this::onTipsClick);

        AccessibilityUtil.applyAccessibilityDelegate(ivSupplement);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_help), this::openHelp);
        QfqFunctionUtil.setClickEvent(tvOk, this::showGuide);
        QfqFunctionUtil.setClickEvent(ivSupplement, this::onSupplementClick);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClick);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_detail), this::navToDetail);
        QfqFunctionUtil.setClickEvent(ivWithdraw, this::onWithdrawButtonClick);

        // Tier taps from the list go through the same withdrawCheck as the standalone withdraw
        // button.
        mAdapter = new WithdrawAdapter(this::withdrawCheck);
        ((RecyclerView) findViewById(R.id.rv_list)).setAdapter(mAdapter);

        //监听用户数据变化
        UserCenterViewModel.getInstance().getWithdrawList()
                .observe(this, this::updateWalletInfo);
        //监听提现列表变化
        WithdrawManager.observeWithdrawList()
                .observe(this, this::onWithdrawListLoaded);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume updates tiers and view counts after the packet or video
        // screens return; the result arrives through the list observer.
        WithdrawManager.refreshWithdrawList();
    }

    @Override
    public void onBackPressed() {
        //禁止返回按钮
    }

    private void statistics(String event, int count) {
        statistics(event, count, null);
    }

    private void statistics(String event, int count, String msg) {
        // Events without a source or name are dropped. Counts of 0 or less and empty messages are
        // left out of the parameters.
        if (TextUtils.isEmpty(enterFrom) || TextUtils.isEmpty(event)) {
            return;
        }
        QfqStatistics statistics = QfqStatistics.create("withdrawDlg")
                .params("withdraw_enter", enterFrom)
                .params("withdraw_event", event);
        if (count > 0) {
            statistics.params("withdraw_count", count);
        }
        if (!TextUtils.isEmpty(msg)) {
            statistics.params("withdraw_fail", msg);
        }
        statistics.send();
    }

    private void onWithdrawListLoaded(QfqWithdrawListModel data) {
        if (data == null) {
            return;
        }
        // Only the value 1 counts as bound; any other value leaves withdrawals stopped in
        // withdrawCheck.
        isBindWechat = data.wechat == 1;
        mAdapter.setItems(data.list);
        videoCount = data.todayVideoTime;
        // The guide is first shown here, after the tiers arrive, so the standalone withdraw button
        // has an item to act on.
        if (firstLoadWithdrawList) {
            firstLoadWithdrawList = false;
            showGuide();
        }
        //到了下次请求时间才查询是否显示红包
        long nextRequestTime = MMKV.defaultMMKV().decodeLong(REQUEST_SHOW_GET_PACKET_TIME);
        // Once a successful off answer stores the time from TimeUtil.getNextDayTimeMillis, later
        // loads skip the query until that time. They then call updateVideoCount with the current
        // isShowMyWallet, which starts false in each new instance.
        if (System.currentTimeMillis() > nextRequestTime) {
            //下一个时间到点了，可以请求是否显示红包了
            QfqHttpUtil.get(getBaseUrl(), "api/hong-bao-withdraw/is-show-float-hong-bao")
                    .execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                        @Override
                        public void onSuccess(JSONObject data) {
                            super.onSuccess(data);
                            try {
                                if (data != null) {
                                    isShowMyWallet = data.getBoolean("isShowMyWallet");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinish(boolean isSuccess) {
                            super.onFinish(isSuccess);
                            // Runs on success and failure alike, so the button is sized even when
                            // the query fails. The next time is stored only after a successful off
                            // answer, so a failed query is retried on the next load.
                            updateVideoCount();
                            if (isSuccess && !isShowMyWallet) {
                                //不显示钱包时记录下次请求时间
                                MMKV.defaultMMKV().encode(REQUEST_SHOW_GET_PACKET_TIME, TimeUtil.getNextDayTimeMillis());
                            }
                        }
                    });
        } else {
            //直接根据次数显示
            updateVideoCount();
        }
    }

    private void updateWalletInfo(QfqBaseDataModel data) {
        // Ignores null data or a null ext, leaving the previous balances on screen.
        if (data != null && data.ext != null) {
            tvMoney.setText(String.valueOf(data.ext.getCoin()));
            tvCash.setText(String.valueOf(data.ext.getCash()));
        }
    }

    private void showInteractionAd(ABTestConfig config) {
        // Any of three gates stops the ad: no config, the after-close flag off, or the
        // hide-after-signing flag combined with an auto popup already shown.
        if (config == null) {
            return;
        }
        if (!config.isShowInteractionAfterDialogClose()) {
            return;
        }
        if (config.isHideInteractionAfterSigning() && WithdrawManager.isAutoPopupShown()) {
            return;
        }
        QfqAdLoaderUtil.loadInteraction(QfqWalletDialog.this, 0, "withdraw_interaction", false);
    }

    /**
     * 列表适配器
     */
    public static class WithdrawAdapter extends RecyclerView.Adapter<WithdrawViewHolder> {

        /**
         * Adapter's own list of tiers. setItems clears it and copies the given entries in, so
         * later changes to the caller's list do not affect it.
         */
        public final List<QfqWithdrawModel> items = new ArrayList<>();

        public final OnWithdrawListener listener;

        public WithdrawAdapter(OnWithdrawListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public QfqWithdrawModel getItem(int position) {
            return items.get(position);
        }

        /**
         * 更新列表
         */
        public void setItems(List<QfqWithdrawModel> data) {
            // Null data empties the list instead of failing.
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public WithdrawViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_qfq_wallet_withdraw, parent, false);
            return new WithdrawViewHolder(view);
        }

        private void onItemWithdrawClick(QfqWithdrawModel model) {
            // With a null listener, taps on tiers are ignored.
            if (listener != null) {
                listener.onWithdraw(model);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull WithdrawViewHolder holder, int position) {

            QfqWithdrawModel model = items.get(position);
            String show;
            // Uses the same yuan rule as the withdraw toast; for example, 12000 shows 1.2元 and
            // 20000 shows 2元. The centre label keeps the raw coin count.
            if (model.coin < 10000 || model.coin % 10000 != 0) {
                show = String.format(Locale.getDefault(), "%.1f元", model.coin / 10000f);
            } else {
                show = String.format(Locale.getDefault(), "%d元", model.coin / 10000);
            }
            holder.tvMoneyTop.setText(show);
            holder.tvMoneyBottom.setText(show);
            holder.tvMoneyCenter.setText(String.valueOf(model.coin));

            // Disabled tiers still get a click handler; withdrawCheck ignores them by status.
            if (model.status == 1) {
                //表示置灰
                holder.showDisabledState();
            } else {
                holder.showEnabledState();
            }
            AccessibilityUtil.applyAccessibilityDelegate(holder.ivWithdraw);
            // The handler is set again on every bind, so a recycled holder acts on its current
            // model.
            QfqFunctionUtil.setClickEvent(holder.ivWithdraw, () -> onItemWithdrawClick(model));
        }

        public interface OnWithdrawListener {
            void onWithdraw(QfqWithdrawModel model);
        }

    }

    /**
     * viewHolder
     */
    public static class WithdrawViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMoneyTop;
        public TextView tvMoneyBottom;
        public TextView tvMoneyCenter;
        public ImageView ivPacket;
        public ImageView ivWithdraw;

        /**
         * Looks up the item views once per holder, so binding only sets text and images.
         */
        public WithdrawViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMoneyTop = itemView.findViewById(R.id.tv_money_top);
            tvMoneyBottom = itemView.findViewById(R.id.tv_money_bottom);
            tvMoneyCenter = itemView.findViewById(R.id.tv_money_center);

            ivPacket = itemView.findViewById(R.id.iv_packet);
            ivWithdraw = itemView.findViewById(R.id.iv_withdraw);
        }

        //显示可点击状态
        public void showEnabledState() {
            // Enabled tiers show the amount at the bottom. Disabled ones show it at the top and
            // use greyed artwork.
            tvMoneyTop.setVisibility(View.GONE);
            tvMoneyBottom.setVisibility(View.VISIBLE);
            ivPacket.setImageResource(R.mipmap.bg_packet_withdraw);
            ivWithdraw.setImageResource(R.mipmap.ic_btn_withdraw);
        }

        //显示置灰状态
        public void showDisabledState() {
            tvMoneyTop.setVisibility(View.VISIBLE);
            tvMoneyBottom.setVisibility(View.GONE);
            ivPacket.setImageResource(R.mipmap.bg_packet_withdraw_disabled);
            ivWithdraw.setImageResource(R.mipmap.ic_btn_withdraw_disabled);
        }
    }
}
