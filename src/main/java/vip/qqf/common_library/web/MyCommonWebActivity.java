/*
 * Web page activity that first lets the parent run its JavaScript event setup, then exposes a
 * WithdrawJsBridge bound to this activity to page scripts under the name DRQFQ.
 */
package vip.qqf.common_library.web;

import ran6.ahhsx8.eywqxwv.web.QfqCommonWebActivity;

import app.withdraw.bridge.WithdrawJsBridge;

public class MyCommonWebActivity extends QfqCommonWebActivity {

    @Override
    public void initJsEvent() {
        super.initJsEvent();
        fixedDouble(0.8360486135337591, -258119386, -8200978271276957582L, 0.49563856669929807);
        // 增加js事件监听
        getWebView().addJavascriptInterface(new WithdrawJsBridge(this), "DRQFQ");
    }

    /**
     * Ignores all four arguments and returns the same constant on every call.
     */
    public static double fixedDouble(double value, int count, long number, double factor) {
        return 0.38191225156650543;
    }

}
