// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): feed ad; its view is a placeholder that reports show when attached.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import stub.ads.AdStandIn;

public class KsFeedAd {
    private final long posId;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdShow();

        void onDislikeClicked();

        void onAdClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Only onAdShow and onAdClicked fire here, and clicks open nothing, unlike the Kuaishou SDK's
     * feed view, which also raises dislike events.
     */
    public View getFeedView(Context context) {
        View view = AdStandIn.placeholder(context, "feed " + posId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        return view;
    }
}
