/*
 * Shows a web page inside a WebView under a toolbar that a JSON page config can restyle. onCreate
 * takes the config string and the start URL from saved state or the launching intent, parses the
 * config with Gson, applies status bar, toolbar, title and button settings, then loads the URL.
 * During loading, the WebViewClient shows or hides the progress bar and the network error view,
 * remembers the last Referer header it sees, and sends that header again on http navigations.
 * Other URL schemes go to an external activity. The toolbar buttons reload the page, step back
 * through history or finish the activity.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import ran9.mxko7.nogwxijtbijqyv.R;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqPageConfig;
import ran9.mxko7.nogwxijtbijqyv.tool.view.QfqBaseWebView;
import ran9.mxko7.nogwxijtbijqyv.tool.view.QfqNetErrorView;

import ad.device.StatusBarUtil;
import ad.device.DeviceInfo;

/**
 * App扩展页面：第3方Wap页
 */
public class QfqExtWebActivity extends QfqBaseActivity {
    private QfqBaseWebView tbsWb;
    private ProgressBar tbsPgrs;
    private ImageView refreshIv;
    private TextView titleTv;
    private ImageView backIv;
    private ImageView closeIv;
    private RelativeLayout toolbarRl;

    /**
     * Written in shouldInterceptRequest and read in shouldOverrideUrlLoading, so it holds
     * whichever Referer was seen last on any intercepted request.
     */
    private String mReffer;
    /**
     * Stays null when no config string arrives; updatePageState then returns at once and the
     * layout keeps its defaults.
     */
    private QfqPageConfig model;
    private String fromUrl;
    /**
     * A field initializer runs when the activity is constructed, so this always refers to this
     * activity; the listeners below use it as their Context.
     */
    private Context context = this;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initEnterAnim();

        setContentView(R.layout.qfq_activity_ext_web);

        StatusBarUtil.setStatusBarColor2(this, getResources().getColor(R.color.qfq_colorSdkBg),0);

        initLayout();

        String pageConfigStr;
        // Saved state wins only when it contains the from-url key; in every other case both values
        // come from the intent extras.
        if (savedInstanceState != null && savedInstanceState.containsKey("ext_webView_from_url")){
            pageConfigStr = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            pageConfigStr = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }

        if (!DeviceInfo.isEmpty(pageConfigStr)){
            model = new Gson().fromJson(pageConfigStr, QfqPageConfig.class);
        }

        // This call must come after initLayout, because it writes to the views that initLayout
        // looks up.
        updatePageState(model);

