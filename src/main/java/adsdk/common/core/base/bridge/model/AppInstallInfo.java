/*
 * Plain holder of an app to install. All fields are public and mutable, and each is null until
 * set.
 */
package adsdk.common.core.base.bridge.model;

/**
 * 待安装应用：名称、安装包地址、包名
 */
public class AppInstallInfo {
    public String name;
    public String fileAddress;
    public String packageName;
}
