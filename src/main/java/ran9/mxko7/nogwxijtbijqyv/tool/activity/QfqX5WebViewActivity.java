/*
 * Shows a web page in a Tencent X5 WebView. The toolbar, status bar and buttons are set from a
 * JSON page config, and two JavaScript bridge objects let the page call native code. onCreate
 * reads the URL and config from the saved state or the intent, picks a layout, wires the views and
 * web clients, and applies the config. It then registers local broadcast receivers and pending
 * callbacks keyed by the MD5 of the URL, and only after that loads the URL. The page calls back
 * through the WebViewHost and WebHostCallback methods, which answer by running JavaScript such as
 * onShow() or named callbacks. finishAction and onDestroy share the hasFinished flag, so the
 * pending callbacks are removed at most once.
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
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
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
import ran9.mxko7.nogwxijtbijqyv.tool.view.QfqBaseX5WebView;

import ui.widget.loading.LoadingDrawable;

import ad.device.UsageAccessChecker;
import ad.device.ToastUtil;
import ad.device.GsonUtil;
import ad.device.SignUtil;
import ad.device.DeviceInfo;
import ad.bridge.WebHostCallback;
import ad.bridge.WebViewHost;
import app.jsbridge.JsBridge;
import app.jsbridge.WebJsBridge;
import app.ad.bridge.AdBridge;
import app.ads.init.AdSdkManager;
import ad.splash.JsVideoAdBridge;
import ad.splash.MainThreadDelayer;
import ad.splash.PendingCallbackManager;

public class QfqX5WebViewActivity extends QfqBaseActivity implements WebViewHost, WebHostCallback {

    /**
     * Request code for the image chooser. onActivityResult matches on it to route the picked files
     * back to the page's upload callback.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private QfqBaseX5WebView webView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView backIv;
    private ImageView closeIv;
    private ImageView refreshIv;
    private TextView titleTv;
    /**
     * Parsed page config. It stays null when neither a JSON config nor a QfqWebViewConfig was
     * supplied, and the button and key handlers then fall back to default behaviour.
     */
    private QfqPageConfig model;
    private RelativeLayout toolbarRl;
    private Context context;
    /**
     * Pending upload callbacks. openFileChooser sets the single-Uri one and onShowFileChooser sets
     * the array one. Each is answered once in onActivityResult and then cleared.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private String fromUrl;
    private CallbackReceive.DownloadReceiver downloadReceiver;
    private CallbackReceive.WxShareResultReceiver wxShareResultReceiver;
    /**
     * Last Referer header seen by shouldInterceptRequest. It is reused as the referer when an
     * http(s) navigation is reloaded in this WebView.
     */
    private String mReffer;
    private CallbackReceive.WallpaperReceiver wallpaperReceiver;
    /**
     * Becomes true only after the page reports ready through onQfqReady. Until then onResume does
     * not send onShow() to the page.
     */
    private boolean pageReady = false;
    /**
     * Guards the one-time cleanup in finishAction, so onDestroy knows whether removeListener has
     * already run.
     */
    private boolean hasFinished = false;
    /**
     * MD5 of fromUrl, used as the key for the pending callbacks. It stays null when fromUrl is
     * empty, because registerMessageListener then registers nothing.
     */
    private String mNotificationName;
    private WebJsBridge event;
    private JsBridge coEvent;
    /**
     * Last info passed to checkIsAppRunning. It is kept so the check can run again when request
     * code 17 returns a result.
     */
    private QfqRunningInfo runningInfo;
    private MainThreadDelayer handler;
    private ImageView loadingIv;
    private LoadingDrawable animationDrawable;

    /**
     * Builds the toolbar back handler. With no config at all the click does nothing. Otherwise the
     * WebView history is tried first. Then, if the config intercepts back, the page's onBack() is
     * called, and only after that does the activity close with the exit animation.
     */
    private View.OnClickListener backBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model != null) {
                    if (model.getButtonInfo() != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else if (model.getButtonInfo().isHasInterceptBackBtn()) {
                            webView.loadUrl("javascript:onBack()");
                        } else {
                            finishAction();
                            initExitAnim();
                        }
                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finishAction();
                            initExitAnim();
                        }
                    }
                }
            }
        };
    }

    private View.OnClickListener netErrorReloadAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        };
    }

    private View.OnClickListener closeBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAction();
                initExitAnim();
            }
        };
    }

    /**
     * Disabling JavaScript and removing the callbacks happen only on the first call, but finish()
     * runs every time. A second back press still closes the activity without repeating the
     * cleanup.
     */
    private void finishAction() {
        if (!hasFinished) {
            hasFinished = true;

            // Turning JavaScript off here means the page runs no more script while the activity is
            // closing.
            webView.getSettings().setJavaScriptEnabled(false);
            removeListener();
        }

        finish();
    }

    private void initEnterAnim() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    /**
     * A toolbar entry in the config selects the second layout; otherwise the first layout is used.
     * initModel must therefore run before this.
     */
    private void initContentView() {
        if (model != null && model.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2_x5);
        } else {
            setContentView(R.layout.qfq_activity_broswer_x5);
        }
    }

    /**
     * Both layouts must contain every id looked up here, since the code uses the views without
     * null checks.
     */
    private void initLayout() {
        toolbarRl = findViewById(R.id.toolbar_rl);
        webView = findViewById(R.id.tbsWebview);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
        backIv = findViewById(R.id.back_iv);
        closeIv = findViewById(R.id.close_iv);
        titleTv = findViewById(R.id.title_tv);
        refreshIv = findViewById(R.id.refresh_iv);
        loadingIv = findViewById(R.id.loadingIv);
        // The error view is handed to the WebView before its reload button is wired. showLoadError
        // is expected to show this same view.
        webView.netErrorView = findViewById(R.id.netErrorView);
        backIv.setOnClickListener(backBtnAction());
        closeIv.setOnClickListener(closeBtnAction());
        refreshIv.setOnClickListener(rightBtnAction());
        webView.netErrorView.reloadButton.setOnClickListener(netErrorReloadAction());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                setLoadingDisplay(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                setLoadingDisplay(View.VISIBLE);
                webView.netErrorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The "http" prefix also matches "https". The URL is reloaded in this WebView with
                // a referer header when one is known, and returning true stops the default
                // navigation.
                if (url.startsWith("http") || url.startsWith("https")) {
                    Map extraHeaders = new HashMap<String, String>();
                    if (!TextUtils.isEmpty(mReffer)) {
                        extraHeaders.put("referer", mReffer);
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url, extraHeaders);
                    }
                    return true;
                } else {
                    // Other schemes are handed to an installed app
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // If no activity can handle the scheme, a toast is shown instead of calling
                    // startActivity, which would otherwise throw. Both paths return true, so the
                    // WebView never tries to load a non-http URL itself.
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        ToastUtil.showToast(QfqX5WebViewActivity.this, "应用未安装");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }
                    return true;
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
                request.getUrl().toString();

                // Remembers the Referer of any intercepted request. The response is left to the
                // default handling.
                Map<String, String> requestHeaders = request.getRequestHeaders();
                if (requestHeaders.containsKey("Referer")) {
                    mReffer = requestHeaders.get("Referer");
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // On M and later the request-based callback handles errors, and only main-frame
                // failures show the error page. The legacy overload below acts only below M, so
                // each failure is reported once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                    webView.showLoadError(context, error.getErrorCode());
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    webView.showLoadError(context, errorCode);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }

            // Legacy file-chooser hook with a single-Uri callback. Its result is delivered in
            // onActivityResult.
            @Override
            public void openFileChooser(ValueCallback<Uri> uplevelmessage, String acceptType, String capture) {
                uploadMessage = uplevelmessage;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });
        initJsEvent();
    }

    /**
     * Opens a system chooser limited to openable image content. The result arrives in
     * onActivityResult under FILE_CHOOSER_RESULT_CODE.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    private void loadUrl() {
        webView.loadUrl(fromUrl);
    }

    private View.OnClickListener rightBtnAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the refresh icon once as feedback while the page reloads.
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                v.startAnimation(anim);
                webView.reload();
            }
        };
    }

    /**
     * All three receivers are inner instances of one CallbackReceive that holds the WebView and
     * the WebJsBridge. That is why this must run after initLayout. Each receiver is unregistered
     * in onDestroy.
     */
    private void initReceiver() {
        CallbackReceive callbackReceive = new CallbackReceive(webView, event);
        //注册下载广播
        downloadReceiver = callbackReceive.new DownloadReceiver();
        IntentFilter downloadsfilter = new IntentFilter();
        downloadsfilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, downloadsfilter);
        wxShareResultReceiver = callbackReceive.new WxShareResultReceiver();
        IntentFilter wxsharefilter = new IntentFilter();
        wxsharefilter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareResultReceiver, wxsharefilter);

        wallpaperReceiver = callbackReceive.new WallpaperReceiver();
        IntentFilter walletFilter = new IntentFilter();
        walletFilter.addAction("WALLPAPER_OPEN_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, walletFilter);
    }

    private void removeListener() {
        // Posts a null update under the finish key before the callbacks are dropped.
        PendingCallbackManager.getInstance().scheduleUpdate("notification_popwindow_finish" + mNotificationName, null);
        // Uses the same condition under which registerMessageListener added the callbacks, so only
        // callbacks that were registered are removed.
        if (mNotificationName != null && !DeviceInfo.isEmpty(fromUrl)) {
            PendingCallbackManager.getInstance().removeById(mNotificationName);
            PendingCallbackManager.getInstance().removeById("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName);
        }
    }

    private void registerMessageListener() {
        if (!DeviceInfo.isEmpty(fromUrl)) {
            // Keys are derived from the URL. Two activities showing the same URL therefore share
            // the same callback keys.
            mNotificationName = SignUtil.md5(fromUrl);
            PendingCallbackManager.getInstance().addCallback(mNotificationName, new PendingCallbackManager.ResultCallback() {
                @Override
                public void onResult(String data) {
                    // JSONObject.quote turns each value into an escaped JavaScript string literal.
                    // For example, data a"b becomes "a\"b", so the page receives both values
                    // intact.
                    String script = "QFQ.onDialogButtonClick(" + JSONObject.quote(data) + "," + JSONObject.quote(fromUrl) + ")";
                    webView.evaluateJavascript(script, null);
                }
            });
            PendingCallbackManager.getInstance().addCallback("NOTIFICATION_QFQ_IN_BACKGROUND" + mNotificationName, new PendingCallbackManager.ResultCallback() {
                @Override
                public void onResult(String data) {
                    // Second callback under the background-prefixed key. It tells the page through
                    // the QFQ2019 bridge that it went to the background.
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        event = new WebJsBridge(this);
        coEvent = new JsBridge(this);
        handler = new MainThreadDelayer();
        initModel(savedInstanceState);
        if (DeviceInfo.isEmpty(fromUrl)) {
            finish();
            return;
        }
        initEnterAnim();
        initContentView();
        initLayout();
        updatePageState(model);
        // When the activity is restored from saved state and AdSdkManager has no token2, it is
        // finished. Setup still continues for this call.
        if (savedInstanceState != null) {
            if (AdSdkManager.getInstance().getToken2() == null) {
                finish();
            }
        }
        initReceiver();
        registerMessageListener();
        loadUrl();
    }

    public void initJsEvent() {
        // Registers the two bridge objects under the names QFQ and QFQ2019. Scripts sent by this
        // class, such as QFQ.pullToRefreshWeb(), call through these names.
        webView.addJavascriptInterface(coEvent, "QFQ");
        webView.addJavascriptInterface(event, "QFQ2019");
    }

    /**
     * Saved state is used only if it holds the URL key. The QfqWebViewConfig always comes from the
     * intent and is converted to config JSON only when no JSON string was found. With neither,
     * model stays null.
     */
    private void initModel(@Nullable Bundle savedInstanceState) {
        String stringExtra;
        if (savedInstanceState != null && savedInstanceState.containsKey("ext_webView_from_url")) {
            stringExtra = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            stringExtra = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }
        QfqWebViewConfig webViewConfig = getIntent().getParcelableExtra("ext_webView_model");
        if (webViewConfig != null && DeviceInfo.isEmpty(stringExtra)) {
            stringExtra = QfqWebViewActivity.toPageConfig(webViewConfig);
        }
        if (!DeviceInfo.isEmpty(stringExtra)) {
            Gson gson = new Gson();
            model = gson.fromJson(stringExtra, QfqPageConfig.class);
        }
    }

    /**
     * Each call with VISIBLE schedules a hide after 5000 ms, so the indicator never stays up
     * longer than that. Any exception, for example hiding before the drawable was ever created, is
     * caught and printed.
     */
    private void setLoadingDisplay(int visibility) {
        try {
            loadingIv.setVisibility(visibility);
            if (loadingIv.getVisibility() == View.VISIBLE) {
                if (animationDrawable == null)
                    animationDrawable = new LoadingDrawable(getResources(), R.drawable.qfq_loading);
                loadingIv.setImageDrawable(animationDrawable);
                animationDrawable.start();
                // Hide the loading indicator after five seconds at the latest
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed hide goes through runOnUiThread, so the view change happens
                        // on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingDisplay(View.GONE);
                            }
                        });
                    }
                }, 5000);
            } else {
                animationDrawable.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launch helper that rebuilds the config with fixed defaults: back button only, no refresh,
     * toolbar status 1 and a fixed status bar colour. A blank title becomes "". The URL is also
     * stored under the from-url key, and initModel reads the URL from that key.
     */
    public static void startActivity(Activity activity, QfqWebViewConfig config) {
        Intent intent = new Intent();
        QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
        builder.title(GsonUtil.isBlank(config.getTitle()) ? "" : config.getTitle())
                .url(config.getUrl())
                .orientation(1)
                .hasRefresh(false)
                .hasBack(true)
                .hasClose(false)
                .toolbarStatus(1)
                .statusBarColor("#ee4235");
        intent.putExtra("ext_webView_model", builder.build());
        intent.putExtra("ext_webView_from_url", config.getUrl());
        intent.setClass(activity, QfqX5WebViewActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finishAction();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == 17) {
            // Reruns the running-app check with the info stored by the last checkIsAppRunning
            // call.
            checkIsAppRunning(runningInfo);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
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
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroy() {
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

        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        if (wxShareResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxShareResultReceiver);
        }
        if (wallpaperReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        }

        // Covers the case where the activity is destroyed without passing through finishAction, so
        // the pending callbacks are still removed.
        if (!hasFinished) {
            removeListener();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (model != null) {
            if (model.getButtonInfo() != null) {
                if (model.getButtonInfo().isHasInterceptBackBtn()) {
                    webView.loadUrl("javascript:onBack()");
                    return true;
                } else {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finishAction();
                        initExitAnim();
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void updatePageState(String model) {
        if (DeviceInfo.isEmpty(model)) {
            return;
        }
        this.model = new Gson().fromJson(model, QfqPageConfig.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updatePageState(QfqX5WebViewActivity.this.model);
            }
        });
    }

    /**
     * Two branches. With a toolbar entry, hidden buttons become INVISIBLE and keep their space,
     * and pull-to-refresh is always off. Without one, the status bar settings apply and hidden
     * buttons become GONE. A malformed colour makes Color.parseColor throw, and the catch then
     * skips the remaining settings.
     */
    public void updatePageState(QfqPageConfig model) {
        if (model == null) return;
        try {
            if (model.getToolbar() != null) {
                if (DeviceInfo.isEmpty(model.getToolbar().getToolbarBgColor())) {
                    toolbarRl.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                } else {
                    toolbarRl.setBackgroundColor(Color.parseColor(model.getToolbar().getToolbarBgColor()));
                }
                if (!DeviceInfo.isEmpty(model.getToolbar().getTitle())) {
                    titleTv.setText(model.getToolbar().getTitle());
                    titleTv.setVisibility(View.VISIBLE);
                } else {
                    titleTv.setVisibility(View.GONE);
                }
                if (DeviceInfo.isEmpty(model.getToolbar().getToolbarBgColor())) {
                    // Without a toolbar colour, the status bar uses the same fixed colour that
                    // startActivity passes.
                    DeviceInfo.setStatusBarStyle(this, false, "#ee4235", false);
                } else {
                    DeviceInfo.setStatusBarStyle(this, false, model.getToolbar().getToolbarBgColor(), false);
                }
                if (model.getButtonInfo() != null) {
                    if (model.getButtonInfo().isHasBack()) {
                        backIv.setVisibility(View.VISIBLE);
                    } else {
                        backIv.setVisibility(View.INVISIBLE);
                    }

                    if (model.getButtonInfo().isHasClose()) {
                        closeIv.setVisibility(View.VISIBLE);
                    } else {
                        closeIv.setVisibility(View.INVISIBLE);
                    }

                    if (model.getButtonInfo().isHasRefresh()) {
                        refreshIv.setVisibility(View.VISIBLE);
                    } else {
                        refreshIv.setVisibility(View.INVISIBLE);
                    }
                    if (swipeRefreshLayout != null) {
                        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                    }
                }
            } else {
                if (model.getStatusbar() != null) {
                    // A penetrable status bar draws the page under it. The toolbar is pushed down
                    // by a top margin taken from AdBridge. This cast assumes the toolbar's parent
                    // is a FrameLayout.
                    if (model.getStatusbar().isPenetrable()) {
                        DeviceInfo.setStatusBarStyle(this, true, null, model.getStatusbar().isDark());
                        FrameLayout.LayoutParams pa = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
                        pa.topMargin = AdBridge.isWindowDisplayed(this)
                                ? AdBridge.getWindowState(this)
                                : AdBridge.getWindowFlags(this);
                        toolbarRl.setLayoutParams(pa);
                    } else {
                        if (!DeviceInfo.isEmpty(model.getStatusbar().getStatusbarColor())) {
                            DeviceInfo.setStatusBarStyle(this, false, model.getStatusbar().getStatusbarColor(), false);
                        }
                        // A non-penetrable status bar resets the margin to 0, undoing any earlier
                        // penetrable setting.
                        FrameLayout.LayoutParams pa = (FrameLayout.LayoutParams) toolbarRl.getLayoutParams();
                        pa.topMargin = 0;
                        toolbarRl.setLayoutParams(pa);
                    }
                }
                if (model.getButtonInfo() != null) {
                    if (model.getButtonInfo().isHasBack()) {
                        backIv.setVisibility(View.VISIBLE);
                    } else {
                        backIv.setVisibility(View.GONE);
                    }

                    if (model.getButtonInfo().isHasClose()) {
                        closeIv.setVisibility(View.VISIBLE);
                    } else {
                        closeIv.setVisibility(View.GONE);
                    }

                    if (model.getButtonInfo().isHasRefresh()) {
                        refreshIv.setVisibility(View.VISIBLE);
                    } else {
                        refreshIv.setVisibility(View.GONE);
                    }
                    if (swipeRefreshLayout != null) {

                        // Pull-to-refresh hands the refresh to the page's pullToRefreshWeb(). The
                        // spinner is stopped in onPageFinished.
                        if (model.getButtonInfo().hasPullToRefresh()) {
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

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            if (pageReady) {
                webView.loadUrl("javascript:onShow()");
            }
        }

    }

    @Override
    public void callbackAction(final String name, final int status) {
        // Builds a call that passes the status as a string. For example, name "cb" and status 1
        // give javascript:cb('1').
        final String script = "javascript:" + name + "('" + status + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(script);
            }
        });

    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public Fragment getCurrentFragment() {
        return null;
    }

    @Override
    public void onQfqReady() {
        if (!pageReady) {
            pageReady = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:onShow()");
                }
            });
        }
    }

    @Override
    public Activity getWebViewModuleActivity() {
        return this;
    }

    public void checkIsAppRunning(QfqRunningInfo runningInfo) {
        // The info is stored before checking, so onActivityResult can rerun the same check for
        // request code 17.
        this.runningInfo = runningInfo;
        UsageAccessChecker.checkAppRunning(runningInfo, this);
    }

    @Override
    public void rewardVideoCloseCallback() {
        JsVideoAdBridge.reportRewardClose(webView);
    }

    @Override
    public void onVideoAdClose(String result) {
        JsVideoAdBridge.closeVideoAd(webView, result);
    }

    @Override
    public void onVideoAdError() {
        JsVideoAdBridge.reportVideoError(webView);
    }

    @Override
    public void pullVideoWithDialog(int version, String model) {
        if (version == 1) {
            if (!DeviceInfo.isEmpty(model)) {
                try {
                    JSONObject obj = new JSONObject(model);
                    QfqPullVideoDialogModel qfqPullVideoDialogModel = new QfqPullVideoDialogModel();
                    qfqPullVideoDialogModel.jsonToObject(obj);
                    if (!DeviceInfo.isEmpty(model)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", qfqPullVideoDialogModel);
                        intent.setClass(this, QfqVideoDialog1Activity.class);
                        startActivity(intent);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coEvent.showVideoAdWithType(qfqPullVideoDialogModel.adConfig.adType, qfqPullVideoDialogModel.adConfig.adCode, null);
                        }
                    }, (qfqPullVideoDialogModel.adConfig.time > 0 ? qfqPullVideoDialogModel.adConfig.time : 3) * 1000);
                } catch (Exception e) {
                    // an invalid dialog config is ignored
                }
            }
        } else if (version == 2) {
            if (!DeviceInfo.isEmpty(model)) {
                try {
                    JSONObject obj = new JSONObject(model);
                    QfqPullVideoDialog2Model qfqPullVideoDialogModel = new QfqPullVideoDialog2Model();
                    qfqPullVideoDialogModel.jsonToObject(obj);
                    if (!DeviceInfo.isEmpty(model)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", qfqPullVideoDialogModel);
                        intent.setClass(this, QfqVideoDialog2Activity.class);
                        startActivity(intent);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            coEvent.showVideoAdWithType(qfqPullVideoDialogModel.adConfig.adType, qfqPullVideoDialogModel.adConfig.adCode, null);
                        }
                    }, (qfqPullVideoDialogModel.adConfig.time > 0 ? qfqPullVideoDialogModel.adConfig.time : 3) * 1000);
                } catch (Exception e) {
                    // an invalid dialog config is ignored
                }
            }
        }
    }
}
