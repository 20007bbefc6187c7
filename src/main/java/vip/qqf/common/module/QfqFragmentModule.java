/*
 * Module backed by a fragment that is created once on demand. init gives the module a random UUID
 * tag, and QfqFragmentUtil uses that tag to add, show and hide the fragment in the
 * "fragment_container" view of the given context. onModuleSelected ignores calls that don't change
 * the state. Otherwise it records the new state, and for action 0 it shows or hides the fragment
 * and sets status-bar transparency and font colour from config.isDarkTheme(). Actions 1 and 2, and
 * any other value, only record the selection. Call init before attachFragment or selection,
 * because both use the tag and the config.
 */
package vip.qqf.common.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

import java.util.UUID;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.utils.QfqFragmentUtil;
import vip.qqf.common.utils.QfqResourceUtil;

/**
 * fragment模组基类
 */
public abstract class QfqFragmentModule extends QfqBaseModule {
    /**
     * Built by createFragment on the first getFragment call and reused afterwards.
     */
    private Fragment fragment;
    /**
     * Null before init. It is the only link between this module and its added fragment.
     */
    private String tag;

    /**
     * May return null. Then isValid reports false and toggleFragment does nothing.
     */
    public abstract Fragment createFragment();

    @CallSuper
    public void attachFragment(Context context, boolean preload) {
        // The container is looked up by resource name in the given context. 0 means it was not
        // found, and nothing is attached.
        int containerId = QfqResourceUtil.getId(context, "fragment_container");
        if (containerId == 0) {
            return;
        }
        // With preload set, QfqFragmentUtil.preloading is used instead of add, under the same
        // container and tag.
        if (preload) {
            QfqFragmentUtil.preloading(context, containerId, getFragment(), tag);
        } else {
            QfqFragmentUtil.add(context, containerId, getFragment(), tag);
        }
    }

    public Fragment getFragment() {
        // If createFragment returns null, it is called again on every later access.
        if (fragment == null) {
            fragment = createFragment();
        }
        return fragment;
    }

    @Override
    public void init(Context context, QfqModuleConfig config) {
        super.init(context, config);
        // Each init call makes a new tag, so calling init again after the fragment was added loses
        // the tag it was added under.
        tag = UUID.randomUUID().toString();
    }

    @Override
    public boolean isValid() {
        // Calling this creates the fragment as a side effect.
        return getFragment() != null;
    }

    @Override
    public void onModuleSelected(Context context, boolean isSelected, boolean immediately) {
        // Repeated selection or deselection returns early, so the fragment is never added twice or
        // hidden again.
        if(isSelected == isShowing()){
            return;
        }
        super.onModuleSelected(context, isSelected, immediately);
        switch (config.getAction()){
            case 0:
                toggleFragment(context, isSelected);
                if(context instanceof Activity){
                    // isTransparent is always true here, so the defaultBg branch of
                    // updateStatusBarState is not reached from this call. It runs on both
                    // selection and deselection.
                    updateStatusBarState((Activity)context, true, null, config.isDarkTheme());
                }
                break;
            case 1:
            case 2:
                break;
        }
    }

    private void toggleFragment(Context context, boolean isShow) {
        Fragment fragment = getFragment();
        if (fragment == null) {
            return;
        }
        if (isShow) {
            // The first show adds the fragment. Later shows find it by tag.
            if (!fragment.isAdded()) {
                attachFragment(context, false);
            } else {
                QfqFragmentUtil.show(context, tag);
            }
        } else {
            // Hiding goes by tag and is requested even if the fragment was never added.
            QfqFragmentUtil.hide(context, tag);
        }
    }

    /**
     * Darkens a colour toward black by alpha/255 and returns it fully opaque. Example: 0xFF808080
     * with alpha 51 gives a = 0.8, so 128 becomes (int)(102.4 + 0.5) = 102, and the result is
     * 0xFF666666. An alpha of 0 returns the input unchanged, including its own alpha.
     */
    private int applyAlphaToColor(@ColorInt int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float a = 1f - (alpha / 255f);
        int red = (color >> 16) & 0xff;
        int green = (color >> 8) & 0xff;
        int blue = color & 0xff;
        int r = (int) ((red * a) + 0.5);
        int g = (int) ((green * a) + 0.5);
        int b = (int) ((blue * a) + 0.5);
        return (0xff << 24) | (r << 16) | (g << 8) | b;
    }

    private void updateStatusBarState(Activity activity, boolean isTransparent, String defaultBg, boolean isBlackFont) {
        if (activity != null) {
            // The translucent flag is cleared and the bar-background flag is added so that
            // setStatusBarColor takes effect.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (isTransparent) {
                if (isBlackFont) {
                    // The light-status-bar flag draws dark status-bar icons. Layout fullscreen
                    // with stable lets content extend under the transparent bar.
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    );
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    );
                }
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else if (!TextUtils.isEmpty(defaultBg)) {
                // Color.parseColor accepts forms such as "#RRGGBB" and throws
                // IllegalArgumentException for strings it cannot parse.
                activity.getWindow().setStatusBarColor(applyAlphaToColor(Color.parseColor(defaultBg), 0));
            }
        }
    }
}
