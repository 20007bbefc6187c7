// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): self-rendered native ad; the registered container reports show and click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTNativeAd {
    protected final String codeId;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public TTNativeAd(String codeId) {
        this.codeId = codeId;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, TTNativeAd.this);
            }
        };
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
        if (creativeViews != null) {
            for (final View v : creativeViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onAdCreativeClick(view, TTNativeAd.this);
                    }
                });
            }
        }
        if (container.isAttachedToWindow()) {
            listener.onAdShow(this);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onAdShow(TTNativeAd.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public int getInteractionType() {
        // The value is fixed here, while the real ad returns its own interaction type.
        return 2;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public String getTitle() {
        // The title is made up here, while the real ad returns the creative's title.
        return "AD " + codeId;
    }

    public String getDescription() {
        return "";
    }

    /** No images: the stand-in serves no content. */
    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    /** 3: large image. */
    public int getImageMode() {
        return 3;
    }

    public Bitmap getAdLogo() {
        // No logo is returned here, though the real ad returns one.
        return null;
    }
}
