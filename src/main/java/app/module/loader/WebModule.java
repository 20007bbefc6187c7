/*
 * Serves a configured URL as a web-page navigation module: createFragment packs the URL and the
 * config's ext map as JSON into a web fragment's arguments, init turns preloading on when it is
 * unset, and selecting a module whose action is 1 opens the URL in a separate web view.
 */
package app.module.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.Map;

import ran6.ahhsx8.eywqxwv.web.QfqCommonWebFragment;

import app.ads.HelpNavigator;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common.utils.QfqStringUtil;

@SuppressWarnings("unused")
public class WebModule extends QfqFragmentModule {

    @Override
    public Fragment createFragment() {
        String url = config.getUrl();
        // A null or empty URL yields no fragment.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        QfqCommonWebFragment commonWebFragment = new QfqCommonWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ext_webView_from_url", url);
        Map<String, Object> ext = config.getExt();
        // Writes into the config's own ext map, so the added isDark key also appears in the JSON
        // that onModuleSelected sends.
        if (!ext.containsKey("isDark")) {
            ext.put("isDark", config.isDarkTheme());
        }
        String json = QfqStringUtil.toJson(config.getExt());
        if (!TextUtils.isEmpty(json)) {
            bundle.putString("ext_webView_pageconfig", json);
        }
        commonWebFragment.setArguments(bundle);
        return commonWebFragment;
    }

    @Override
    public void init(Context context, QfqModuleConfig moduleConfig) {
        super.init(context, moduleConfig);
        // -1 becomes 1 here, and ModuleManager reads isSupportPreloading only after init returns,
        // so such web modules take part in preloading.
        if (moduleConfig.getSupportPreloading() == -1) {
            moduleConfig.setSupportPreloading(1);
        }
    }

    @Override
    public void onModuleSelected(Context context, boolean twiceClick, boolean isCurrent) {
        super.onModuleSelected(context, twiceClick, isCurrent);
        if (config.getAction() == 1) {
            // Non-Activity contexts skip opening the web view.
            if (context instanceof Activity) {
                String json = QfqStringUtil.toJson(config.getExt());
                HelpNavigator.openWebView((Activity) context, 0, config.getUrl(), json);
            }
        }
    }

}
