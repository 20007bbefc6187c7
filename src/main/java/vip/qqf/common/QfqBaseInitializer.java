/*
 * Keeps the SDK info from the last successful init in a static field; getSdkInfo returns null
 * before that.
 */
package vip.qqf.common;

import vip.qqf.common.bean.QfqSdkInfo;

/**
 * SDK初始化结果
 */
public class QfqBaseInitializer {
    private static QfqSdkInfo sdkInfo;

    public static void notifySdkInitSuccess(QfqSdkInfo info) {
        sdkInfo = info;
    }

    public static QfqSdkInfo getSdkInfo() {
        return sdkInfo;
    }
}
