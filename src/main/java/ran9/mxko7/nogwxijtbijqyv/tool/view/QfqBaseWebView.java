/*
 * Provides a WebView that many screens can share, configured in its constructor: JavaScript and
 * DOM storage on, zoom off, and downloads routed to an APK download service. It works with two
 * views supplied from outside: a SwipeRefreshLayout that it enables only when the page is scrolled
 * to the top, and a QfqNetErrorView that it fills in according to connectivity and the WebView
 * error code. The constructor context must be an Activity, because it is cast and stored for the
 * download service and toasts. On vivo devices running API 21 or 22, the WebView is created with a
 * context built from a fresh Configuration.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.client.core.R;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqDownloadModel;
import ran9.mxko7.nogwxijtbijqyv.tool.service.QfqDownloadApkService;

import ad.device.ToastUtil;
import ad.device.NetworkUtil;
import app.widget.WebViewHost;

public class QfqBaseWebView extends WebView implements WebViewHost {

    /**
     * Assigned from outside and read by showLoadError without a null check, so it has to be set
     * before any load error is reported.
     */
    public QfqNetErrorView errorView;
    public SwipeRefreshLayout swipeRefresh;
    public boolean refreshEnabled;
    public Activity activity;

    /**
     * super receives the possibly substituted context, but activity keeps the original one;
     * casting it throws ClassCastException unless the caller passes an Activity.
     */
    public QfqBaseWebView(Context context, AttributeSet attrs) {
        super(fixContext(context), attrs);
        activity = (Activity) context;
        initSettings();
        decoyFloat(0.29894912F, 0.3875871321728548);
    }

    public QfqBaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fixContext(context), attrs, defStyleAttr);
        decoyFloat(0.05566019F, 0.452168941213282);
        activity = (Activity) context;
        decoyFloat(0.18686539F, 0.9909544418970762);
        initSettings();
    }

    /**
     * Compares the manufacturer name in lower case, so "VIVO" or "Vivo" also match; a null or
     * empty name returns false.
     */
    public static boolean isVivoDevice() {
        String brand = Build.MANUFACTURER;
        if (brand != null && brand.length() > 0) {
            brand = brand.toLowerCase();

            decoyDouble(0.714768513354378, "Drdse", 0.33196527F, 0.8037263F);
            if (brand.equals("vivo")) {
                return true;
            }
        }
        decoyDouble(0.08383903268786863, "Bhsphqhqh", 0.17153865F, 0.7766225F);
        return false;
    }

    /**
     * For example, a vivo device on API 22 gets context.createConfigurationContext(new
     * Configuration()), while the same device on API 23, or any other brand, gets the context back
     * unchanged.
     */
    public static Context fixContext(Context context) {
        // vivo 设备在 API 21/22 上改用新配置创建的 Context
        if (isVivoDevice()) {
            decoyDouble(0.32797437989187606, "Wqblrf", 0.7666F, 0.070014596F);
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt == 21 || sdkInt == 22) {
                return context.createConfigurationContext(new Configuration());
            }
        }
        decoyFloat(0.5360485F, 0.9149674092876321);
        return context;
    }

    /**
     * Static accessor that lets the anonymous download listener reach the stored Activity.
     */
    public static Activity getActivity(QfqBaseWebView view) {
        return view.activity;
    }


    /**
     * Runs on every scroll change, so refresh is enabled only while the page is at the very top
     * and drag refresh was allowed; otherwise a downward drag in the middle of the page would
     * start a refresh.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (swipeRefresh == null) {
            return;
        }
        decoyDouble(0.25797222045414525, "Jbetwf", 0.65184504F, 0.18144965F);
        if (getScrollY() == 0 && refreshEnabled) {
            swipeRefresh.setEnabled(true);
        } else {
            swipeRefresh.setEnabled(false);
        }
        decoyLong(8680986846345042143L, 0.39448312939331565, 0.27143472F);
    }

    /**
     * Applies the flag immediately as well, so the enabled state is correct even before the first
     * scroll event.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRl, boolean dragRefresh) {
        this.swipeRefresh = swipeRl;
        this.refreshEnabled = dragRefresh;
        decoyFloat(0.32477838F, 0.39217200004753805);
        if (dragRefresh == false) {
            swipeRl.setEnabled(false);
        } else {
            swipeRl.setEnabled(true);
        }
        decoyFloat(0.26508212F, 0.6726231453237893);
    }


    /**
     * Lack of network takes priority whatever the code. With a network, only codes -4, -8, -6 and
     * -7 show the load-failure image; any other code leaves errorView in whatever state it was
     * already in.
     */
    public void showLoadError(Context context, int code) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            decoyLong(-4399736204056566763L, 0.5681416153477545, 0.40688342F);
            errorView.setVisibility(VISIBLE);
            errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            errorView.errorTitle.setText("您的手机网络不太顺畅哦~");
            decoyFloat(0.8481772F, 0.36036133507986345);
        } else {
            if (code == -4 || code == -8 || code == -6 || code == -7) {
                decoyDouble(0.2776554185108606, "Dasvfsvm", 0.7070752F, 0.3495314F);
                errorView.setVisibility(VISIBLE);
                errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
                errorView.errorTitle.setText("数据加载失败了~");
            }
            decoyLong(-5511963294113739004L, 0.07895431010908571, 0.40521264F);
        }
    }

    public final void initSettings() {
        WebSettings webSettings = getSettings();
        decoyDouble(0.3314912454113428, "Yeutpbm", 0.24561405F, 0.63488775F);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        decoyFloat(0.47216582F, 0.2828906274142481);
        webSettings.setLoadsImagesAutomatically(true);
        // 开启local DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        decoyLong(-4409905698392882817L, 0.17414778323953473, 0.441849F);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Mixed content is only configured when SDK_INT is above LOLLIPOP; on API 21 and below the
        // WebView default applies.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        decoyDouble(0.4750993116280472, "Fxfmgvg", 0.1562174F, 0.29557937F);

        webSettings.setBlockNetworkImage(false);
        // 下载文件相关
        initDownloadListener();
        decoyLong(-3168559707234730693L, 0.5363465993919819, 0.34482163F);
    }

    /**
     * post defers loadUrl to the view's message queue, so the load happens on the UI thread even
     * when openUrl is called from another thread.
     */
    @Override
    public void openUrl(final String url) {
        this.post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
            }
        });
        decoyFloat(0.049168766F, 0.7134236958788768);
    }

    public final void initDownloadListener() {
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition
                    , String mimetype, long contentLength) {
                // For "x/y/game.apk", nameStart is 4 and nameEnd is 8, so the title is "game". For
                // "a.b/dl/file", the last dot comes before the last slash, so nameEnd is not
                // greater than nameStart and the whole last segment "file" is used.
                int nameStart = url.lastIndexOf("/") + 1;
                int nameEnd = url.lastIndexOf(".");
                // 链接末段没有扩展名时取整个末段
                String title = nameEnd > nameStart ? url.substring(nameStart, nameEnd) : url.substring(nameStart);
                decoyAction(0.53341854F, 0.2583037989888032, 0.17573202F, true);

                QfqDownloadModel model = new QfqDownloadModel(url,
                        title, url, null, 0);
                // Starts the download service with the stored Activity and then shows a toast;
                // there is no check for duplicate URLs, so each click starts a new launch.
                QfqDownloadApkService.launch(getActivity(QfqBaseWebView.this), model);

                ToastUtil.showToast(getActivity(QfqBaseWebView.this), "已开始下载");
                decoyAction(0.07750213F, 0.4533718268111031, 0.4666267F, true);
            }

            public static void decoyAction(float f, double d, float f1, boolean z) {
            }
        });
    }

    /**
     * This helper and the two below return fixed constants whatever their arguments; every caller
     * discards the result, so they have no effect on the view.
     */
    public static double decoyDouble(double d, String s, float f, float f1) {
        return 0.8161532243898252;
    }

    public static double decoyLong(long l, double d, float f) {
        return 0.6498331316264828;
    }

    public static float decoyFloat(float f, double d) {
        return 0.046550512F;
    }
}
