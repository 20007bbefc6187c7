/*
 * Builds an IWXAPI only when a context and app id are given and the app is installed, then
 * registers the id. It can also send an authorization request through that API.
 */
package app.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录/绑定
 */
public class WechatBindHelper {

    /**
     * 微信已安装时返回注册了appId的IWXAPI，否则返回null
     */
    public static IWXAPI getBindInfo(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            return null;
        }
        // Created with the application context, so the API does not hold an activity.
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        if (!api.isWXAppInstalled()) {
            return null;
        }
        // Registration comes after the install check, so nothing is registered when null is
        // returned.
        api.registerApp(appId);
        return api;
    }

    /**
     * Gives the same result as getBindInfo.
     */
    public static IWXAPI getWeChatInfo(Context context, String appId) {
        return getBindInfo(context, appId);
    }

    /**
     * 发起微信授权，授权码由WXEntryActivity收到。请求发出时返回IWXAPI，否则返回null
     */
    public static IWXAPI bindWechat(Context context, String appId) {
        IWXAPI api = getBindInfo(context, appId);
        if (api == null) {
            return null;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_bind";
        // A false result from sendReq maps to null, so callers treat a failed send like a missing
        // app.
        return api.sendReq(req) ? api : null;
    }
}
