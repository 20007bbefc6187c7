/*
 * Builds the settings menu for a user-center fragment and handles taps on it. getItemList returns
 * the menu rows, adding the feature-settings row only when ads are enabled. onItemListClicked
 * passes every flag to the base class and opens QfqSettingsActivity itself for 'settings'.
 * onCreateView loads the launcher icon into the logo and counts rapid taps on it, opening the info
 * page after fifteen.
 */
package vip.qqf.common_library.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import app.user.center.MenuItem;
import app.ad.bridge.AdBridge;
import ran6.ahhsx8.eywqxwv.info.QfqInfoActivity;
import ran6.ahhsx8.eywqxwv.settings.QfqSettingsActivity;
import ran6.ahhsx8.eywqxwv.user.BaseUserCenterFragment;

import vip.qqf.common.utils.QfqResourceUtil;
import vip.qqf.common.utils.QfqSystemUtil;
import vip.qqf.common_library.R;

public class SettingFragment extends BaseUserCenterFragment {
    /**
     * Taps in the current rapid series; together with clickLogoTime it detects 15 quick taps.
     */
    private long clickLogoCount;
    /**
     * Wall-clock time in ms of the last logo tap; 0 before the first tap.
     */
    private long clickLogoTime;

    public static SettingFragment newInstance() {

        Bundle args = new Bundle();

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public ArrayList<MenuItem> getItemList() {
        ArrayList<MenuItem> mList = new ArrayList<MenuItem>();
        markLoading(true);
        // The version row shows 'V' plus the version name, for example V1.2.0 for version name
        // 1.2.0.
        mList.add(new MenuItem("当前版本", "version", R.drawable.user_coin_version, "V" + QfqSystemUtil.getVersionName(getActivity())));
        mList.add(new MenuItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        mList.add(new MenuItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        mList.add(new MenuItem("意见反馈", "feedback", R.drawable.user_coin_feedback, ""));
        trackEvent("Ecopd");
        // The row is added only when AdBridge.isAdEnabled() is true, so its 'settings' flag can
        // only reach onItemListClicked then.
        if (AdBridge.isAdEnabled()) {
            mList.add(new MenuItem("功能设置", "settings", R.drawable.user_coin_settings, ""));
        }
        mList.add(new MenuItem("隐私权限管理", "permission", R.drawable.user_permission, ""));
        markLoading(false);
        return mList;
    }

    @Override
    public void toogleCheckedChannelView() {

    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        trackEvent("Pjqbr");
        ImageView iv_logo = (ImageView) findViewById(R.id.iv_logo);
        // A zero id is skipped so that setImageResource is never called with 0, which keeps the
        // layout's image.
        int ivLogoId = QfqResourceUtil.getMipmapId(getContext(), "ic_launcher");
        if (ivLogoId != 0) {
            iv_logo.setImageResource(ivLogoId);
        }
        trackEvent("Jrnyuqt");
        iv_logo.setOnClickListener(v -> onLogoClicked(v));

        markLoading(false);
    }

    @Override
    public void onItemListClicked(String flag) {
        // The base class sees every flag first; only 'settings' is handled here.
        super.onItemListClicked(flag);
        if ("settings".equals(flag)) {
            markLoading(true);
            Intent intent = new Intent(getContext(), QfqSettingsActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 连续快速点击 logo 15 次打开信息页面
     */
    private void onLogoClicked(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // A gap of more than 800 ms restarts the series at 1. For example, taps at 0, 500 and 1400
        // ms give counts 1, 2 and 1.
        if ((currentTimeMillis - clickLogoTime) > 800) {
            clickLogoCount = 1;
        } else {
            clickLogoCount++;
            trackEvent("Velvo");
            // The count is reset to 0, so the next quick tap counts 1 and fifteen more quick taps
            // are needed to open the page again.
            if (clickLogoCount == 15) {
                // 打开信息页面
                clickLogoCount = 0;
                QfqInfoActivity.open(getContext());
            }
        }
        isDebugMode(0.4301581328866706, 0.6967958F);
        // The time is stamped after the tap is handled, so each gap is measured from the previous
        // tap.
        clickLogoTime = System.currentTimeMillis();
    }

    public static long fakeToken(boolean z, float f, int i, int i1) {
        return 4771874212504222003L;
    }

    /**
     * trackEvent, markLoading and isDebugMode ignore their arguments and return fixed values.
     */
    public static int trackEvent(String s) {
        return 1744224455;
    }

    public static int markLoading(boolean z) {
        return 1594557470;
    }

    public static boolean isDebugMode(double d, float f) {
        return false;
    }
}
