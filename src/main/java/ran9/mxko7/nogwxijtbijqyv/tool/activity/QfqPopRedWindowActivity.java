/*
 * Only the layout differs; it must contain every view id initView looks up.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity;

import com.adsdk.client.R;

/**
 * 红包样式的弹窗广告页，数据和行为同 QfqPopAdWindowActivity
 */
public class QfqPopRedWindowActivity extends QfqPopAdWindowActivity {

    @Override
    public int getLayoutId() {
        return R.layout.qfq_activity_pop_red_window;
    }
}
