/*
 * Contract each notch strategy fulfils: whether a window has a notch, and its height.
 */
package app.notch.base;

import android.view.Window;

/**
 * One way of finding the notch of a window.
 */
public interface NotchStrategy {

    boolean hasNotch(Window window);

    int getNotchHeight(Window window);
}
