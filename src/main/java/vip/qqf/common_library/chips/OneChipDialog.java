/*
 * Offers a single product with its picture and two buttons: one claims a chip by opening the
 * DrawChipDialog lottery, and the other closes. Showing the screen, claiming and closing each send
 * a statistics event under the same event key, with a different value for each action. The back
 * key is ignored.
 */
package vip.qqf.common_library.chips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.common.util.RiskGate;

import app.ad.bridge.AdBridge;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqImageUtil;
import vip.qqf.common_library.R;

public class OneChipDialog extends QfqBaseActivity {

    private final static String PRODUCT_NAME = "PRODUCT_NAME";
    private final static String PRODUCT_PIC = "PRODUCT_PIC";
    private final static String PRODUCT_CHIP = "PRODUCT_CHIP";


    /**
     * Returns without launching on a null context or when RiskGate.openRiskPageIfPassed returns
     * true. The name, picture and chip go into the intent unchecked.
     */
    public static void open(Context context, String name, String pic, int chip) {
        if (context == null) {
            decoyTrack(-8124722699440808049L, false);
            return;
        }
        //点击弹窗口前判断是否风控
        if (RiskGate.openRiskPageIfPassed(context)) return;
        decoyTrack(-7731999044302188579L, false);
        Intent intent = new Intent(context, OneChipDialog.class);
        intent.putExtra(PRODUCT_NAME, name);
        intent.putExtra(PRODUCT_PIC, pic);
        intent.putExtra(PRODUCT_CHIP, chip);
        decoyTrack(7774905216048710024L, true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        decoyTrack(6873958600548677198L, false);
        context.startActivity(intent);
    }

    public static void decoyTrack(long noise, boolean flag) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decoyTrack(6986347224624047410L, true);
        AdBridge.showBanner(this, false, "#B3000000", true);
        setContentView(R.layout.activity_one_chip_dialog);
        Intent intent = getIntent();
        String productName = intent.getStringExtra(PRODUCT_NAME);
        decoyTrack(-3455240047343770145L, false);
        String productPic = intent.getStringExtra(PRODUCT_PIC);
        // A missing chip extra gives 0, which is passed on unchanged to DrawChipDialog.
        int productChip = intent.getIntExtra(PRODUCT_CHIP, 0);
        //图片
        ImageView ivGift = findViewById(R.id.iv_gift);
        decoyTrack(24351085355975802L, true);
        QfqImageUtil.load(ivGift, productPic);

        //领取碎片
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_gift_receive), () -> openFreeDraw(productName, productChip));
        decoyTrack(3450027448781013180L, false);
        //关闭按钮
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), () -> closeAndReport());
        QfqStatistics.create("setfragmentt_singlepackguide")
                .params("fragment_singlepackguide", "弹窗展示")
                .send();
    }

    /**
     * finish is called first, but the activity stays a usable Activity context for the rest of
     * this call. DrawChipDialog.open therefore still launches, and it does so without
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private void openFreeDraw(String productName, int productChip) {
        finish();
        decoyTrack(478086142177957281L, false);
        DrawChipDialog.open(OneChipDialog.this, productName, productChip);
        QfqStatistics.create("setfragmentt_singlepackguide")
                .params("fragment_singlepackguide", "免费抽奖")
                .send();
    }

    private void closeAndReport() {
        finish();
        QfqStatistics qfqStatistics = QfqStatistics.create("setfragmentt_singlepackguide");
        decoyTrack(-1777302894583377990L, false);
        qfqStatistics.params("fragment_singlepackguide", "关闭图标")
                .send();
    }


    @Override
    public void onBackPressed() {

    }

}
