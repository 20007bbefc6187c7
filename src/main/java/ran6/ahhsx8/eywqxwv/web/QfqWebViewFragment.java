/*
 * Hosts a QfqBaseX5WebView inside a SwipeRefreshLayout. onCreateView reads the URL and page-config
 * JSON from the arguments and parses the config with Gson. It then installs a client that stops
 * the spinner when a page finishes, calls the initJsEvent hook, applies pull-to-refresh from the
 * config and loads the URL. Hosts can later call reloadPage, and webOnShow or webOnHide to pass
 * visibility on to the web view. onDestroyView destroys the web view and nulls it, so these calls
 * then do nothing.
 */
package ran6.ahhsx8.eywqxwv.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import ran6.ahhsx8.eywqxwv.R;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqPageConfig;
import ran9.mxko7.nogwxijtbijqyv.tool.view.QfqBaseX5WebView;

/**
 * 网页 fragment（QfqWebViewActivity 的 fragment 形式）
 * 参数：ext_webView_from_url 页面地址，ext_webView_pageconfig 页面配置
 */
public class QfqWebViewFragment extends Fragment {
    private QfqBaseX5WebView webView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String fromUrl;
    private QfqPageConfig pageConfig;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qfq_fragment_web, container, false);
        Bundle args = getArguments();
        if (args != null) {
            fromUrl = args.getString("ext_webView_from_url");
            pageConfig = parsePageConfig(args.getString("ext_webView_pageconfig"));
        }
        swipeRefreshLayout = view.findViewById(R.id.swiperefreshlayout);
        webView = view.findViewById(R.id.tbsWebview);
        // Pull-to-refresh starts disabled; updatePageState turns it on only when the config asks
        // for it.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every finished load clears the spinner.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // initJsEvent runs before the first loadUrl, so interfaces a subclass adds are in place
        // when the page starts loading.
        initJsEvent();
        updatePageState(pageConfig);
        if (!TextUtils.isEmpty(fromUrl)) {
            webView.loadUrl(fromUrl);
        }
        return view;
    }

    /**
     * Empty or malformed JSON gives null instead of an exception, so a bad config acts the same as
     * no config.
     */
    private static QfqPageConfig parsePageConfig(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, QfqPageConfig.class);
        } catch (Exception e) {
            return null;
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * js接口，子类添加
     */
    public void initJsEvent() {
    }

    /**
     * 更新页面状态：下拉刷新
     */
    public void updatePageState(QfqPageConfig pageConfig) {
        // With no config or no button info, the refresh state is left as it was, so reloadPage
        // with an empty config keeps the state set by the previous config.
        if (pageConfig == null || pageConfig.getButtonInfo() == null || swipeRefreshLayout == null) {
            return;
        }
        if (pageConfig.getButtonInfo().hasPullToRefresh()) {
            webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
            // A pull runs the page's QFQ.pullToRefreshWeb script instead of reloading the URL.
            swipeRefreshLayout.setOnRefreshListener(() -> webView.loadUrl("javascript:QFQ.pullToRefreshWeb()"));
        } else {
            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
        }
    }

    /**
     * 重新加载页面
     */
    public void reloadPage(String url, String pageConfig) {
        // An empty url keeps the previous address, so reloadPage(null, json) reloads the current
        // page. The config, however, is always replaced, and an empty one becomes null.
        if (!TextUtils.isEmpty(url)) {
            fromUrl = url;
        }
        this.pageConfig = parsePageConfig(pageConfig);
        // Without a view only the fields change, and onCreateView reads them again from the
        // arguments when there are any.
        if (webView != null) {
            updatePageState(this.pageConfig);
            webView.loadUrl(fromUrl);
        }
    }

    public void webOnShow() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void webOnHide() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            // Nulled so that reloadPage, webOnShow and webOnHide skip the destroyed view.
            webView = null;
        }
        super.onDestroyView();
    }
}
