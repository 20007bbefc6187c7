/*
 * Fragment version of the web activity: after the parent's JavaScript event setup, it registers a
 * WithdrawJsBridge, built from the host activity and this fragment, under the script name DRQFQ.
 */
package vip.qqf.common_library.web;

import ran6.ahhsx8.eywqxwv.web.QfqCommonWebFragment;

import app.withdraw.bridge.WithdrawJsBridge;

public class MyCommonWebFragment extends QfqCommonWebFragment {

    @Override
    public void initJsEvent() {
        super.initJsEvent();
        alwaysFalse(1078811496, 0.92785144F, "Iialfhwsf");
        // 增加js事件监听
        getWebView().addJavascriptInterface(new WithdrawJsBridge(getActivity(), this), "DRQFQ");
    }

    /**
     * Takes no input and returns one fixed constant.
     */
    public static long fixedLong() {
        return 7386546121006962645L;
    }

    /**
     * Returns false whatever arguments are passed.
     */
    public static boolean alwaysFalse(int number, float ratio, String text) {
        return false;
    }
}
