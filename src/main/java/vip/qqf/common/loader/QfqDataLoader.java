/*
 * Host-supplied callback that exposes a config string and two boolean feature switches.
 */
package vip.qqf.common.loader;

/**
 * 个别功能的数据回调
 */
public interface QfqDataLoader {
    String getConfig();

    boolean isManualAdOpen();

    boolean isInstallExpired();
}
