/*
 * Shows four gift images with a five-second countdown. When the countdown ends, or the user taps
 * the close icon or the receive button, it opens `ChipsLoadingDialog`, passing on the product
 * names and chip counts from its intent. A static `showing` flag, set in `onCreate` and cleared in
 * `onDestroy`, makes `open` drop requests while an instance exists. The countdown pauses in
 * `onStop` and resumes in `onResume` unless the user has already acted. The screen finishes itself
 * on resume once `ChipManager` reports the guide as shown, and each action sends a statistics
 * event under the same key.
 */
package vip.qqf.common_library.chips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import ran6.ahhsx8.eywqxwv.sdk.QfqManager;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.ads.HelpNavigator;

import app.common.util.RiskGate;
import app.lucky.chips.ChipManager;

import app.ad.bridge.AdBridge;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqImageUtil;
import vip.qqf.common_library.R;

public class ChipsDialog extends QfqBaseActivity {

    /**
     * Read by `open` to ignore calls while an instance is between `onCreate` and `onDestroy`.
     */
    private static boolean showing;

    private static final String PRODUCT_PICS = "PRODUCT_PICS";
    private static final String PRODUCT_NAMES = "PRODUCT_NAMES";
    private static final String PRODUCT_CHIPS = "PRODUCT_CHIPS";
    private TextView tvTips;
    private ValueAnimator countDownAnimator;
    private int second;
    private boolean claimed;

    /**
     * The checks run in order: a null context stops the call, then `RiskGate` stops it if it
     * returns true, then an instance that is already showing stops it.
     */
    public static void open(Context context, String[] productPics, String[] productNames, int[] chips) {
        if (context == null)
            return;
        if (RiskGate.openRiskPageIfPassed(context))
            return;
        if (showing)
            return;
        Intent intent = new Intent(context, ChipsDialog.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(PRODUCT_PICS, productPics);
        intent.putExtra(PRODUCT_NAMES, productNames);
        intent.putExtra(PRODUCT_CHIPS, chips);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero animations on exit matches the NO_ANIMATION flag used on entry, so the
        // dialog neither slides in nor out.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showing = true;
        AdBridge.showBanner(this, false, "#B3000000", true);
        setContentView(R.layout.activity_chips_dialog);
        Intent intent = getIntent();
        String[] pics = intent.getStringArrayExtra(PRODUCT_PICS);
        String[] names = intent.getStringArrayExtra(PRODUCT_NAMES);
        int[] chips = intent.getIntArrayExtra(PRODUCT_CHIPS);
        int[] idArray = new int[]{R.id.iv_gift1, R.id.iv_gift2, R.id.iv_gift3, R.id.iv_gift4};
        // Reads `pics[0]` to `pics[3]`, so the extra must hold at least four entries or this
        // throws.
        for (int i = 0; i < 4; i++) {
            ImageView ivGift = findViewById(idArray[i]);
            QfqImageUtil.load(ivGift, pics[i]);
        }
        tvTips = findViewById(R.id.tv_tips);
        {
            // The braces only scope locals; each click handler captures the same names and chips
            // arrays.
            QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), () -> onCloseClicked(names, chips));
        }
        {
            QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_gift_receive), () -> onGetAllClicked(names, chips));
        }
        {
            TextView tvRules = findViewById(R.id.tv_rules);
            tvRules.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            QfqFunctionUtil.setClickEvent(tvRules, () -> onRulesClicked());
        }
        // Counts from 5 to 0 linearly over 5000 ms, so the integer value drops about once per
        // second.
        countDownAnimator = ValueAnimator.ofInt(5, 0);
        countDownAnimator.setDuration(5000);
        countDownAnimator.setInterpolator(new LinearInterpolator());
        countDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // This runs only after the full five seconds of running time; time spent paused is
                // not counted.
                ChipsLoadingDialog.open(ChipsDialog.this, names, chips);
                QfqStatistics.create("setfragmentt_packguide")
                        .params("fragment_packguide", "5s自动领取")
                        .send();
            }
        });
        countDownAnimator.addUpdateListener(animation -> updateCountdown(animation));
        countDownAnimator.start();
        QfqStatistics.create("setfragmentt_packguide")
                .params("fragment_packguide", "弹窗展示")
                .send();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // `claimed` keeps the countdown paused after a button tap, so returning to this screen
        // does not start a second automatic claim.
        if (!claimed)
            countDownAnimator.resume();
        // Returning here after the guide has been shown closes this dialog.
        if (ChipManager.isGuideShown())
            finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing on stop means time spent in the loading dialog or the help page does not count
        // down.
        countDownAnimator.pause();
    }

    @Override
    public void onBackPressed() {
    }

    private void onGetAllClicked(String[] names, int[] chips) {
        // `claimed` is set before pausing so the next `onResume` leaves the animator paused.
        claimed = true;
        countDownAnimator.pause();
        ChipsLoadingDialog.open(this, names, chips);
        QfqStatistics.create("setfragmentt_packguide")
                .params("fragment_packguide", "全部免费拿走")
                .send();
    }

    private void updateCountdown(ValueAnimator animation) {
        int now = (Integer) animation.getAnimatedValue();
        // `second` starts at 0, so the first value, 5, sets the text; after that the text changes
        // only when the whole second changes, not on every frame.
        if (now != second) {
            second = now;
            tvTips.setText(String.format(Locale.getDefault(), "（%ds后自动领取）", second));
        }
    }

    private void onCloseClicked(String[] names, int[] chips) {
        claimed = true;
        countDownAnimator.pause();
        ChipsLoadingDialog.open(this, names, chips);
        QfqStatistics.create("setfragmentt_packguide")
                .params("fragment_packguide", "关闭图标")
                .send();
    }

    private void onRulesClicked() {
        // Pauses without setting `claimed`, so the countdown continues when the user comes back
        // from the help page.
        countDownAnimator.pause();
        String url;
        // The beta flag in the shared config chooses which help host is opened.
        if (QfqManager.getInstance().getConfig().isBeta()) {
            url = "https://beta.help-site.example/raise/help";
        } else {
            url = "https://help-site.example/raise/help";
        }
        HelpNavigator.openWebView(this, -1, url, null);
        QfqStatistics.create("setfragmentt_packguide")
                .params("fragment_packguide", "查看中奖规则")
                .send();
    }

    /**
     * Implementers must supply `onAction`; `onDismiss` defaults to doing nothing.
     */
    public interface Callback {
        void onAction();

        default void onDismiss() {
        }
    }
}
