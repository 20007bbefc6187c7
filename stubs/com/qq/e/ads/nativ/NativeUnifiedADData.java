// Stand-in for the GDT (Tencent) ad SDK (com.qq.e): a self-rendered native ad (text only, no images); the bound container reports exposure and clicks.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

import stub.ads.AdStandIn;

public class NativeUnifiedADData {
    /** 1: image and text (NATIVE_2IMAGE_2TEXT). */
    public static final int PATTERN_IMAGE_TEXT = 1;

    private final String posId;
    private NativeADEventListener listener;

    public NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE_TEXT;
    }

    /**
     * This stub does not use the container or the layout params; it wires only the clickable views
     * and the exposure callback.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickableViews) {
        if (clickableViews != null) {
            for (View v : clickableViews) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }
                });
            }
        }
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADExposed();
                }
            }
        });
    }

    /**
     * This does nothing here, so no video plays in the MediaView, while the real ad plays its
     * video there.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public int getPictureHeight() {
        return 0;
    }

    public int getPictureWidth() {
        return 0;
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public String getTitle() {
        return "AD " + posId;
    }

    public String getDesc() {
        return "";
    }

    public void destroy() {
        listener = null;
    }
}