        tbsWb.loadUrl(fromUrl);
    }

    private void initEnterAnim() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, 	R.anim.qfq_alpha_out);
    }

    private void initLayout() {
        tbsWb = (QfqBaseWebView) findViewById(R.id.tbsWebview);
        backIv = findViewById(R.id.back_iv);
        closeIv = findViewById(R.id.close_iv);
        titleTv = findViewById(R.id.title_tv);
        tbsPgrs = findViewById(R.id.tbsProgress);
        refreshIv = findViewById(R.id.refresh_iv);
        toolbarRl = findViewById(R.id.toolbar_rl);
        // The error view is attached before the listeners are set because the next line reads its
        // reloadButton.
        tbsWb.errorView = (QfqNetErrorView) findViewById(R.id.netErrorView);

        tbsWb.errorView.reloadButton.setOnClickListener(netErrorReloadAction());
        refreshIv.setOnClickListener(rightBtnAction());
        backIv.setOnClickListener(backBtnAction());
        closeIv.setOnClickListener(closeBtnAction());

        tbsWb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                tbsPgrs.setVisibility(View.GONE);// 加载完毕, 隐藏进度条
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                tbsPgrs.setVisibility(View.VISIBLE);// 开始加载, 显示进度条
                // A new load hides any error view left from an earlier failure; showLoadError
                // brings it back if this load also fails.
                tbsWb.errorView.setVisibility(View.GONE);// 开始加载, 隐藏网络错误布局
                super.onPageStarted(view, url, favicon);
            }

            @RequiresApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures show the error page, so a failed image or script does
                // not hide a page that otherwise loaded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    tbsWb.showLoadError(context, error.getErrorCode());
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The lookup uses the exact key "Referer", so a header stored under another letter
                // case is not captured.
                Map<String, String> headers = request.getRequestHeaders();
                if (headers.containsKey("Referer")) {
                    mReffer = headers.get("Referer");
                }
                // Passes the request to the String overload of this method; the WebView loads the
                // resource itself whenever that overload returns null.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Any URL beginning with "http", which includes "https", takes this branch.
                if (url.startsWith("http") || url.startsWith("https")) {
                    HashMap<String, String> header = new HashMap<String, String>();
                    if (!TextUtils.isEmpty(mReffer)) {
                        header.put("referer", mReffer);
                        webView.loadUrl(url, header);
                    } else {
                        webView.loadUrl(url, header);
                    }
                    return true;
                } else {
                    // Schemes such as "tel:" or "intent:" open in an external app when one can
                    // handle them. The method returns true either way, so the WebView never tries
                    // to load them itself.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(QfqExtWebActivity.this.getPackageManager()) != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        QfqExtWebActivity.this.startActivity(intent);
                    }
                    return true;
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The deprecated callback acts only below M and the newer one only from M upward,
                // so each failure shows the error view once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    tbsWb.showLoadError(context, errorCode);
                }
            }
        });

        tbsWb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
                // newProgress runs from 0 to 100. onPageFinished hides the bar separately.
                tbsPgrs.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces any title that the page config set.
                titleTv.setText(title);
            }


        });

    }

    /**
     * 点击网络错误刷新
     */
    private View.OnClickListener netErrorReloadAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tbsWb.reload();
            }
        };
    }

    /**
     * 页面右侧刷新按钮
     */
    private View.OnClickListener rightBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rotation plays on the tapped refresh icon while the page reloads.
                Animation rotation = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                view.startAnimation(rotation);
                tbsWb.reload();
            }
        };
    }

    /**
     * 点击Back键返回上级页面 或 finish Activity
     */
    private View.OnClickListener backBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back steps through the WebView's history first. The activity finishes only when
                // no history is left, and then it applies the exit transition.
                if (tbsWb.canGoBack() ) {
                    tbsWb.goBack();
                } else {
                    finish();
                    initExitAnim();
                }
            }
        };
    }

    /**
     * 点击关闭页面 finish Activity
     */
    private View.OnClickListener closeBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike back, close finishes at once no matter what history is left, and calls no
                // exit transition here.
                finish();
            }
        };
    }

    /**
     * 更新状态栏、标题
     */
    public void updatePageState(QfqPageConfig mModel){
        // Color.parseColor throws on a string it cannot parse, for example "red1". The catch
        // prints the exception, and every step after the failing one is skipped, so the toolbar
        // and buttons keep their earlier state.
        try {
            if (mModel == null) return;
            if (mModel.getStatusbar() != null && !DeviceInfo.isEmpty(mModel.getStatusbar().getStatusbarColor())){
                StatusBarUtil.setStatusBarColor2(this, Color.parseColor(mModel.getStatusbar().getStatusbarColor()),0);
            }

            if (mModel.getToolbar() != null) {
                // An empty or missing toolbar color falls back to the same default background that
                // onCreate gives the status bar.
                if (DeviceInfo.isEmpty(mModel.getToolbar().getToolbarBgColor())){
                    toolbarRl.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                } else {
                    toolbarRl.setBackgroundColor(Color.parseColor(mModel.getToolbar().getToolbarBgColor()));
                }

                // An empty title leaves titleTv as it is, so it keeps its layout visibility until
                // the WebView reports a page title.
                if (!DeviceInfo.isEmpty(mModel.getToolbar().getTitle())) {
                    titleTv.setText(mModel.getToolbar().getTitle());
                    titleTv.setVisibility(View.VISIBLE);
                }
            }

            // Hidden buttons use INVISIBLE, not GONE, so each one keeps its space in the layout.
            // When buttonInfo is null, all three buttons keep their layout defaults.
            if (mModel.getButtonInfo() != null){
                if (mModel.getButtonInfo().isHasBack()){
                    backIv.setVisibility(View.VISIBLE);
                } else {
                    backIv.setVisibility(View.INVISIBLE);
                }

                if (mModel.getButtonInfo().isHasClose()){
                    closeIv.setVisibility(View.VISIBLE);
                } else {
                    closeIv.setVisibility(View.INVISIBLE);
                }

                if (mModel.getButtonInfo().isHasRefresh()){
                    refreshIv.setVisibility(View.VISIBLE);
                } else {
                    refreshIv.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
