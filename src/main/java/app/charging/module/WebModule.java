/*
 * Creates a ChargingWebFragment whose argument bundle carries the module config's URL and, when
 * present, the config's ext data serialized to JSON.
 */
package app.charging.module;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import vip.qqf.charging.web.ChargingWebFragment;
import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common.utils.QfqStringUtil;

public class WebModule extends QfqFragmentModule{
    @Override
    public Fragment createFragment() {
        Fragment fragment = new ChargingWebFragment();

        Bundle bundle = new Bundle();
        String url = config.getUrl();
        // The URL is stored as given, even when it is null.
        bundle.putString("ext_webView_from_url", url);

        String pageConfig = QfqStringUtil.toJson(config.getExt());
        // The page config key is added only for a non-empty JSON string, so otherwise the bundle
        // lacks that key.
        if (!TextUtils.isEmpty(pageConfig)) {
            bundle.putString("ext_webView_pageconfig", pageConfig);
        }

        fragment.setArguments(bundle);

        return fragment;
    }
}
