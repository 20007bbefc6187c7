/*
 * Base main activity on top of QfqBaseMainActivity that adds a tab interstitial ad gated by remote
 * A/B config, a risk check for listed packages, the permission list for the settings screen, and
 * screenshot blocking after the splash ad. When onAdFinished runs, splashAdFinished becomes true
 * and preventScreenCapture asks a server whether screenshots are allowed, adding FLAG_SECURE
 * unless the reply says so. Each onResume opens the risk page if its check passed and refreshes
 * the permission list.
 */
package vip.qqf.common_library.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ran6.ahhsx8.eywqxwv.QfqBaseMainActivity;
import ran6.ahhsx8.eywqxwv.ab.ABTestConfig;
import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.settings.QfqPermissionActivity;
import ran6.ahhsx8.eywqxwv.storage.QfqPermissionModel;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import app.ads.AppUtil;
import app.ads.ActivityLauncher;
import app.config.RemoteConfigLoader;
import app.user.center.ApiUrls;

import app.common.util.RiskGate;
import app.reward.withdraw.WithdrawManager;

import app.webview.config.WebViewConfig;

import vip.qqf.common_library.web.MyCommonWebActivity;

public abstract class CommonBaseMainActivity extends QfqBaseMainActivity {
    /**
     * Set on the first onAdFinished call, for any ad type, and never reset.
     */
    private boolean splashAdFinished;

    @Override
    public void loadTabInteractionAd() {
        super.loadTabInteractionAd();

        // The interstitial load waits for the remote config callback instead of running directly.
        RemoteConfigLoader.fetchConfig(config -> onAbConfigLoaded(config));
    }

    private void onAbConfigLoaded(ABTestConfig config) {
        if (config != null) {
            // No ad when config is null, or when the config hides it after signing and the
            // withdraw auto popup has been shown.
            if (config.isHideInteractionAfterSigning() && WithdrawManager.isAutoPopupShown()) {
                return;
            }
            QfqAdLoaderUtil.loadInteraction(this, 0, "tab_interaction", false);
        }
    }

    @Override
    public void onAdFinished(int adType) {
        super.onAdFinished(adType);
        splashAdFinished = true;
        preventScreenCapture();

    }

    /**
     * 需要做风控检查的包名列表
     */
    public List<String> getCheckRiskPackageList() {
        // null by default, so checkRisk does nothing unless a subclass lists package names.
        return null;
    }

    /**
     * 风控检查
     */
    public void checkRisk() {
        String packageName = getApplication().getPackageName();
        List<String> cpl = getCheckRiskPackageList();
        // The check runs only when this app's package is in the list.
        if (cpl != null && cpl.contains(packageName)) {
            RiskGate.checkRisk(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a passed check opens the risk page when the user returns.
        RiskGate.openRiskPageIfPassed(this);

        // Recomputed on each resume so the settings screen reflects grants changed elsewhere while
        // paused.
        QfqPermissionActivity.setPermissionList(getPermissionList());
    }

    /**
     * 获取手机权限权限列表
     */
    public List<QfqPermissionModel> getPermissionList() {
        List<QfqPermissionModel> permissions = new ArrayList<>();

        // Lists permissions already granted; either storage permission yields the single storage
        // entry.
        if (isGrantedPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                || isGrantedPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            QfqPermissionModel model = new QfqPermissionModel();
            model.setTitle("管理文件存储授权");
            model.setDesc("正常保存图片、视频或者缓存信息到手机上使用");
            permissions.add(model);
        }
        // On a preview SDK only the storage entry, if any, is returned.
        if (AppUtil.isPreviewSdk()) {
            return permissions;
        }
        if (isGrantedPermission(Manifest.permission.READ_PHONE_STATE)) {
            QfqPermissionModel model = new QfqPermissionModel();
            model.setTitle("手机电话权限");
            model.setDesc("对用户进行标识，以便作为统计");
            permissions.add(model);
        }
        return permissions;
    }

    /**
     * 获取授权状态
     *
     * @param permission 权限名
     */
    public boolean isGrantedPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 开屏广告是否结束
     */
    public boolean isSplashAdFinished() {
        return splashAdFinished;
    }

    /**
     * 切换到碎片页签
     */
    public void switchToChipsTab() {

    }



    /**
     * 打开抽碎片网页
     */
    public void openChipsWeb() {
        // The page URL is the web base URL with "raise/home" appended.
        String url = ApiUrls.getWeb3BaseUrl() + "raise/home";

        Intent intent = new Intent(this, MyCommonWebActivity.class);
        intent.putExtra("ext_webView_from_url", url);
        WebViewConfig pageConfig = new WebViewConfig();
        pageConfig.setTitle("抽碎片");
        intent.putExtra("ext_webView_pageconfig", pageConfig.toString());
        ActivityLauncher.startActivity(this, intent);
    }

    public void preventScreenCapture() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Asks the server only while FLAG_SECURE is unset, so once the flag is added later calls
        // make no request.
        if ((lp.flags & WindowManager.LayoutParams.FLAG_SECURE) == 0) {
            String baseUrl = "https://main-server.example/";
            // A debug config switches the request to the beta server.
            if (QfqManager.getInstance().getConfig().isDebug()) {
                baseUrl = "http://beta-server.example/";
            }
            QfqHttpUtil util = QfqHttpUtil.emptyPost();
            util.setBaseUrl(baseUrl);
            util.setPath("api/channel/screen-status");
            util.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    // A missing isScreen defaults to false, so only an explicit true leaves
                    // screenshots allowed.
                    if (!response.optBoolean("isScreen", false)) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    // A failed request also secures the window, so screenshots stay allowed only
                    // on explicit server approval.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            });
        }
    }

}
