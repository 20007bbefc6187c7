/*
 * Shows one web page in a WebView with a configurable toolbar or status bar, two JavaScript bridge
 * objects, a file chooser and local broadcast receivers that pass results back into the page.
 * onCreate reads the target URL and a JSON page config from saved state, from intent extras, or
 * from a parcelable config turned into JSON by toPageConfig. It then picks one of two layouts,
 * applies the config in updatePageState, registers receivers and pending-callback listeners keyed
 * by an MD5 of the URL, and loads the URL. Calls from the page, such as ready, state updates and
 * video ad events, come back through the WebViewHost/WebHostCallback methods and are answered by
 * loading javascript: URLs. Teardown runs through finishAction and onDestroy, which share
 * hasFinished so that listener removal happens only once.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import app.web.sdk.R;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.dialog.QfqVideoDialog1Activity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.dialog.QfqVideoDialog2Activity;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqPageConfig;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqWebViewConfig;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqPullVideoDialog2Model;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqPullVideoDialogModel;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqRunningInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.receive.callback.CallbackReceive;
import ran9.mxko7.nogwxijtbijqyv.tool.view.QfqBaseWebView;

import ui.widget.loading.LoadingDrawable;

import app.ads.init.AdSdkManager;
import ad.bridge.WebHostCallback;
import app.ad.bridge.AdBridge;
import ad.bridge.WebViewHost;
import app.jsbridge.JsBridge;
import app.jsbridge.WebJsBridge;
import ad.splash.JsVideoAdBridge;
import ad.splash.MainThreadDelayer;
import ad.splash.PendingCallbackManager;
import ad.device.DeviceInfo;
import ad.device.GsonUtil;
import ad.device.SignUtil;
import ad.device.ToastUtil;
import ad.device.UsageAccessChecker;

/**
 * The activity passes itself as the host to both bridge objects in onCreate, so the interface
 * methods below are how the page's scripts reach this screen.
 */
public class QfqWebViewActivity extends QfqBaseActivity implements WebViewHost,WebHostCallback {
    /**
     * Exposed to the page as window.QFQ2019, and also handed to CallbackReceive so the broadcast
     * receivers can reach the page through it.
     */
    private WebJsBridge    event;
    /**
     * Exposed to the page as window.QFQ; pullVideoWithDialog also uses it to show a video ad after
     * a delay.
     */
    private JsBridge       coEvent;
    private Context        context;
    /**
     * Parsed from JSON. It stays null when no config was supplied; then the back button does
     * nothing, onKeyDown falls through to super and updatePageState is a no-op.
     */
    private QfqPageConfig  model;

    /**
     * Stored by checkIsAppRunning so the same check can run again when request code 17 returns to
     * onActivityResult.
     */
    private QfqRunningInfo runningInfo;
    //扩展属性
    private String         fromUrl, mNotificationName, mReffer;


    private ImageView                              backIv, closeIv,refreshIv,loadingIv;
    private TextView                               titleTv;
    private RelativeLayout                         toolbarRl;
    private QfqBaseWebView webView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Pending single-Uri chooser callback for the legacy openFileChooser path; it is cleared after
     * it is answered so the WebView is never answered twice.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-Uri chooser callback from onShowFileChooser; onActivityResultAboveL answers it
     * and then clears it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code that ties the image chooser result back to the two upload callbacks.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    private CallbackReceive.DownloadReceiver  downloadReceiver;
    private CallbackReceive.WxShareResultReceiver wxShareResultReceiver;
    private CallbackReceive.WallpaperReceiver wallpaperReceiver;
    /**
     * Set once by onQfqReady. Until then onResume does not call the page's onShow(), so the page
     * is never notified before it has signalled it is ready.
     */
    private boolean pageReady = false;

    /**
     * Created lazily the first time the loader is shown, then reused for every later page start.
     */
    private LoadingDrawable animationDrawable;
    /**
     * Runs delayed work: the automatic loader hide and the delayed video ad in
     * pullVideoWithDialog.
     */
    private MainThreadDelayer handler;

