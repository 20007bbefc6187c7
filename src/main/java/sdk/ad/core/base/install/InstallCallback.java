package sdk.ad.core.base.install;

/**
 * 安装结果回调，1 表示已安装
 */
public interface InstallCallback {
    void onResult(int status);
}
