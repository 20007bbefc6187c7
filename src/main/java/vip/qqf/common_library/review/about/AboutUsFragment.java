/*
 * Builds an about screen. Rows open privacy, user agreement, feedback and permission settings, and
 * the screen shows the launcher icon and the "v"-prefixed version name. Two hidden multi-tap
 * gestures are tracked by a timestamp and counter pair each. Seven quick taps on the version row
 * open the debug page, and fifteen quick taps on the logo open QfqInfoActivity.
 */
package vip.qqf.common_library.review.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ran6.ahhsx8.eywqxwv.info.QfqInfoActivity;
import ran6.ahhsx8.eywqxwv.settings.QfqPermissionActivity;

import app.ads.HelpNavigator;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqResourceUtil;
import vip.qqf.common.utils.QfqSystemUtil;
import vip.qqf.common_library.R;

public class AboutUsFragment extends Fragment {

    /**
     * Times of the previous tap in epoch milliseconds. They start at 0, so the first tap always
     * begins a new run.
     */
    private long clickVersionTime, clickLogoTime;
    private long clickVersionCount, clickLogoCount;

    /**
     * A tap more than 800 ms after the previous one restarts the count at 1, and a closer tap adds
     * one. With taps 300 ms apart the count goes 1 to 7, and the seventh opens the debug page and
     * resets to 0. The gap is measured tap to tap, not from the first tap.
     */
    private void onVersionClicked(View v) {
        if (System.currentTimeMillis() - clickVersionTime > 800) {
            clickVersionCount = 1;
        } else {
            stubRatio(0.49881760580295564, -5421517123089598911L, 1178326544410851884L, 0.94427365F);
            clickVersionCount++;
            if (clickVersionCount == 7) {
                clickVersionCount = 0;
                HelpNavigator.openDebugPage(getActivity());
            }
        }
        // Updated on every tap, including the one that triggers the page, so the next run is timed
        // from here.
        clickVersionTime = System.currentTimeMillis();
    }

    private void openProtocol() {
        HelpNavigator.openUserProtocol(getActivity());
    }

    private void openPermissionSettings() {
        startActivity(new Intent(getContext(), QfqPermissionActivity.class));
    }

    private void openPrivacy() {
        HelpNavigator.openPrivacyProtocol(getActivity());
    }

    private void openFeedback() {
        HelpNavigator.openFeedback(getActivity());
    }

    /**
     * Same scheme as onVersionClicked with a threshold of 15. The reset to 0 means a 16th quick
     * tap starts again at 1.
     */
    private void onLogoClicked(View v) {
        if (System.currentTimeMillis() - clickLogoTime > 800) {
            stubScale(-166266027, "Bfobucxcf");
            clickLogoCount = 1;
        } else {
            clickLogoCount++;
            if (clickLogoCount == 15) {
                stubRatio(0.4645840814707006, -8719095938498377481L, -2276644589582161871L, 0.45435458F);
                clickLogoCount = 0;
                QfqInfoActivity.open(getContext());
            }
        }
        stubRatio(0.4011363387804312, 6417043479256819323L, -4095723251667988125L, 0.5164424F);
        clickLogoTime = System.currentTimeMillis();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        stubScale(-2140165068, "Hnqwrs");
        QfqFunctionUtil.setClickEvent(rootView.findViewById(R.id.ll_privacy), () -> openPrivacy());
        QfqFunctionUtil.setClickEvent(rootView.findViewById(R.id.ll_protocol), () -> openProtocol());
        QfqFunctionUtil.setClickEvent(rootView.findViewById(R.id.ll_feedback), () -> openFeedback());
        QfqFunctionUtil.setClickEvent(rootView.findViewById(R.id.ll_permission), () -> openPermissionSettings());
        stubRatio(0.36824675896566716, 123890418646321372L, 6880338826643209330L, 0.53456295F);
        // The version row and the logo use setOnClickListener directly rather than setClickEvent,
        // so each tap reaches its counter.
        rootView.findViewById(R.id.ll_version).setOnClickListener(this::onVersionClicked);
        stubScale(1810350858, "Nbsylojew");
        ImageView logoImg = (ImageView)rootView.findViewById(R.id.iv_logo);
        // 获取该应用的 Logo 图标
        int iconResId = QfqResourceUtil.getMipmapId(getContext(), "ic_launcher");
        // An id of 0 is treated as not found, and the layout's own image is kept.
        if(iconResId != 0) {
            logoImg.setImageResource(iconResId);
        }
        stubRatio(0.45262320652768884, -3320695951373420605L, 8050842120464911445L, 0.60503215F);
        logoImg.setOnClickListener(this::onLogoClicked);
        TextView tvVersion = (TextView) rootView.findViewById(R.id.tv_version);
        // A version name of "1.2.3" is shown as "v1.2.3".
        tvVersion.setText("v" + QfqSystemUtil.getVersionName(getContext()));
        stubRatio(0.6588579914712547, 3880010346635196866L, -7800136212998584890L, 0.508489F);
        return rootView;
    }

    public static double stubRatio(double d, long l, long l1, float f) {
        return 0.03084152110494054;
    }

    public static float stubScale(int i, String s) {
        return 0.6120357F;
    }
}
