/*
 * Fallback strategy that ignores the window, even a null one, and always reports no notch and zero
 * height.
 */
package app.notch.impl;

import android.view.Window;

import app.notch.base.NotchImplBase;

/**
 * Used where no vendor or platform way is known: no notch, height 0.
 */
public class DefaultNotchImpl extends NotchImplBase {

    @Override
    public boolean hasNotch(Window window) {
        return false;
    }

    @Override
    public int getNotchHeight(Window window) {
        return 0;
    }
}