    @Nullable
    @Override
    public Activity getWebViewModuleActivity() {
        return this;
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public Fragment getCurrentFragment() {
        // Always null: the page is hosted directly in this activity, not in a fragment.
        return null;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * 后退事件
     */
    private View.OnClickListener backBtnAction() {
        // The back button walks WebView history first. At the history root it either hands control
        // to the page's onBack() when hasInterceptBackBtn is set, or closes the activity. Without
        // buttonInfo it does the same but never calls the page.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no page config at all, the click does nothing.
                if(model != null){
                    if(model.getButtonInfo() != null){
                        // At the history root with hasInterceptBackBtn set, the activity stays
                        // open and the page's onBack() decides what happens.
                        if(webView.canGoBack()){
                            webView.goBack();
                        }else{
                            //通知js
                            if(model.getButtonInfo().isHasInterceptBackBtn()){
                                //通知js后退事件
                                webView.loadUrl("javascript:onBack()");
                            }else{
                                finishAction();//销毁窗口
                                initExitAnim();
                            }
                        }
                    }else{
                        if(webView.canGoBack()){
                            webView.goBack();
                        }else{
                            finishAction();//销毁窗口
                            initExitAnim();
                        }
                    }
                }
            }
        };
    }

    /**
     * 关闭事件
     */
    private View.OnClickListener closeBtnAction() {
        // Closes the activity at once, even when the page still has history.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAction();//销毁窗口
                initExitAnim();
            }
        };
    }

    /**
     * 刷新
     */
    private View.OnClickListener rightBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the icon once for feedback, then reloads the current page.
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate));
                webView.reload();
            }
        };
    }

    /**
     * 显示==隐藏加载显示
     */
    private void setLoadingDisplay(int status) {
        // Each show starts the animation and schedules its own hide 5000 ms later, so the loader
        // disappears within 5 s even if no finish callback hides it. The earlier timer still fires
        // after a re-show: shown at t=0 and again at t=4 s, the loader is hidden at t=5 s.
        try {
            loadingIv.setVisibility(status);
            if (loadingIv.getVisibility() == View.VISIBLE) {//显示
                if (animationDrawable == null) {
                    animationDrawable = new LoadingDrawable(getResources(), R.drawable.qfq_loading);
                }
                loadingIv.setImageDrawable(animationDrawable);
                animationDrawable.start();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The hide is posted through runOnUiThread, so the view change happens on
                        // the UI thread whatever thread the delayer runs on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingDisplay(View.GONE);
                            }
                        });
                    }
                },5000);
            } else {//隐藏
                animationDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新按钮
     */
    private View.OnClickListener netErrorReloadAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button on the network error view reloads the page that failed.
                webView.reload();
            }
        };
    }

    /**
     * 关闭窗口
     */
    private void finishAction() {
        // JavaScript is turned off and the listeners are removed on the first call only, so the
        // page can run no further script through the bridges while closing. finish() is still
        // called on every call.
        if (!hasFinished) {
            hasFinished = true;
            webView.getSettings().setJavaScriptEnabled(false);
            removeListener();
        }
        finish();
    }

    /**
     * Shared with onDestroy, which removes the listeners only when finishAction has not already
     * done so.
     */
    private boolean hasFinished = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The bridges and handler are created before anything else, because initLayout registers
        // the bridges and setLoadingDisplay uses the handler.
        super.onCreate(savedInstanceState);
        context = this;
        event = new WebJsBridge(this);
        coEvent = new JsBridge(this);
        handler = new MainThreadDelayer();

        initModel(savedInstanceState);

        // With no URL from any source, the activity closes before any layout is inflated.
        if(DeviceInfo.isEmpty(fromUrl)){
            finish();
            return;
        }

        initEnterAnim();
        initContentView();
        initLayout();
        // The config is applied before the page loads, so the toolbar, buttons and status bar are
        // already in their final state when loading starts.
        updatePageState(model);

        // finish() does not return, so the rest of onCreate still runs. onDestroy later
        // unregisters what was registered here.
        if (savedInstanceState != null) {//重建页面时若没有token则直接关闭
            if (AdSdkManager.getInstance().getToken2() == null) {
                finish();
            }
        }
        
        // The receivers, callback listeners and page load all need webView and event from the
        // steps above.
        initReceiver();
        registerMessageListener();
        loadUrl();

    }

    /**
     * Saved state wins only when it holds the from-URL key; otherwise both values come from the
     * intent. The parcelable ext_webView_model is then read from the intent in either case and
     * only fills values that are still empty. Example: extras with a from URL of B and a model
     * whose URL is A give fromUrl B, and the page config is built from the model only if no
     * pageconfig extra was given.
     */
    private void initModel(@Nullable Bundle savedInstanceState) {
        String pageconfig = null;
        if (savedInstanceState != null && savedInstanceState.containsKey("ext_webView_from_url")) {
            pageconfig = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            pageconfig = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }
        //只带 ext_webView_model 打开时，从中取网址和标题栏配置
        QfqWebViewConfig webViewConfig = getIntent().getParcelableExtra("ext_webView_model");
        if (webViewConfig != null) {
            if (DeviceInfo.isEmpty(fromUrl)) {
                fromUrl = webViewConfig.getUrl();
            }
            if (DeviceInfo.isEmpty(pageconfig)) {
                pageconfig = toPageConfig(webViewConfig);
            }
        }


        // The model stays null when no config string came from any source.
        if (!DeviceInfo.isEmpty(pageconfig)) {
            model = new Gson().fromJson(pageconfig, QfqPageConfig.class);
        }
    }

    /**
     * QfqWebViewConfig 转为页面配置JSON：toolbarStatus 为 1 时带标题栏
     */
    public static String toPageConfig(QfqWebViewConfig config) {
        JSONObject page = new JSONObject();
        try {
            JSONObject buttonInfo = new JSONObject();
            buttonInfo.put("hasBack", config.isHasBack());
            buttonInfo.put("hasClose", config.isHasClose());
            buttonInfo.put("hasRefresh", config.isHasRefresh());
            buttonInfo.put("hasInterceptBackBtn", config.isHasInterceptBackBtn());
            page.put("buttonInfo", buttonInfo);
            if (config.getToolbarStatus() == 1) {
                JSONObject toolbar = new JSONObject();
                toolbar.put("title", config.getTitle());
                toolbar.put("toolbarStatus", config.getToolbarStatus());
                toolbar.put("toolbarBgColor", config.getStatusBarColor());
                page.put("toolbar", toolbar);
            }
        } catch (Exception e) {
        }
        return page.toString();
    }

    /**
     * 初始化进入动画
     */
    private void initEnterAnim() {
        // Slides this activity in from the right while the previous screen fades.
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    private void initContentView() {
        // A toolbar object in the config selects the layout with a toolbar; without a config or
        // toolbar the other layout is used.
        if (model != null && model.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2);
        } else {
            setContentView(R.layout.qfq_activity_broswer);
        }
    }

    /**
     * 初始化视图
     */
    private void initLayout() {
        // Both layouts must contain all of these ids, because the views are used below without
        // null checks.
        toolbarRl = findViewById(R.id.toolbar_rl);
        webView = findViewById(R.id.tbsWebview);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        // Pull to refresh starts disabled; only the no-toolbar branch of updatePageState can turn
        // it on.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
        backIv = findViewById(R.id.back_iv);
        closeIv = findViewById(R.id.close_iv);
        titleTv = findViewById(R.id.title_tv);
        refreshIv = findViewById(R.id.refresh_iv);
        loadingIv = findViewById(R.id.loadingIv);
        // The error view is attached before its reload button is wired on the next lines and
        // before any load can call showLoadError.
        webView.errorView = findViewById(R.id.netErrorView);

        backIv.setOnClickListener(backBtnAction());
        closeIv.setOnClickListener(closeBtnAction());
        refreshIv.setOnClickListener(rightBtnAction());
        webView.errorView.reloadButton.setOnClickListener(netErrorReloadAction());

        //初始化 webview事件
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // http(s) links are reloaded inside this WebView with the last intercepted
                // Referer, or with an empty header map when none has been seen. Returning true
                // stops the WebView from navigating by itself.
                if(url.startsWith("http") || url.startsWith("https")){
                    Map<String ,String > refHashMap = new HashMap<>();
                    if(!TextUtils.isEmpty(mReffer)){
                        refHashMap.put("referer",mReffer);
                        webView.loadUrl(url,refHashMap);
                    }else{
                        webView.loadUrl(url,refHashMap);
                    }
                }else{
                    //在这个界面跳转schema
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    if (intent.resolveActivity(getPackageManager()) == null) {
                        ToastUtil.showToast(QfqWebViewActivity.this,"应用未安装");
                        return true;
                    }
                    // NEW_TASK lets the target app open in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                }
                return true;
            }
            @Override
            public void onPageStarted(WebView webview, String url, Bitmap facIcon) {
                // Every page start shows the loader and clears an error view left over from an
                // earlier failure.
                setLoadingDisplay(View.VISIBLE);
                webView.errorView.setVisibility(View.GONE);

                super.onPageStarted(webview, url, facIcon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load; no path here lets it proceed.
                handler.cancel();
            }


            @Override
            public void onPageFinished(WebView webView, String s) {
                // Page end hides the loader and stops the pull-to-refresh spinner, which is how a
                // refresh started in onRefresh ends visually.
                setLoadingDisplay(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(webView, s);
            }

            @TargetApi(21)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }


            /**
             * 失败回调 当网络不可用或者 无法打开指定的url时会回调此方法
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // On API 23 and up, only main-frame failures show the error view, so a failed
                // image or script does not cover the page. The version checks in the two overloads
                // keep each device to one path, so a main-frame failure shows the error view once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    webView.showLoadError(context, error.getErrorCode());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Below API 23 this legacy overload is the only one the WebView calls, so it
                // handles every reported failure there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    webView.showLoadError(context, errorCode);
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest req) {
                // This runs on a WebView worker thread for every resource, not only navigations,
                // so mReffer holds the Referer of the most recent request of any kind. The header
                // lookup is case-sensitive.
                String url = req.getUrl().toString();
                Map<String, String> hashMap = req.getRequestHeaders();
                if (hashMap.containsKey("Referer")) {
                    mReffer = hashMap.get("Referer");
                }
                return super.shouldInterceptRequest(view, req);
            }
        });

        //初始化进度条
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // Returning true promises the WebView an answer. onActivityResultAboveL always gives
            // one, with null on cancel.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            // These have no @Override; they match the method names older WebView versions look for
            // on the chrome client, and they store the single-Uri callback.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }
        });

        initJsEvent();
    }

    public void initJsEvent() {
        // Both bridge objects are reachable from every page loaded in this WebView, including
        // pages reached through in-page links.
        webView.addJavascriptInterface(coEvent, "QFQ");//js调用java方法 名为 QFQ,js在使用的时候使用 window.QFQ, 在使用QFQ的方法则为 window.QFQ.方法名
        webView.addJavascriptInterface(event, "QFQ2019");//js调用java方法 名为 QFQ2019,js在使用的时候使用 window.QFQ2019, 在使用QFQ的方法则为 window.QFQ2019.方法名
    }

    private void loadUrl() {
        webView.loadUrl(fromUrl);
    }

    /**
     * 注册Receiver
     */
    private void initReceiver() {
        // One CallbackReceive holds webView and event, and all three receivers are its inner
        // instances. Because they use LocalBroadcastManager, only broadcasts sent inside this
        // process reach them.
        CallbackReceive callbackReceive = new CallbackReceive(this.webView, this.event);
        downloadReceiver = callbackReceive.new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, intentFilter);

        wxShareResultReceiver = callbackReceive.new WxShareResultReceiver();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareResultReceiver, intentFilter2);

        wallpaperReceiver = callbackReceive.new WallpaperReceiver();
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, intentFilter3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // When neither callback is pending, the result is ignored. A cancel or a missing Intent
        // yields null, which still releases the WebView's chooser.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // This single Uri is used only by the legacy callback; the multi-Uri callback reads
            // the Intent itself and takes priority.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == 17) {//预先检查系统正在运行程序
            checkIsAppRunning(runningInfo);
        }
    }


    /**
     * Stores the info first so that a later return with request code 17 can repeat the same check.
     */
    public void checkIsAppRunning(QfqRunningInfo runningInfo) {
        this.runningInfo = runningInfo;
        UsageAccessChecker.checkAppRunning(runningInfo, this);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // ClipData gives one Uri per picked item, but a non-null data string then replaces them
        // with a single Uri. Example: three images in ClipData and no data string give three Uris;
        // a pick that sets both gives one Uri; a cancel gives null.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Even null is delivered: the page's file input accepts a new pick only after its pending
        // callback is answered.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    private void openImageChooserActivity() {
        // Only images are offered, wrapped in a system chooser so the user can pick the source
        // app.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * 销毁事件
     */
    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before being stopped and destroyed, and its
        // JavaScript is turned off so no more bridge calls run during teardown.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        if (downloadReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        if (wxShareResultReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxShareResultReceiver);
        if (wallpaperReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        // Covers closes that skipped finishAction, such as the early finish() calls in onCreate,
        // so the pending callbacks are still removed.
        if (!hasFinished) {
            removeListener();
        }

        super.onDestroy();
    }

    /**
     * 点击底部回退按钮事件
     */
    @Override
    public void onBackPressed() {
        // Reached only when onKeyDown passes the back key to super, that is, with no config or no
        // buttonInfo. Back then closes the activity without stepping through WebView history.
        finishAction();//销毁窗口
    }

    /**
     * 返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With hasInterceptBackBtn set, every key press that reaches this method is consumed and
        // sent to the page as onBack(); the key code is not checked in that branch.
        if (model != null) {
            if (model.getButtonInfo() != null) {
                if (model.getButtonInfo().isHasInterceptBackBtn()) {
                    //通知js
                    webView.loadUrl("javascript:onBack()");
                    return true;
                } else {
                    // Without interception, back steps through WebView history and closes the
                    // activity at the root. Other keys go to super.
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();// 返回前一个页面
                        return true;
                    }

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finishAction();//销毁窗口
                        initExitAnim();
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 更新面板状态
     */
    @Override
    public void updatePageState(String markJson) {
        // May be called from a bridge off the UI thread. The JSON is parsed at once into the model
        // field, which also changes back-key handling, and then applied on the UI thread. An empty
        // string is ignored. Example: {"buttonInfo":{"hasClose":true}} has no toolbar, so it goes
        // through the no-toolbar branch.
        if (DeviceInfo.isEmpty(markJson))
            return;

        model = new Gson().fromJson(markJson, QfqPageConfig.class);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePageState(model);
            }
        });
    }


    /**
     * 更新窗口状态
     */
    public void updatePageState(QfqPageConfig model) {
        // A null config leaves the views as they are.
        if (model == null) {

            return;
        }
        try {
            // Color.parseColor throws on a malformed value such as ee4235 without the #. The outer
            // catch then skips the rest of the update, so the title and buttons keep their
            // previous state.
            if (model.getToolbar() != null) {//有标题栏模式
                if (DeviceInfo.isEmpty(model.getToolbar().getToolbarBgColor())) {
                    toolbarRl.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                } else {
                    toolbarRl.setBackgroundColor(Color.parseColor(model.getToolbar().getToolbarBgColor()));
                }

                //设置标题名
                if (!DeviceInfo.isEmpty(model.getToolbar().getTitle())) {//标题存在
                    titleTv.setText(model.getToolbar().getTitle());
                    titleTv.setVisibility(View.VISIBLE);
                } else {//标题不存在
                    titleTv.setVisibility(View.GONE);
                }

                // The status bar follows the toolbar color, or #ee4235 when none is set.
                if (DeviceInfo.isEmpty(model.getToolbar().getToolbarBgColor())) {
                    DeviceInfo.setStatusBarStyle(this, false, "#ee4235", false);
                } else {
                    DeviceInfo.setStatusBarStyle(this, false, model.getToolbar().getToolbarBgColor(), false);
                }

                //设置按钮是否有效
                if (model.getButtonInfo() != null) {
                    // In toolbar mode, hidden buttons are INVISIBLE and keep their space, so the
                    // title does not shift; the no-toolbar branch uses GONE.
                    if (model.getButtonInfo().isHasBack()) {//后退按钮
                        backIv.setVisibility(View.VISIBLE);
                    } else {
                        backIv.setVisibility(View.INVISIBLE);
                    }

                    if (model.getButtonInfo().isHasClose()) {//关闭按钮
                        closeIv.setVisibility(View.VISIBLE);
                    } else {
                        closeIv.setVisibility(View.INVISIBLE);
                    }

                    if (model.getButtonInfo().isHasRefresh()) {//刷新按钮
                        refreshIv.setVisibility(View.VISIBLE);
                    } else {
                        refreshIv.setVisibility(View.INVISIBLE);
                    }

                    // In toolbar mode, pull to refresh is always switched off.
                    if (swipeRefreshLayout != null) {//是否有下拉刷新
                        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                    }
                }
            } else {//无标题栏模式
                if (model.getStatusbar() != null) {//处理状态栏
                    FrameLayout.LayoutParams toolbarRlLp;
                    // Immersive mode draws the page under the status bar and pushes the toolbar
                    // down by a top margin. The margin comes from AdBridge.getWindowState or
                    // getWindowFlags, depending on AdBridge.isWindowDisplayed. The cast requires
                    // toolbarRl's parent to be a FrameLayout; otherwise the catch ends the update.
                    if (model.getStatusbar().isPenetrable()) {//沉浸式
                        DeviceInfo.setStatusBarStyle(this, true, null, model.getStatusbar().isDark());//开启沉浸式
                        toolbarRlLp = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
                        int margin;
                        if (AdBridge.isWindowDisplayed(this)) {
                            margin = AdBridge.getWindowState(this);
                        } else {
                            margin = AdBridge.getWindowFlags(this);
                        }
                        toolbarRlLp.topMargin = margin;
                        toolbarRl.setLayoutParams(toolbarRlLp);

                    } else {//非沉浸式
                        // The color is optional. The margin is reset to 0 so that a config
                        // switching back from immersive mode undoes the earlier offset.
                        if (!DeviceInfo.isEmpty(model.getStatusbar().getStatusbarColor())) {//设置状态栏颜色
                            DeviceInfo.setStatusBarStyle(this, false, model.getStatusbar().getStatusbarColor(), false);
                        }
                        toolbarRlLp = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
                        toolbarRlLp.topMargin = 0;
                        toolbarRl.setLayoutParams(toolbarRlLp);
                    }
                }

                //设置按钮是否有效
                if (model.getButtonInfo() != null) {
                    if (model.getButtonInfo().isHasBack()) {//后退按钮
                        backIv.setVisibility(View.VISIBLE);
                    } else {
                        backIv.setVisibility(View.GONE);
                    }

                    if (model.getButtonInfo().isHasClose()) {//关闭按钮
                        closeIv.setVisibility(View.VISIBLE);
                    } else {
                        closeIv.setVisibility(View.GONE);
                    }
                    if (model.getButtonInfo().isHasRefresh()) {//刷新按钮
                        refreshIv.setVisibility(View.VISIBLE);
                    } else {
                        refreshIv.setVisibility(View.GONE);
                    }

                    if (swipeRefreshLayout != null) {//是否有下拉刷新

                        // A pull calls the page's QFQ.pullToRefreshWeb() instead of reloading, and
                        // the spinner is cleared in onPageFinished.
                        if (model.getButtonInfo().hasPullToRefresh()) {//是否可以刷新
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                }
                            });
                        } else {
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 层级回调
     */
    @Override
    public void callbackAction(String callbackName, int privateCode) {
        // The code is placed as a string argument and the name is inserted as is. Example:
        // callbackAction("cb", 7) loads javascript:cb('7').
        final String javascriptCmd = "javascript:" + callbackName + "('" + privateCode + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(javascriptCmd);
            }
        });
    }


    /**
     * 跳WebView
     */
    public static void startActivity(Activity activity, QfqWebViewConfig config) {
        // Builds a fixed config with the toolbar shown, only the back button, a blank title when
        // the given one is blank and a #ee4235 bar. The URL goes both into the model and into the
        // from-URL extra, and initModel prefers the extra.
        Intent intent = new Intent();
        QfqWebViewConfig webViewModel = new QfqWebViewConfig
                .Builder()
                .title(GsonUtil.isBlank(config.getTitle()) ? "" : config.getTitle())
                .url(config.getUrl())
                .orientation(1)
                .hasRefresh(false)
                .hasBack(true)
                .hasClose(false)
                .toolbarStatus(1)
                .statusBarColor("#ee4235")
                .build();
        intent.putExtra("ext_webView_model", webViewModel);
        intent.putExtra("ext_webView_from_url", config.getUrl());
        intent.setClass(activity, QfqWebViewActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onResume() {
        // Resumes the WebView, and once the page is ready notifies it through onShow() on every
        // return to this screen.
        super.onResume();
        if (webView != null) {
            webView.onResume();

            if (pageReady) {
                webView.loadUrl("javascript:onShow()");
            }
        }


    }

    @Override
    public void onQfqReady() {
        // Only the first ready signal counts. It sends onShow() once at once, through the UI
        // thread because the call arrives from a bridge.
        if (pageReady) {
            return;
        }

        pageReady = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:onShow()");
            }
        });
    }

    /**
     * Video ad results are forwarded through JsVideoAdBridge with this activity's WebView as the
     * target.
     */
    @Override
    public void onVideoAdClose(String adCode) {
        JsVideoAdBridge.closeVideoAd(webView, adCode);
    }

    @Override
    public void onVideoAdError() {
        JsVideoAdBridge.reportVideoError(webView);
    }

    @Override
    public void rewardVideoCloseCallback() {
        JsVideoAdBridge.reportRewardClose(webView);
    }

    @Override
    public void pullVideoWithDialog(int type, String info) {
        if (type == 1) {//类型
            if (DeviceInfo.isEmpty(info)) {
                return;
            }

            try {
                JSONObject inputObject = new JSONObject(info);

                final QfqPullVideoDialogModel dialogModel = new QfqPullVideoDialogModel();

                dialogModel.jsonToObject(inputObject);

                if (!DeviceInfo.isEmpty(info)) {
                    Intent popupIntent = new Intent();
                    popupIntent.putExtra("ext_pull_video_dialog_model", dialogModel);
                    popupIntent.setClass(this, QfqVideoDialog1Activity.class);
                    startActivity(popupIntent);
                }

                // The delayed ad is posted whether or not the dialog is still open when the delay
                // ends.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        coEvent.showVideoAdWithType(dialogModel.adConfig.adType, dialogModel.adConfig.adCode, null);
                    }
                }, (dialogModel.adConfig.time > 0 ? dialogModel.adConfig.time : 3) * 1000);
            } catch (Exception e) {
            }
        } else if (type == 2 && !DeviceInfo.isEmpty(info)) {
            try {
                JSONObject inputObject = new JSONObject(info);
                final QfqPullVideoDialog2Model dialog2Model = new QfqPullVideoDialog2Model();
                dialog2Model.jsonToObject(inputObject);
                if (!DeviceInfo.isEmpty(info)) {

                    Intent popupIntent = new Intent();
                    popupIntent.putExtra("ext_pull_video_dialog_2_model", dialog2Model);
                    popupIntent.setClass(this, QfqVideoDialog2Activity.class);
                    startActivity(popupIntent);

                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        coEvent.showVideoAdWithType(dialog2Model.adConfig.adType, dialog2Model.adConfig.adCode, null);
                    }
                }, (dialog2Model.adConfig.time > 0 ? dialog2Model.adConfig.time : 3) * 1000);
            } catch (Exception e) {
            }
        }

    }

    //-------------------------------扩展-------------------------

    /**
     * 注册消息监听器
     */
    private void registerMessageListener() {
        // Both keys derive from MD5(fromUrl). The bare key forwards dialog button data to the
        // page's QFQ.onDialogButtonClick along with the URL. The
        // NOTIFICATION_QFQ_IN_BACKGROUND-prefixed key calls QFQ2019.onQFQInBackground().
        if (!DeviceInfo.isEmpty(fromUrl)) {//网站网址
            mNotificationName = SignUtil.md5(fromUrl);
            PendingCallbackManager.getInstance().addCallback(mNotificationName, new PendingCallbackManager.ResultCallback() {
                @Override
                public void onResult(String data) {
                    // Both values are escaped before being placed inside single quotes, so their
                    // content cannot end the JavaScript string.
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + jsStringContent(data) + "','" + jsStringContent(fromUrl) + "')");
                }
            });

            PendingCallbackManager.getInstance().addCallback("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName, new PendingCallbackManager.ResultCallback() {
                @Override
                public void onResult(String data) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });

        }
    }

    /**
     * 转换为单引号JS字符串内容
     */
    private static String jsStringContent(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append('\\').append('u').append(String.format(Locale.US, "%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * 移除缓存消息
     */
    private void removeListener() {
        // Announces the finish under the popwindow key first, then drops this page's two
        // callbacks. Removal is skipped when registerMessageListener never registered them.
        PendingCallbackManager.getInstance().scheduleUpdate("notification_popwindow_finish" + mNotificationName, null);
        if (mNotificationName != null && !DeviceInfo.isEmpty(fromUrl)) {//网站网址
            PendingCallbackManager.getInstance().removeById(mNotificationName);
            PendingCallbackManager.getInstance().removeById("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName);
        }
    }
    //-------------------------------扩展end-------------------------
}
