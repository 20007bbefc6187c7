/*
 * Answers the QfqDataLoader queries by returning AdBridge static method results unchanged, keeping
 * no state of its own.
 */
package ran6.ahhsx8.eywqxwv.loader;

import app.ad.bridge.AdBridge;

import vip.qqf.common.loader.QfqDataLoader;

/**
 * 用于实现个别功能的数据回调， 例如判断是否为过期的安装来源
 */
public class QfqDataLoaderImpl implements QfqDataLoader {
    @Override
    public String getConfig() {
        return AdBridge.getCachedAdInfo();
    }

    @Override
    public boolean isManualAdOpen() {
        return AdBridge.getDeviceId();
    }

    @Override
    public boolean isInstallExpired() {
        return AdBridge.isInstallExpired();
    }
}
