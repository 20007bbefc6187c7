/*
 * Shows one feed ad on a full page for the "codeId" extra. onCreate wires the back button and
 * finishes at once when the code is empty. showAd builds a QfqAdSlot and asks BaseAd for a
 * provider that loads into ad_container, and onDestroy releases that provider. The ad callbacks
 * are empty, so a load error leaves the page open with an empty container.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.adsdk.client.R;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

import ad.device.DensityUtil;
import ad.device.DeviceInfo;
import ad.sdk.core.api.AdProvider;
import ad.sdk.core.api.BaseAd;
import app.ad.bridge.AdBridge;

/**
 * 页面广告：整页展示一条信息流广告（JS openPageAd，extra codeId）
 */
public class QfqPageAdActivity extends QfqBaseActivity {

    private AdProvider adProvider;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_page_ad);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String codeId = getIntent().getStringExtra("codeId");
        if (DeviceInfo.isEmpty(codeId)) {
            finish();
            return;
        }
        showAd(codeId);
    }

    private void showAd(String codeId) {
        // Width is the screen width minus dpToPx(32); for example, if that gives 96 on a 1080 px
        // screen, the ad is 984 px wide.
        int expressViewWidth = DensityUtil.getScreenWidth(this) - DensityUtil.dpToPx(this, 32.0F);
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(codeId)
                .adViewAcceptedSize(expressViewWidth, 0)
                .userId(AdBridge.getAdSdkInfo())
                .build();
        adProvider = BaseAd.getInstance().createFeedAd(adSlot, this);
        // createFeedAd can return null; then nothing loads and only the back button works.
        if (adProvider != null) {
            adProvider.loadAdInto((ViewGroup) findViewById(R.id.ad_container), new AdProvider.AdCallback() {
                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onError(int code, String message) {
                }
            }, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adProvider != null) {
            // Released only when a provider was created, which the early finish for an empty code
            // skips.
            adProvider.release();
        }
    }
}
