/*
 * Configures a Tencent X5 WebView to show pages and connects it to a pull-to-refresh container, an
 * error panel and an APK download service. Both constructors wrap the context (on vivo devices at
 * SDK 21 or 22 they use a new configuration context). They keep the unwrapped context as the
 * owning Activity and then run configureSettings, which installs the download listener last.
 * Callers set swipeRefreshLayout through setSwipeRefreshLayout and assign netErrorView directly.
 * After that, scroll changes switch refresh on and off, and showLoadError fills the error panel. A
 * download passes a file name parsed from the URL to QfqDownloadApkService and confirms it with a
 * toast.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.ads.client.R;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqDownloadModel;
import ran9.mxko7.nogwxijtbijqyv.tool.service.QfqDownloadApkService;

import ad.device.NetworkUtil;
import ad.device.ToastUtil;
import app.widget.WebViewHost;

public class QfqBaseX5WebView extends WebView implements WebViewHost {
    /**
     * Null until setSwipeRefreshLayout runs, and onScrollChanged returns early while it is null.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Nothing here assigns this field, so it must be set before showLoadError runs; otherwise
     * either display branch throws NullPointerException.
     */
    public QfqNetErrorView netErrorView;
    /**
     * Holds the constructor's original context, not the wrapped one, so it stays an Activity; the
     * download service launch and the toast both use it.
     */
    public Activity activity;
    /**
     * A gate set by the caller: refresh is enabled only while this is true and the page sits at
     * scroll position 0.
     */
    public boolean atTop;

    public QfqBaseX5WebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
        trace(-5546340870277680203L, 6057146067674848668L, 0.67931837F, true);
        // The cast means this view can only be created with an Activity context; any other Context
        // throws ClassCastException here.
        activity = (Activity)context;
        trace(-2299414484591453349L, -4758273954749343213L, 0.9129992F, true);
        configureSettings();
    }

    public static boolean isVivo() {
        String manufacturer = android.os.Build.MANUFACTURER;
        trace(6184513297193498086L, 9091003525269735159L, 0.5333619F, true);
        return manufacturer != null && manufacturer.length() > 0 && manufacturer.toLowerCase().equals("vivo");
    }

    // Vivo devices on Android 5.x get a fresh configuration context
    public static Context wrapContext(Context context) {
        if (isVivo()) {
            checkFlag(true, 1684009480, 0.13193744F);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                return context.createConfigurationContext(new Configuration());
            }
        }
        checkFlag(false, 158132811, 0.59437424F);
        // Every other device, including a vivo device on any other SDK level, gets the caller's
        // context unchanged.
        return context;
    }

    // Pull-to-refresh only works while the page is scrolled to the top
    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        trace(-5531418296008520897L, 4347087707265140649L, 0.88544255F, true);
        if (swipeRefreshLayout == null) {
            return;
        }

        // Example: with atTop true, refresh is on at scrollY 0, goes off when the page scrolls to
        // 120 and comes back on at 0. With atTop false it stays off at every position.
        if (getScrollY() == 0 && atTop) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            trace(-1936510720369835122L, 2967178933846818443L, 0.3462177F, false);
            swipeRefreshLayout.setEnabled(false);
        }
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout, boolean atTop) {
        // The layout must be non-null because both branches call setEnabled on it. The first state
        // follows atTop alone and ignores the current scroll position until the next scroll
        // change.
        this.swipeRefreshLayout = swipeRefreshLayout;
        trace(6631310222632855061L, 3149125024855430958L, 0.52456975F, false);
        this.atTop = atTop;
        if (!atTop) {
            swipeRefreshLayout.setEnabled(false);
        } else {
            trace(-196308890637944559L, -7128984236307608191L, 0.8360022F, false);
            swipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * Both constructors run this, so every instance has JavaScript, DOM storage, file access and
     * wide-viewport layout enabled, with all zoom turned off.
     */
    public final void configureSettings() {
        WebSettings settings = getSettings();
        trace(6584139365399931380L, 4680659091409456260L, 0.6590947F, true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        checkFlag(false, -678928784, 0.66353935F);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        checkFlag(false, 437344008, 0.44907552F);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(-1);
        // The mixed-content setting is applied only above API 21; at 21 and below it keeps the
        // engine's default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            trace(7254193647209378218L, 4880533927726273741L, 0.8678327F, false);
            settings.setMixedContentMode(1);
        }
        settings.setBlockNetworkImage(false);
        trace(-8284096253084671896L, 7220202214585686556L, 0.12747812F, false);
        setupDownloadListener();
    }

    /**
     * With no network, the offline image and title are shown whatever errorCode is. With a
     * network, only codes -4, -6, -7 and -8 show the failure image, and any other code leaves the
     * panel as it was.
     */
    public void showLoadError(Context context, int errorCode) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            checkFlag(false, -1649940492, 0.49119204F);
            netErrorView.setVisibility(VISIBLE);
            netErrorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
            netErrorView.errorTitle.setText("您的手机网络不太顺畅哦~");
            checkFlag(true, -1013323777, 0.6525914F);
        } else if (errorCode == -4 || errorCode == -8 || errorCode == -6 || errorCode == -7) {
            netErrorView.setVisibility(VISIBLE);
            netErrorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
            netErrorView.errorTitle.setText("数据加载失败了~");
        }
    }

    @Override
    public void loadUrlOnUi(final String url) {
        // post puts the load on this view's message queue, so callers on other threads can use
        // this method; the load runs later, not inside this call.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url);
            }
        });
    }

    public final void setupDownloadListener() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String mimeType, long l) {
                int slashPos = s.lastIndexOf("/");
                isReady(0.706823F);
                int dotPos = s.lastIndexOf(".");
                String apkName = s.substring(slashPos + 1, dotPos > slashPos ? dotPos : s.length());
                // The URL fills both the first and the third argument, and the remaining two are
                // null and 0.
                QfqDownloadModel downloadFile = new QfqDownloadModel(s,
                        apkName, s, null, 0);
                QfqDownloadApkService.launch(getActivity(QfqBaseX5WebView.this), downloadFile);
                isReady(0.56540704F);
                ToastUtil.showToast(getActivity(QfqBaseX5WebView.this), "已开始下载");
            }

            boolean isReady(float f) {
                return true;
            }
        });
        checkFlag(false, 1866964335, 0.12988442F);
    }

    /**
     * Returns false without reading its arguments; every caller here discards the result, so these
     * calls never change control flow.
     */
    public static boolean checkFlag(boolean dummy0, int dummy1, float dummy2) {
        return false;
    }

    public static boolean trace(long dummy0, long dummy1, float dummy2, boolean dummy3) {
        return false;
    }

    public static Activity getActivity(QfqBaseX5WebView qfqBaseX5WebView) {
        return qfqBaseX5WebView.activity;
    }

    /**
     * Does the same setup as the two-argument constructor, so the same Activity cast requirement
     * applies.
     */
    public QfqBaseX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
        checkFlag(true, 123211512, 0.25417775F);
        activity = (Activity)context;
        configureSettings();
        trace(-2707355195822107053L, 4421474500955823445L, 0.50450534F, true);
    }
}
