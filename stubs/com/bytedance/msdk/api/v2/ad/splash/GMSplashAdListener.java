// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): splash events.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdDismiss();

    void onAdShowFail(AdError error);

    void onAdShow();

    void onAdClicked();

    void onAdSkip();
}
