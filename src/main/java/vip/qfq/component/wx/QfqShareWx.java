/*
 * Sends a web-page link to WeChat through the WeChat OpenSDK, using the app ID from the module
 * template, and picks the scene from type.
 */
package vip.qfq.component.wx;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.module.loader.ModuleManager;

/**
 * 微信分享：把网页链接分享到微信会话或朋友圈，分享结果由WXEntryActivity收到。
 * app/jsbridge/WebJsBridge.share finds this class and shareWeixin by name.
 */
public class QfqShareWx {

    /**
     * @param type 100 分享到会话，200 分享到朋友圈
     */
    public void shareWeixin(Context context, int type, String url) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, ModuleManager.getInstance().getTemplate().getWeChatAppID());
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each request's transaction tag unique, so a later response can be
        // matched to it.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Only 200 selects the timeline; 100 or any other value goes to a chat session.
        req.scene = type == 200 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
