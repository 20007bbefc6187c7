/*
 * A privacy policy web page that adds a withdraw-consent button under the web view; the button
 * opens the disagree dialog from QfqPrivacyActivity. When a result with request code 70 comes back
 * as RESULT_CANCELED, the stored agreement is removed, an EXIT_APP broadcast is sent and the
 * activity finishes. onCreate also gives the web view's container all remaining height in the
 * vertical layout, so the button stays at the bottom.
 */
package ran6.ahhsx8.eywqxwv.web;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ads.core.R;
import ran6.ahhsx8.eywqxwv.splash.QfqPrivacyActivity;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqExtWebActivity;

import ad.device.DensityUtil;

import vip.qqf.common.utils.QfqFunctionUtil;

public class QfqPrivacyWebActivity extends QfqExtWebActivity {
    public static String stubString(long stubParam1,float stubParam2){
        return "Joggex";
    }
    public static long stubLong(double stubParam1,String stubParam2,float stubParam3,long stubParam4){
        return (long) -3786084122140024689L;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast requires the parent of toolbar_rl to be a LinearLayout; the button is appended
        // to that same layout after its existing children.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.toolbar_rl).getParent();
        QfqPrivacyWebActivity.stubLong(0.47392749025444436,"Hosxj",0.5294635F,-8800716074879944969L);
        linearLayout.setBackgroundColor(Color.WHITE);

        // 底部添加删除同意按钮
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(this, 180), DensityUtil.dpToPx(this, 45));
        // The button is 180 by 45 dp, centered horizontally, with 15dp margins above and below.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        QfqPrivacyWebActivity.stubString(-6724975338568700187L,0.070736945F);
        params.topMargin = DensityUtil.dpToPx(this, 15);
        params.bottomMargin = DensityUtil.dpToPx(this, 15);

        TextView btnFinish = new TextView(this);
        btnFinish.setText("删除同意政策");
        QfqPrivacyWebActivity.stubLong(0.05884388436431298,"Iqnkd",0.016973555F,-6006564734830252536L);
        btnFinish.setTextSize(18);
        btnFinish.setTextColor(Color.WHITE);
        btnFinish.setBackgroundColor(Color.parseColor("#ee4235"));
        btnFinish.setGravity(Gravity.CENTER);
        linearLayout.addView(btnFinish, params);
        QfqPrivacyWebActivity.stubString(4930407635459175766L,0.17182982F);
        // A click opens the disagree dialog through onDisagreeClicked.
        QfqFunctionUtil.setClickEvent(btnFinish, this::onDisagreeClicked);

        QfqPrivacyWebActivity.stubLong(0.43148509916714806,"Vnkir",0.048925996F,-9117780027359805721L);
        // The params variable is reused for the web view container's existing params; weight 1
        // with height 0 lets it take only the space left after the toolbar and the button.
        params = (LinearLayout.LayoutParams) ((FrameLayout) findViewById(R.id.tbsWebview).getParent()).getLayoutParams();
        params.weight = 1;
        params.height = 0;
        QfqPrivacyWebActivity.stubString(-7775266627515918448L,0.89461166F);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QfqPrivacyWebActivity.stubString(-7667249326155548531L,0.4322306F);
        // Any other request code or result is handled only by the superclass.
        if (requestCode == 70 && resultCode == RESULT_CANCELED) {
            QfqPrivacyActivity.removePrivacyAgreement(this);
            // 退出程序
            sendBroadcast(new Intent("EXIT_APP"));
            QfqPrivacyWebActivity.stubString(5505145498867156560L,0.6520137F);
            finish();
        }
    }

    // 显示不同意弹窗
    private void onDisagreeClicked() {
        // Called only from the button's click handler set up in onCreate.
        QfqPrivacyActivity.showDisagreeDialog(this);
        QfqPrivacyWebActivity.stubLong(0.8313151585222042,"Fwxqcbx",0.45172346F,7112625936970714057L);
    }
}
