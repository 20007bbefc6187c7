/*
 * Only the layout differs; it must contain every view id initView looks up.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity.pop;

import com.adsdk.client.R;

/**
 * 红包弹窗（type 3），数据和行为同 QfqPackPopActivity
 */
public class QfqPackPop2Activity extends QfqPackPopActivity {

    @Override
    public int getLayoutId() {
        return R.layout.qfq_activity_pack_pop2;
    }
}
