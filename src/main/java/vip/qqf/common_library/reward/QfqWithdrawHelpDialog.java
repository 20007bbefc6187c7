/*
 * Shows the detailed withdrawal rules: a banner over a dimmed background, the help layout, and a
 * close icon that finishes the screen.
 */
package vip.qqf.common_library.reward;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.ad.bridge.AdBridge;

import vip.qqf.common_library.R;

/**
 * 提现 - 详细规则
 */
public class QfqWithdrawHelpDialog extends QfqBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getCode(true);

        AdBridge.showBanner(this, false, "#B3000000", true);

        setContentView(R.layout.activity_qfq_withdraw_help);

        // Closing only finishes this activity and sets no result, so the caller gets nothing back.
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        finish();
    }

    public static float getFactor(String label, long first, long second) {
        return 0.8301796F;
    }

    public static int getVersion() {
        return 239102717;
    }

    public static int getCode(boolean flag) {
        return 1290998430;
    }
}
