/*
 * Pop-up variant fed by QfqPackPopModel. It keeps the parent's onCreate order, close countdown and
 * ad loading, and overrides only initModel and bindData. Nothing here sets topCloseTime, so it
 * stays -1 and the top close button never appears.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity.pop;

import android.view.View;

import com.adsdk.client.R;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqPopAdWindowActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqPackPopModel;

/**
 * 红包弹窗（type 2）：标题、三行文字、领取按钮和一条信息流广告
 */
public class QfqPackPopActivity extends QfqPopAdWindowActivity {

    public QfqPackPopModel packModel;

    @Override
    public int getLayoutId() {
        return R.layout.qfq_activity_pack_pop;
    }

    @Override
    public boolean initModel() {
        try {
            packModel = (QfqPackPopModel) getIntent().getSerializableExtra("ext_popwindow_model");
        } catch (Exception e) {
            packModel = null;
        }
        if (packModel == null) {
            return false;
        }
        // Task, action and channel are passed as null; only the ad code and fromUrl come from the
        // model.
        initAd(packModel.adCode, null, null, null, packModel.fromUrl);
        if (packModel.closeButton != null) {
            closeTime = packModel.closeButton.time;
            closeData = packModel.closeButton.data;
        }
        return true;
    }

    @Override
    public void bindData() {
        setText(titleTv, packModel.title);
        // text1 to text3 reuse the parent's desc, reward and extra views; empty ones are hidden.
        setText(descTv, packModel.text1);
        setText(rewardTv, packModel.text2);
        setText(extraTv, packModel.text3);
        // Only the top button is used; the bottom one is always hidden.
        bottomBtn.setVisibility(View.GONE);
        if (packModel.topButtonInfo != null) {
            bindButton(topBtn, packModel.topButtonInfo.text, packModel.topButtonInfo.data);
            // A present button is shown and sends its data when tapped, but it takes taps only
            // when able is 1; any other value disables it.
            topBtn.setEnabled(packModel.topButtonInfo.able == 1);
        } else {
            topBtn.setVisibility(View.GONE);
        }
    }
}
