// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): splash as a fragment with a placeholder; a tap skips it, else it ends after 5 s.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import stub.ads.AdStandIn;

public class KsSplashScreenAd {
    private final long posId;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.label = "splash " + posId;
        fragment.listener = listener;
        return fragment;
    }

    public static class SplashFragment extends Fragment {
        String label = "splash";
        SplashScreenAdInteractionListener listener;
        private boolean ended;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = AdStandIn.placeholder(inflater.getContext(), label, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdShowStart();
                    }
                    AdStandIn.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            end(false);
                        }
                    }, 5000);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere counts as a skip and onAdClicked is never called, while the
                    // real splash reports taps on the ad as clicks and skips through its own skip
                    // control.
                    end(true);
                }
            });
            return view;
        }

        private void end(boolean skipped) {
            if (ended || listener == null) {
                return;
            }
            ended = true;
            if (skipped) {
                listener.onSkippedAd();
            } else {
                listener.onAdShowEnd();
            }
        }
    }
}
