/*
 * Exposes methods to page JavaScript through @JavascriptInterface for switching tabs, opening
 * in-app web pages and reloading the current module page. Every entry point goes through
 * runOnActivity, which moves the work to the UI thread of the weakly held activity and drops it if
 * that activity is gone or finishing. Weak references keep the bridge from holding the activity
 * and fragment in memory.
 */
package app.web.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import ran6.ahhsx8.eywqxwv.QfqBaseMainActivity;
import ran6.ahhsx8.eywqxwv.web.QfqCommonWebActivity;

import ran6.ahhsx8.eywqxwv.web.QfqWebViewFragment;

import app.ads.ActivityLauncher;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.utils.QfqStringUtil;

public class WebJsBridge {

    /**
     * Either reference can read as null once its target is collected, and every use handles that
     * case.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    /**
     * With no fragment, reloadWebPage never reaches the fragment branch and always ends in the
     * toast.
     */
    public WebJsBridge(Activity activity) {
        this(activity, null);
    }

    public WebJsBridge(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }


    /**
     * 切换模块
     */
    @JavascriptInterface
    public void switchTab(String tag) {
        // JavaScript interface calls arrive off the main thread, so the tab switch is posted to
        // the UI thread. Activities other than QfqBaseMainActivity ignore it.
        runOnActivity(activity -> {
            if (activity instanceof QfqBaseMainActivity) {
                ((QfqBaseMainActivity) activity).switchTab(tag);
            }
        });
    }


    /**
     * 应用内跳转h5
     */
    @JavascriptInterface
    public void openInnerWeb(final String url, final String param) {
        // The page config extra is added only for a non-empty param, so an empty or null param
        // leaves that extra unset.
        runOnActivity(activity -> {
            Intent intent = new Intent(activity, QfqCommonWebActivity.class);
            intent.putExtra("ext_webView_from_url", url);
            if (!TextUtils.isEmpty(param)) {
                intent.putExtra("ext_webView_pageconfig", param);
            }
            intent.putExtra("fromweb", true);
            ActivityLauncher.startActivity(activity, intent);
        });
    }

    /**
     * 跳转新模块
     */
    @JavascriptInterface
    public void openWebModuleWithType(int type, final String url, final String param) {
        runOnActivity(activity -> {
            // Only type 0 does anything, building the same intent as openInnerWeb. Any other type
            // is ignored.
            if (type == 0) {
                //跳转内部h5
                Intent intent = new Intent(activity, QfqCommonWebActivity.class);
                intent.putExtra("ext_webView_from_url", url);
                if (!TextUtils.isEmpty(param)) {
                    intent.putExtra("ext_webView_pageconfig", param);
                }
                intent.putExtra("fromweb", true);
                ActivityLauncher.startActivity(activity, intent);
            }
        });
    }

    /**
     * 重新加载页面
     */
    @JavascriptInterface
    public void reloadPage() {
        runOnActivity(activity -> reloadWebPage(activity));
    }

    public interface ActivityConsumer {
        void accept(@NonNull Activity activity);
    }

    /**
     * Returns at once when the activity has been collected. The finishing check is repeated inside
     * the posted task because the activity can start finishing between posting and running. A null
     * consumer is ignored there.
     */
    public void runOnActivity(final ActivityConsumer consumer) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (consumer != null && !activity.isFinishing()) {
                consumer.accept(activity);
            }
        });
    }

    /**
     * 重新刷新网页
     */
    private void reloadWebPage(final Activity activity) {
        if (activity instanceof QfqBaseMainActivity) {
            final QfqModuleConfig curModuleConfig = ((QfqBaseMainActivity) activity).getCurModule().getConfig();

            if (curModuleConfig != null) {
                final String url = curModuleConfig.getUrl();
                final String pageConfig = QfqStringUtil.toJson(curModuleConfig.getExt());
                // Both the module URL and the JSON of its ext must be non-empty, and the fragment
                // must be a QfqWebViewFragment, for the reload to happen.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(pageConfig)) {
                    Fragment fragment = fragmentRef.get();
                    if (fragment instanceof QfqWebViewFragment) {
                        ((QfqWebViewFragment) fragment).reloadPage(url, pageConfig);
                        return;
                    }
                }
            }
        }
        // The shared fallback, reached whenever any check above fails, so a reload request never
        // ends silently.
        Toast.makeText(activity.getApplicationContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
    }
}
