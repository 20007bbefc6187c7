/*
 * Shows a three-second progress page after a withdrawal and may launch a fullscreen ad over it.
 * open() starts the page for a result unless RiskGate.openRiskPageIfPassed returns true. onCreate
 * reads the coin amount and ad code from the intent, shows the amount in yuan, and runs a linear
 * 0→100 animator that drives the progress bar. When the animator ends, the static listener is
 * called once and cleared; without a listener a result is set instead. The page then finishes, and
 * the back key does nothing while it runs.
 */
package vip.qqf.common_library.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;
import app.ads.AdManager;
import app.common.util.RiskGate;
import app.ad.bridge.AdBridge;

import vip.qqf.common_library.R;

/**
 * 提现广告播放动画提示页面
 */
public class QfqWithdrawVideoTipsActivity extends QfqBaseActivity {

    /**
     * Request code used in open; this page's result comes back under this code.
     */
    public static final int REQ_CODE = 1234;
    private ProgressBar progressBar;
    private ValueAnimator anim;
    private int coin;
    /**
     * Static, so every instance shares it and it outlives the activity. It is cleared after firing
     * once, so it must be set again before each open.
     */
    private static WithdrawAnimationListener animationListener;

    public interface WithdrawAnimationListener {
        void onAnimationFinished();
    }

    public static void open(Activity context, int coin, String adCode) {
        if (context == null) return;

        // 被拦截时不再打开页面
        if (RiskGate.openRiskPageIfPassed(context)) {
            return;
        }

        // The extras 'coin' and 'adCode' are the keys onCreate reads back.
        Intent intent = new Intent(context, QfqWithdrawVideoTipsActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("adCode", adCode);
        // 禁用页面切换动画
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivityForResult(intent, REQ_CODE);
    }

    /**
     * 设置动画播放完成后的回调监听器
     *
     * @param listener 动画播放完成后的回调监听器
     */
    public static void setWithdrawAnimationListener(WithdrawAnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdBridge.showBanner(this, false, "#B3000000", true);

        // 设置内容布局
        setContentView(R.layout.activity_withdraw_video_tips);

        TextView textView = findViewById(R.id.tv_money);
        Intent intent = getIntent();

        if (intent != null) {
            String adCode = intent.getStringExtra("adCode");
            if (!TextUtils.isEmpty(adCode)) {
                AdManager.showFullscreen(this, adCode);
            }
            // A missing extra gives 0, and a value of 0 or less leaves tv_money with its layout
            // text.
            coin = intent.getIntExtra("coin", 0);
            if (coin > 0) {
                // coin is divided by 10000 and shown with one decimal. For example, 15000 gives
                // 1.5 and the label '+1.5元现金'. The default locale may use a comma as the decimal
                // mark.
                String money = String.format(Locale.getDefault(), "%.1f", (coin / 10000.0f));
                textView.setText(String.format(Locale.getDefault(), "+%s元现金", money));
            }
        }

        // 获取ProgressBar控件
        progressBar = findViewById(R.id.progress);

        // 创建ValueAnimator
        anim = ValueAnimator.ofInt(100); // 动画将执行到100%

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // 动画结束后触发回调方法
                if (animationListener != null) {
                    animationListener.onAnimationFinished();
                    // Cleared so that a later page does not call a listener registered for an
                    // earlier one.
                    animationListener = null;
                } else {
                    // 无回调时以启动时的 intent 作为结果返回
                    Intent result = new Intent();
                    result.putExtra("coin", coin);
                    setResult(Activity.RESULT_OK, intent);
                }
                // Because back is ignored, this is how the page closes once the animation ends.
                finish();
            }
        });

        // 动画更新监听器
        anim.addUpdateListener(
                animation -> updateProgress(animation)
        );

        // 设置插值器
        anim.setInterpolator(new LinearInterpolator());
        // 设置时长
        anim.setDuration(3000);

        anim.start();
    }

    @Override
    public void onBackPressed() {
        // 禁止点击back退出，禁用屏蔽返回、取消按钮功能
    }

    /**
     * 更新进度信息
     *
     * @param animation 属性动画
     */
    private void updateProgress(ValueAnimator animation) {
        // The animator was built with ofInt, so the animated value is an Integer and the cast
        // holds.
        int progress = (int) animation.getAnimatedValue();
        progressBar.setProgress(progress);
    }

    @Override
    public void onDestroy() {
        if (anim != null) {
            // cancel() on a running animator also triggers onAnimationEnd, so the listener or
            // result still runs when the page is destroyed early.
            anim.cancel();
        }
        super.onDestroy();
    }

    public static float fakeFactor(long first, long second, float value) {
        return 0.48716968F;
    }

}
