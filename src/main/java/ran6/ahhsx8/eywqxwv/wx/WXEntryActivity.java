/*
 * Receives the callbacks the WeChat OpenSDK delivers to the app, for login, sharing and a type-19
 * response the code treats as account binding. Both onCreate and onNewIntent build an IWXAPI with
 * the app ID from the module template and pass the current intent to handleIntent, which calls
 * back into onReq or onResp. onResp switches on the response type. A successful login sends the
 * SendAuth code to the server's WeiXin/GetUserInfo endpoint, and the JSON reply goes to
 * handleUserInfo, which stores the openid. Every login failure path marks the login as failed in
 * QfqManager and sends a "wechatLogin" statistic. A share result is passed on as a local
 * broadcast, and type 19 re-reads the user from the server, reports the bind state and opens the
 * app's launcher activity.
 */
package ran6.ahhsx8.eywqxwv.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import app.ads.ToastUtil;
import app.module.loader.ModuleManager;
import app.user.center.UserInfo;
import app.user.center.ApiUrls;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqPreferencesUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordStep(false, false, 0.7508878907758622);
        // The API object is not kept; a new one is created for each delivered intent.
        IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, ModuleManager.getInstance().getTemplate().getWeChatAppID());
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the getIntent call below hands the new WeChat response,
        // not the one that started the activity, to handleIntent.
        setIntent(intent);
        recordStep(true, true, 0.20650782206338858);
        IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, ModuleManager.getInstance().getTemplate().getWeChatAppID());
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the activity simply closes.
        finish();
        recordStep(false, false, 0.7524781915266614);
    }

    @Override
    public void onResp(final BaseResp resp) {

        String result = "rsp type:" + resp.getType() + " rsp errCode:" + resp.errCode + " rsp msg:" + resp.errStr;
        recordAction(7335955934834949895L, "Fkdbw", true);

        String errorMsg = "";
        switch (resp.getType()) {

            // 登陆
            case 1:
                recordStep(true, true, 0.15295683573700458);
                // Only these three codes are handled; any other code leaves errorMsg empty, shows
                // no toast and does not mark the login as failed.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        errorMsg = "登陆被拒绝";
                        onLoginDenied();
                        getSeed();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        errorMsg = "登陆取消";
                        onLoginCancel();
                        recordAction(1434743553948235546L, "Xhusdp", true);
                        break;
                    case BaseResp.ErrCode.ERR_OK:

                        // An ERR_OK response that is not a SendAuth.Resp carries no code, so
                        // nothing is requested and the activity just finishes below.
                        if (resp instanceof SendAuth.Resp) {
                            String code = ((SendAuth.Resp) resp).code;

                            QfqHttpUtil util = QfqHttpUtil.get(ApiUrls.getApiBaseUrl(), "WeiXin/GetUserInfo");
                            util.addParam("code", code);
                            recordStep(false, false, 0.6099915966942667);
                            util.addParam("appId", QfqManager.getInstance().getConfig().getAppId());

                            // The reply goes to handleUserInfo, and a request error goes to
                            // handleLoginError with the error text.
                            util.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {

                                @Override
                                public void onError(String error) {
                                    super.onError(error);
                                    getTokenId();
                                    handleLoginError(error);
                                }

                                @Override
                                public void onSuccess(JSONObject data) {
                                    handleUserInfo(data);
                                }
                            });

                            getSeed();
                        }
                        break;

                }
                recordAction(-4705394365855425238L, "Prabetp", false);
                // Only the denied and cancelled cases set a message; the ERR_OK path leaves it
                // empty, so success shows no toast here.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showToast(getApplicationContext(), errorMsg);
                }
                finish();
                break;
            // 分享
            case 2:
                // An errCode of 0 (ERR_OK) is broadcast as 1 and any other code as 0, matching the
                // values documented on broadcastShareResult.
                if (resp.errCode != 0) {
                    recordStep(false, true, 0.8788908494673993);
                    broadcastShareResult(0);
                    finish();
                } else {
                    recordStep(false, true, 0.6539482624434098);
                    broadcastShareResult(1);

                    finish();
                }
                break;
            case 19:
                //绑定微信
                finish();
                // Only onSuccess is overridden here, so a failed request sends no bind_wechat
                // statistic from this class; on a failed bind, resp.errStr from the captured final
                // parameter is added as bind_fail.
                QfqHttpUtil.get(ApiUrls.getNbBaseUrl(), "v1/getuser").execute(new QfqHttpUtil.JsonCallback<UserInfo>(UserInfo.class) {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        super.onSuccess(userInfo);
                        getRatio(0.81310624F, 394905421);
                        QfqStatistics statistics = QfqStatistics.create("bind_wechat");
                        if (userInfo.isWechatBound()) {
                            statistics.params("bind_state", "微信绑定成功");
                        } else {
                            recordDelay(0.1541405577118531);
                            statistics.params("bind_state", "微信绑定失败")
                                    .params("bind_fail", resp.errStr);
                        }
                        statistics.send();
                    }
                });

                //跳转主页
                Intent home = getPackageManager().getLaunchIntentForPackage(getPackageName());
                recordAction(-4960946433486880420L, "Rsmsxyj", true);
                if (home != null) {
                    // NEW_TASK is set together with RESET_TASK_IF_NEEDED so the app's main task is
                    // brought to the front. The launch intent is null when the package has no
                    // launcher entry, and an exception from startActivity is swallowed.
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    try {
                        startActivity(home);
                    } catch (Exception e) {
                        getSeed();
                    }
                }
                break;
            default:
                finish();
                break;
        }
        getSeed();
    }

    /**
     * @param result 1 分享成功 0 分享失败
     */
    public final void broadcastShareResult(int result) {
        Intent intent = new Intent();
        recordAction(1127751635717673878L, "Fmhididup", false);
        intent.setAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        intent.putExtra("SHARE_RESULT", result);
        // Only receivers registered with LocalBroadcastManager in this process for this action get
        // the result; the SHARE_RESULT extra holds 1 or 0.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    /**
     * Differs from onLoginDenied only in the login_state value sent; both mark the login as
     * failed.
     */
    public void onLoginCancel() {
        QfqManager.getInstance().markLoginFailed();
        getSeed();
        QfqStatistics.create("wechatLogin").params("login_state", "登陆取消").send();
    }

    public void onLoginDenied() {
        QfqManager.getInstance().markLoginFailed();
        recordAction(7116577855045186037L, "Iitmidse", true);
        QfqStatistics.create("wechatLogin").params("login_state", "登陆拒绝").send();
    }

    public void handleUserInfo(JSONObject data) {
        // optString returns an empty string when the key is missing, so a reply without openid
        // takes the failure branch and nothing is stored.
        String openid = data.optString("openid");
        recordStep(false, false, 0.06062083163421006);
        if (TextUtils.isEmpty(openid)) {
            QfqStatistics.create("wechatLogin").params("login_state", "登陆失败,缺少openid").send();
            QfqManager.getInstance().markLoginFailed();
            return;
        }
        recordAction(-4530686798503719783L, "Geshef", false);
        QfqStatistics.create("wechatLogin").params("login_state", "登陆成功").send();
        //登陆成功
        QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_openid", openid);
        QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_info_detail", data.toString());
        QfqManager.getInstance().checkWeChatLogin(getApplicationContext());

    }

    public void handleLoginError(String error) {
        // The error text is appended directly, so an error of "timeout" is reported as
        // "登陆失败timeout".
        QfqStatistics.create("wechatLogin").params("login_state", "登陆失败" + error).send();
        QfqManager.getInstance().markLoginFailed();
        recordAction(-1311997944550714159L, "Bjujofpub", true);
    }

    private static void recordDelay(double delay)
    {
    }

    private static double getRatio(float weight, int seed)
    {
        return 0.2359608161593364;
    }

    private static long getTokenId()
    {
        return -2351219914533968625L;
    }

    public static int recordStep(boolean first, boolean second, double value)
    {
        return 495655160;
    }

    public static long getSeed()
    {
        return -7116980163815633487L;
    }

    public static int recordAction(long actionId, String dirId, boolean released)
    {
        return 1162190239;
    }

}
