/*
 * Only the layout differs; it must contain every view id initView looks up.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity.pop;

import com.adsdk.client.R;

/**
 * 领取弹窗（type 4、5），数据和行为同 QfqPackPopActivity
 */
public class QfqTakePopActivity extends QfqPackPopActivity {

    @Override
    public int getLayoutId() {
        return R.layout.qfq_activity_take_pop;
    }
}
