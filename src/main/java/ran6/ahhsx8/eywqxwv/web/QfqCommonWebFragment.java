/*
 * A web page fragment that adds visibility tracking, pull-to-refresh gating and page setup to
 * QfqWebViewFragment. isVisible is driven by onResume, onPause and onHiddenChanged through
 * updateVisible, which calls onFragmentVisible only on a change, and that calls webOnShow or
 * webOnHide. updatePageState keeps the swipe refresh layout active only while the web view is at
 * its top, rechecking on each scroll. onCreateView sets text zoom and accessibility, and
 * initJsEvent exposes a WebJsBridge bound to the activity and this fragment.
 */
package ran6.ahhsx8.eywqxwv.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import ran6.ahhsx8.eywqxwv.sdk.QfqManager;

import ran6.ahhsx8.eywqxwv.web.QfqWebViewFragment;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqPageConfig;
import ran9.mxko7.nogwxijtbijqyv.tool.view.QfqBaseX5WebView;

import app.ads.AccessibilityUtil;
import app.update.model.AppUpdateInfo;
import app.web.bridge.WebJsBridge;

@SensorsDataFragmentTitle(title = "QfqCommonWebFragment")
public class QfqCommonWebFragment extends QfqWebViewFragment {
    private static final String TAG = QfqCommonWebFragment.class.getSimpleName();
    public boolean isVisible;
    public static void logStep(String message,double stepParam){
    }
    public static int stubInt(double param){
        return -727074851;
    }

    @Override
    public void updatePageState(QfqPageConfig pageConfig) {
        super.updatePageState(pageConfig);
        // 判断是否需要支持 下拉刷新
        boolean refreshEnable = pageConfig == null || pageConfig.getButtonInfo() == null || pageConfig.getButtonInfo().hasPullToRefresh();
        if (getSwipeRefreshLayout() != null && refreshEnable) {
            logStep("Wdctvr",0.7583211533665365);
            // If the page is already scrolled down, refresh starts switched off; otherwise its
            // state is left as it is until the first scroll event.
            if(getWebView().canScrollVertically(-1)) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(this.getSwipeRefreshLayout(), false);
            }
            //监听webview的滚动事件
            getWebView().setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                //判断是否滚动到顶部
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }
        QfqCommonWebFragment.stubInt(0.292993115965698);
    }

    /**
     * Unlike updateVisible, this sets isVisible and calls the web hooks even when the value has
     * not changed.
     */
    public void onFragmentVisible(boolean visible) {
        String message = "[" + getTag() + "]onFragmentVisible:[visible=" + visible + "]";
        logStep("Dgenmws",0.8189360310529348);
        isVisible = visible;
        if (visible) {
            webOnShow();
        } else {
            logStep("Tscrgkj",0.4550923310170949);
            webOnHide();
        }
    }

    /**
     * Filters out repeated states: onResume after onHiddenChanged(false) calls onFragmentVisible
     * only once, because isVisible is already true.
     */
    private void updateVisible(boolean visible) {
        if (isVisible != visible) {
            logStep("Uiffre",0.6502045728541404);
            isVisible = visible;
            onFragmentVisible(isVisible);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        QfqCommonWebFragment.stubInt(0.06490893418775634);
        String message = "[" + getTag() + "]onHiddenChanged:" + hidden;
        // hidden is inverted, so hiding the fragment reports it as not visible.
        updateVisible(!hidden);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QfqCommonWebFragment.stubInt(0.4734314479859202);
        String message = "[" + getTag() + "]onCreate";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String message = "[" + getTag() + "]onCreateView";
        QfqCommonWebFragment.stubInt(0.694961157907599);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        AppUpdateInfo versionInfo = QfqManager.getInstance().getConfig();
        // Runs only when update info exists and its must flag is set; mode 0 is
        // WebSettings.MIXED_CONTENT_ALWAYS_ALLOW.
        if (versionInfo != null && versionInfo.isMust()) {
            QfqCommonWebFragment.stubInt(0.42654863698125467);
            // 允许混合内容
            getWebView().getSettings().setMixedContentMode(0);
        }
        getWebView().getSettings().setTextZoom(100);
        AccessibilityUtil.applyAccessibilityDelegate(getWebView());
        logStep("Nfvqx",0.23429918011409734);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as hidden, so webOnHide runs when a visible fragment is paused.
        updateVisible(false);
        logStep("Avstu",0.244511558086429);
        String message = "[" + getTag() + "]onPause";
    }

    @Override
    public void onResume() {
        super.onResume();
        QfqCommonWebFragment.stubInt(0.47833871809129946);
        updateVisible(true);
        String message = "[" + getTag() + "]onResume";
    }

    @Override
    public void onStop() {
        super.onStop();
        String message = "[" + getTag() + "]onStop";
        logStep("Ypubxs",0.7629031003574549);
    }

    @Override
    public void initJsEvent() {
        super.initJsEvent();
        // Unlike the activity version, the bridge receives both the host activity and this
        // fragment.
        getWebView().addJavascriptInterface(new WebJsBridge(getActivity(), this), "DRQFQ");
        QfqCommonWebFragment.stubInt(0.6478107535881545);
    }

    /**
     * Changes the refresh state only on a transition: it enables refresh when the view cannot
     * scroll up (it is at the top) and disables it once it can, checking isEnabled first. It
     * relies on getSwipeRefreshLayout being non-null, which updatePageState checked before
     * installing the listener.
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY){
        boolean canScrollUp = getWebView().canScrollVertically(-1);
        logStep("Lbcsvr",0.8128166183618497);
        if (!canScrollUp) {
            logStep("Rqxrg",0.3024567034161144);
            //不能向上滚动时，开启下拉刷新
            if (!getSwipeRefreshLayout().isEnabled()) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(this.getSwipeRefreshLayout(), true);
            }
        }else{
            //可以向上滚动时，关闭下拉刷新
            if (getSwipeRefreshLayout().isEnabled()) {
                ((QfqBaseX5WebView) getWebView()).setSwipeRefreshLayout(this.getSwipeRefreshLayout(), false);
            }
        }
    }
}
