// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): express ad; render gives a placeholder view, showInteractionExpressAd a placeholder over the activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import stub.ads.AdStandIn;

public class TTNativeExpressAd {
    private final Context context;
    private final String codeId;
    private ExpressAdInteractionListener listener;
    private View view;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public TTNativeExpressAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** 4: download app; the stand-in opens nothing, so it is a plain (2) ad. */
    public int getInteractionType() {
        return 2;
    }

    /** The view reports show when attached, click when clicked. */
    public void render() {
        if (view == null) {
            view = AdStandIn.placeholder(context, "express " + codeId, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdShow(view, 2);
                    }
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(v, 2);
                    }
                }
            });
        }
        if (listener != null) {
            // Success is reported at once with fixed sizes and never onRenderFail, whereas the
            // real SDK renders asynchronously and reports the rendered size.
            listener.onRenderSuccess(view, -1, -2);
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        AdStandIn.showFullScreen(activity, "interaction " + codeId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(view, 2);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
