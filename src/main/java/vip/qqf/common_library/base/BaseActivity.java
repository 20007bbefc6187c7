/*
 * Template activity: subclasses supply a layout and an init step, and onCreate sets the status bar
 * color, inflates the layout, wires the shared toolbar, then calls init. The layout must contain
 * the toolbarRoot, toolbar and toolbar_title views that initCommonView looks up. Optional hooks
 * set the page title, the back button and a solid or gradient page background, and the toolbar
 * navigation can be changed later through setBackVisible.
 */
package vip.qqf.common_library.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.GradientUtil;

import vip.qqf.common_library.R;

public abstract class BaseActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView tvTitle;

    
    public abstract int getLayoutId();

    
    public abstract void init();

    
    /**
     * Default color for both the status bar and the toolbar background.
     */
    public int getStatusColor() {
        return getResources().getColor(R.color.main_theme_color);
    }

    
    /**
     * null or empty keeps the layout's background; one color gives a solid fill, two or more a
     * gradient.
     */
    public int[] getBackgroundColors() {
        return null;
    }

    
    public String getPageTitle() {
        return null;
    }

    
    public boolean showBackBtn() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // translucent status cleared, so both flags are set first.
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getStatusColor());
        }
        super.onCreate(savedInstanceState);

        // initCommonView must follow setContentView because it finds views in the new layout; init
        // runs last so subclasses see a ready toolbar.
        setContentView(getLayoutId());

        initCommonView();
        init();
    }
    //标题栏与页面背景
    private void initCommonView() {
        findViewById(R.id.toolbarRoot).setBackgroundColor(getStatusColor());
        toolbar = findViewById(R.id.toolbar);
        if(showBackBtn()){
            showToolbarNavigationIcon();
        }

        tvTitle = findViewById(R.id.toolbar_title);
        // A null or empty title leaves whatever text the layout gives toolbar_title.
        if (!TextUtils.isEmpty(getPageTitle())) {
            tvTitle.setText(getPageTitle());
        }

        int[] backgroundColors = getBackgroundColors();
        if (backgroundColors != null && backgroundColors.length > 0) {
            View contentView = findViewById(android.R.id.content);
            if (backgroundColors.length == 1) {
                contentView.setBackgroundColor(backgroundColors[0]);
            } else {
                Drawable drawable = GradientUtil.createGradient(backgroundColors);
                contentView.setBackground(drawable);
            }
            if (getWindow() != null) {
                // The status bar takes the first background color, overriding getStatusColor:
                // {red, blue} gives a red status bar over a red-to-blue content gradient.
                getWindow().setStatusBarColor(backgroundColors[0]);
            }
        }
        
    }


    private void onBackClick(View view) {
        finish();
    }
    /**
     * Uses toolbar without a null check, so it must be called after onCreate has run
     * initCommonView.
     */
    public void setBackVisible(boolean isShow) {
        if (isShow) {
            toolbar.setNavigationIcon(R.mipmap.ic_back);
            toolbar.setNavigationOnClickListener(view -> onCloseClick(view));
        } else {
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Like setBackVisible(boolean), but the caller's listener replaces the default finish on tap.
     */
    public void setBackVisible(boolean isShowBack, View.OnClickListener listener) {
        if (isShowBack) {
            toolbar.setNavigationIcon(R.mipmap.ic_back);
            toolbar.setNavigationOnClickListener(listener);
        } else {
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
        }
    }


    public void showToolbarNavigationIcon() {
        // Guards against a layout without a toolbar view, where toolbar is null.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.ic_back);
            toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        }
    }
}
