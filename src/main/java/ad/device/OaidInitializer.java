/*
 * On devices the OAID helper reports as supported, fetches the OAID asynchronously. When the
 * callback delivers a non-empty value, it hands the value to the ad SDK manager and also stores it
 * in default MMKV under qfq_oaid.
 */
package ad.device;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import app.ads.init.AdSdkManager;
import oaid.helper.core.core.OaidCallback;
import oaid.helper.core.core.OaidSdk;

public class OaidInitializer {
    /**
     * 设备支持时获取OAID，并保存到SDK与MMKV
     */
    public void init(final Context context) {
        if (OaidSdk.isSupported(context)) {
            OaidSdk.getOaid(context, new OaidCallback() {
                @Override
                public void onOAIDGetComplete(String oaid) {
                    if (!DeviceInfo.isEmpty(oaid)) {
                        AdSdkManager.getInstance().setOaid(oaid);
                        MMKV.defaultMMKV().putString("qfq_oaid", oaid);
                    }
                }
                // Failures are swallowed; nothing is stored and nothing is retried.
                @Override
                public void onOAIDGetError(Exception e) {
                }
            });
        }
    }
}
