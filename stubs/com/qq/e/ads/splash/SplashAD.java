// Stand-in for the GDT (Tencent) ad SDK (com.qq.e): splash shown as a placeholder in the container; a tap skips it, else it ends after 5 s.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import stub.ads.AdStandIn;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;
    private boolean dismissed;

    /**
     * fetchDelay is ignored in this stub, while the SDK uses it to limit how long fetching may
     * take before it gives up with onNoAD.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * In this stub, a tap only dismisses the ad and onADClicked, onADTick and onNoAD never fire,
     * unlike the SDK.
     */
    public void fetchAndShowIn(final ViewGroup container) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 1800000);
                View view = AdStandIn.showIn(container, "splash " + posId, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                listener.onADPresent();
                listener.onADExposure();
                AdStandIn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 5000);
            }
        });
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
