// Stand-in for the TopOn ad SDK (com.anythink): a loaded native ad (title only); the prepared view reports impression when attached and click when clicked.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

import java.util.List;

public class NativeAd {
    private final String placementId;
    private ATNativeEventExListener listener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "AD " + placementId;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<NativeAd> renderer) {
        // Always passes network firm 0, where TopOn passes the filling network's id.
        View content = renderer.createView(view.getContext(), 0);
        renderer.renderAdView(content, this);
        view.removeAllViews();
        view.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * clickViews and params are ignored: the whole container takes clicks, unlike TopOn, which
     * binds clicks to the listed views.
     */
    public void prepare(final ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams params) {
        final ATAdInfo info = new ATAdInfo(placementId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(view, info);
                }
            }
        });
        Runnable impressed = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdImpressed(view, info);
                }
            }
        };
        if (view.isAttachedToWindow()) {
            impressed.run();
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    impressed.run();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.listener = listener;
    }

    /**
     * The dislike listener is stored but never called in this stub.
     */
    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }
}
