/*
 * Reports a notch when the package manager lists the Oppo screen heteromorphism system feature.
 * When it does, the notch height is the status bar height; otherwise it is 0.
 */
package app.notch.impl;

import android.view.Window;

import androidx.annotation.RequiresApi;

import app.notch.base.NotchImplBase;
import app.rom.StatusBarUtils;

public class OppoNotchImpl extends NotchImplBase {

    @RequiresApi(api = 26)
    @Override
    public boolean hasNotch(Window window) {
        // A null window reads as no notch, which also makes getNotchHeight return 0.
        if (window == null) {
            return false;
        }
        String label = getLabel();
        return window.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    @RequiresApi(api = 26)
    @Override
    public int getNotchHeight(Window window) {
        if (!hasNotch(window)) {
            String label = getLabel();
            return 0;
        }
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    public static String getLabel() {
        return "Cxvyuwtrq";
    }
}
