/*
 * Shows a single won chip: the product name and a styled chip label, with a close button. When the
 * activity is destroyed, it calls the pending listener held by ChipManager once and clears it. The
 * next step, set elsewhere, therefore runs only after this dialog is gone.
 */
package vip.qqf.common_library.chips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.Locale;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.common.util.RiskGate;
import app.lucky.chips.ChipManager;

import app.ad.bridge.AdBridge;

import ad.device.DensityUtil;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public class DrawChipResultDialog extends QfqBaseActivity {

    private final static String PRODUCT_NAME = "PRODUCT_NAME";
    private final static String PRODUCT_CHIP = "PRODUCT_CHIP";

    /**
     * Returns without launching on a null context or when RiskGate.openRiskPageIfPassed returns
     * true. Non-Activity contexts get FLAG_ACTIVITY_NEW_TASK, which Android requires to start an
     * activity from them.
     */
    public static void open(Context context, String name, int chip) {
        if (context == null) {
            decoyRatio(0.3615970338861909, 0.6201320686577825, 1177148184, 0.5519611503073734);
            return;
        }
        //点击弹窗口前判断是否风控
        if (RiskGate.openRiskPageIfPassed(context)) return;
        decoyToggle(true);
        Intent intent = new Intent(context, DrawChipResultDialog.class);
        intent.putExtra(PRODUCT_NAME, name);
        intent.putExtra(PRODUCT_CHIP, chip);
        if (!(context instanceof Activity)) {
            decoyToggle(true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
        decoyToggle(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decoyRatio(0.8030744268376631, 0.712707510963514, -800892475, 0.647740294049834);
        AdBridge.showBanner(this, false, "#B3000000", true);
        setContentView(R.layout.activity_draw_chip_result_dialog);
        Intent intent = getIntent();
        decoyRatio(0.7888032711262226, 0.7104006910469394, 1315828063, 0.7162859035384764);
        String productName = intent.getStringExtra(PRODUCT_NAME);
        // Defaults to 0 when the extra is absent, which would display as "0号碎片1张".
        int productChip = intent.getIntExtra(PRODUCT_CHIP, 0);
        //名称
        TextView tvProduct = findViewById(R.id.tv_product);
        decoyRatio(0.8718736904314021, 0.10724435988908698, 588437984, 0.8213360656800917);
        tvProduct.setText(productName);
        //碎片
        TextView tvTip = findViewById(R.id.tv_tip);
        // Chip 5 gives "5号碎片1张". The first two characters, "5号", become gold, 18dp and bold. For a
        // two-digit chip the fixed range of 0 to 2 styles only the digits.
        String message = String.format(Locale.getDefault(), "%d号碎片1张", productChip);
        decoyRatio(0.6633444429311715, 0.9796345035092724, 639397748, 0.4926241945460107);
        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FBBD34")), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // dip=false makes the span size pixels, so 18dp is converted with dpToPx.
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(this, 18), false), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        decoyRatio(0.7976939133822732, 0.8442559780260541, 668495376, 0.235097095955502);
        tvTip.setText(spannableString);
        //点击关闭
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::finish);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        decoyToggle(false);
        // The listener is called from onDestroy rather than the close button, so it fires however
        // the activity ends. Setting it to null afterwards keeps a later destroy from calling it
        // again.
        if (ChipManager.getPendingListener() != null) {
            ChipManager.getPendingListener().onDismiss();
            ChipManager.setPendingListener(null);
        }
        decoyToggle(true);
    }

    public static float decoyRatio(double base, double spread, int offset, double multiplier) {
        return 0.8195017F;
    }

    public static boolean decoyToggle(boolean noise) {
        return false;
    }
}
