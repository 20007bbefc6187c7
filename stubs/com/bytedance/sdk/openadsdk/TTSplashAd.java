// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): splash; its view is a placeholder that reports show when attached, skip on a tap, time-over after 5 s.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import stub.ads.AdStandIn;

public class TTSplashAd {
    private final Context context;
    private final String codeId;
    private AdInteractionListener listener;
    private View view;
    private boolean ended;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public TTSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the listener, while the real SDK reports app download progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        // This stub always returns 2, while the real ad reports its own interaction type.
        return 2;
    }

    public View getSplashView() {
        if (view == null) {
            view = AdStandIn.placeholder(context, "splash " + codeId, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdShow(view, 2);
                    }
                    AdStandIn.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!ended && listener != null) {
                                ended = true;
                                listener.onAdTimeOver();
                            }
                        }
                    }, 5000);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ended && listener != null) {
                        ended = true;
                        listener.onAdSkip();
                    }
                }
            });
        }
        return view;
    }
}
