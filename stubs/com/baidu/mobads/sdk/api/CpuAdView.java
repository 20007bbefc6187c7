// Stand-in for the Baidu content ad SDK (com.baidu.mobads): content ad view; requestData shows a placeholder and reports one impression.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import stub.ads.AdStandIn;

public class CpuAdView extends FrameLayout {
    private final String appId;
    private final int channelId;
    private final CpuAdViewInternalStatusListener listener;

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdImpression(String impressionNums);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> event);

        void onContentImpression(String impressionContentNums);

        void onContentClick();

        void onAdClick();
    }

    /**
     * The request param, with its user id and font size, is ignored in this stub.
     */
    public CpuAdView(Activity activity, String appId, int channelId, CPUWebAdRequestParam param, CpuAdViewInternalStatusListener listener) {
        super(activity);
        this.appId = appId;
        this.channelId = channelId;
        this.listener = listener;
    }

    /**
     * Only one ad impression and ad clicks are reported here; content impressions, content clicks
     * and landing-page events never come.
     */
    public void requestData() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                View view = AdStandIn.showIn(CpuAdView.this, "content " + appId + "/" + channelId, null);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }
                });
                if (listener != null) {
                    listener.onAdImpression("1");
                }
            }
        });
    }
}
