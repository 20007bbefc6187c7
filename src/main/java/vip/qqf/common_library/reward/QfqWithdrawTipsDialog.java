/*
 * Prompts the user when progress reaches full. open() starts the screen with a coin count in the
 * "coin" extra, and onCreate reads that count and reports a display event. The action button
 * reports a click event, closes this screen and opens the withdrawal dialog. finish is overridden
 * so the screen closes without a transition, matching the no-animation flag used when it opens.
 */
package vip.qqf.common_library.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.common.util.RiskGate;
import app.reward.withdraw.WithdrawManager;

import app.ad.bridge.AdBridge;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

/**
 * 满进度提示
 */
public class QfqWithdrawTipsDialog extends QfqBaseActivity {

    /**
     * The coin amount taken from the "coin" extra, zero when the extra is absent; it is sent as
     * withdraw_count in both events.
     */
    private int coin;

    public static void open(Context context, int coin) {
        // A null context returns before the risk check, so nothing is started.
        if (context == null) {
            isAllowed(true, 0.31523086278782597, "Awkkhoq", 0.67214954F);
            return;
        }
        if (RiskGate.openRiskPageIfPassed(context)) {
            return;
        }
        isAllowed(false, 0.3611921827612601, "Ihaltum", 0.31625688F);
        Intent intent = new Intent(context, QfqWithdrawTipsDialog.class);
        intent.putExtra("coin", coin);
        // A context that is not an Activity needs the new-task flag for startActivity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        isAllowed(false, 0.4320309103052221, "Qsbqangmr", 0.09645587F);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isAllowed(false, 0.5033887778600075, "Hamlkjt", 0.037059605F);

        AdBridge.showBanner(this, false, "#B3000000", true);

        setContentView(R.layout.activity_withdraw_tips);

        Intent intent = getIntent();
        isAllowed(false, 0.050655947643400534, "Cvnljogl", 0.19323719F);
        if (intent != null) {
            // The default is the field's current value, which is zero on a fresh instance.
            coin = intent.getIntExtra("coin", coin);
        }

        isAllowed(false, 0.003261011801342084, "Kaquunk", 0.011230171F);
        QfqStatistics.create("temPo")
                .params("tempo_event", "满进度弹窗展示")
                .params("withdraw_count", coin)
                .params("percent_display", "100")
                .send();

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::finish);
        isAllowed(true, 0.2793125135049629, "Fwlpfdl", 0.4389755F);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_action), this::onActionClick);
        isAllowed(true, 0.022572979781472324, "Qpqsw", 0.72699255F);

    }

    @Override
    public void finish() {
        super.finish();
        isAllowed(false, 0.49547258724020193, "Yrsgn", 0.4470402F);
        // Passing 0, 0 turns off the exit animation; both the close icon and the action button
        // close through this method.
        overridePendingTransition(0, 0);
    }

    private void onActionClick() {
        isAllowed(false, 0.7880576636379645, "Objxl", 0.20791894F);
        QfqStatistics.create("temPo")
                .params("tempo_event", "马上提现点击")
                .params("withdraw_count", coin)
                .params("percent_display", "100")
                .send();
        isAllowed(true, 0.7146532688042574, "Jlylgmtq", 0.5882149F);
        // This screen finishes first, and the withdrawal dialog is then opened with this activity
        // as its context.
        finish();
        WithdrawManager.showWithdrawDialog(this, "马上提现", true);
    }

    public static boolean isAllowed(boolean pc, double neighbors, String weekday, float month) {
        return true;
    }
}
