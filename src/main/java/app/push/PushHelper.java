/*
 * Configures the Umeng push SDK and sends the device token it issues to the app's server.
 * initUmengSdk reads the app key from manifest meta-data and runs setup and preInit. initPush runs
 * the full init, installs the handlers and registers the agent. The registration callback passes
 * the token on through reportDeviceToken to uploadDeviceToken, which posts it and caches it in
 * MMKV. Vendor channels (Xiaomi, Huawei, Oppo, Vivo) are wired up only in the main process.
 */
package app.push;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import app.ads.AppUtil;
import app.update.model.AppUpdateInfo;
import app.user.center.ApiUrls;

public class PushHelper {
    /**
     * Each handler is installed only when it is non-null, so passing null for one leaves that
     * handler untouched by this call.
     */
    public static void registerMessageHandlers(Context context, UmengMessageHandler umengMessageHandler, UmengNotificationClickHandler umengNotificationClickHandler) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        String msgHandler = "msgHandler: " + umengMessageHandler + " notificationClickHandler:" + umengNotificationClickHandler;
        if (umengMessageHandler != null) {
            pushAgent.setMessageHandler(umengMessageHandler);
        }
        if (umengNotificationClickHandler != null) {
            pushAgent.setNotificationClickHandler(umengNotificationClickHandler);
        }
    }

    /**
     * The app key comes from the manifest meta-data "UMENG_APPKEY". isMust toggles SDK logging,
     * getButtonText is the second argument to PushAgent.setup, and getContentOrDefault is the
     * channel for preInit.
     */
    public static void initUmengSdk(Context context, AppUpdateInfo appUpdateInfo) {
        String updateScript = "UMENG_APPKEY";
        String metaDataString = AppUtil.getMetaDataString(context, updateScript);

        UMConfigure.setLogEnabled(appUpdateInfo.isMust());
        PushAgent.setup(context, metaDataString, appUpdateInfo.getButtonText());
        UMConfigure.preInit(context, metaDataString, appUpdateInfo.getContentOrDefault());
    }

    // Registers the vendor push channels whose credentials are configured
    public static void registerVendorChannels(Application application, AppUpdateInfo appUpdateInfo) {
        // Xiaomi registration needs both getContent and getApkName to be non-empty, and passes
        // them in that order; if either is empty the channel is skipped.
        if (!TextUtils.isEmpty(appUpdateInfo.getContent()) && !TextUtils.isEmpty(appUpdateInfo.getApkName())) {
            MiPushRegistar.register(application, appUpdateInfo.getContent(), appUpdateInfo.getApkName());
        }
        // Huawei is gated only on the manifest app id being present, because its register call
        // takes no ids from AppUpdateInfo.
        if (!TextUtils.isEmpty(AppUtil.getMetaDataString(application, "com.huawei.hms.client.appid"))) {
            HuaWeiRegister.register(application);
        }
        // Oppo takes getDescription and getMd5 as its two credentials, and both must be non-empty.
        if (!TextUtils.isEmpty(appUpdateInfo.getDescription()) && !TextUtils.isEmpty(appUpdateInfo.getMd5())) {
            OppoRegister.register(application, appUpdateInfo.getDescription(), appUpdateInfo.getMd5());
        }
        String vivoApiKeyName = "com.vivo.push.api_key";
        // Vivo registers only when both the api_key and app_id manifest entries are present; the
        // register call reads neither value from this code.
        if (!TextUtils.isEmpty(AppUtil.getMetaDataString(application, vivoApiKeyName))) {
            if (!TextUtils.isEmpty(AppUtil.getMetaDataString(application, "com.vivo.push.app_id"))) {
                VivoRegister.register(application);
            }
        }
    }

    /**
     * getButtonText is the same value passed to PushAgent.setup in initUmengSdk. If it is empty,
     * init still runs but no handlers, registration or vendor channels are set up.
     */
    public static void initPush(Application application, AppUpdateInfo appUpdateInfo, UmengMessageHandler umengMessageHandler, UmengNotificationClickHandler umengNotificationClickHandler) {
        String metaDataString = appUpdateInfo.getButtonText();
        UMConfigure.init(application, null, appUpdateInfo.getContentOrDefault(), 1, metaDataString);
        if (!TextUtils.isEmpty(metaDataString)) {
            PushAgent pushAgent = PushAgent.getInstance(application);
            // The resource package name is overridden only when getTag is non-empty; otherwise the
            // agent keeps its own setting.
            if (!TextUtils.isEmpty(appUpdateInfo.getTag())) {
                pushAgent.setResourcePackageName(appUpdateInfo.getTag());
            }
            registerMessageHandlers(application, umengMessageHandler, umengNotificationClickHandler);
            // Registration completes asynchronously. A failure is only logged under "UmengHelper",
            // while a success hands the token to reportDeviceToken for upload.
            pushAgent.register(new UPushRegisterCallback() {
                @Override
                public void onFailure(String code, String desc) {
                    String tag = "UmengHelper";
                    String failure = "register failure\uff1a--> code:" + code + ",desc:" + desc;
                    Log.e(tag, failure);
                }

                @Override
                public void onSuccess(String deviceToken) {
                    String msg = "deviceToken --> " + deviceToken;
                    reportDeviceToken(deviceToken);
                }
            });
            // Other processes get init, handlers and registration, but only the main process
            // registers vendor channels and calls onAppStart.
            if (AppUtil.isMainProcess(application)) {
                registerVendorChannels(application, appUpdateInfo);
                pushAgent.onAppStart();
            }
        }
    }

    /**
     * Kept as a separate entry point; it forwards the token unchanged to uploadDeviceToken.
     */
    public static void reportDeviceToken(String deviceToken) {
        uploadDeviceToken(deviceToken);
    }

    /**
     * Posts the token as "deviceToken" to the Umeng base URL plus "Home/UmengDeviceToken". The
     * token is stored locally only in onSuccess, so a failed upload leaves the cache unchanged.
     */
    public static void uploadDeviceToken(String deviceToken) {
        QfqHttpUtil util = QfqHttpUtil.emptyPost();
        util.setBaseUrl(ApiUrls.getYoumengBaseUrl());
        util.setPath("Home/UmengDeviceToken");
        util.addParam("deviceToken", deviceToken);
        util.execute(new QfqHttpUtil.JsonCallback<String>(String.class) {
            @Override
            public void onError(String response) {
                super.onError(response);
                String msg3 = "upload deviceToken fail:" + deviceToken;
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                String msg2 = "upload deviceToken success:" + deviceToken;
                String saveTokenKey = "UMENG_TOKEN";
                // A missing key decodes to "", so the first successful upload of a non-empty token
                // always writes it. The equals call cannot throw, because the default is never
                // null.
                String key = MMKV.defaultMMKV().decodeString(saveTokenKey, "");
                // Only store the token when it differs from the saved one
                if (!key.equals(deviceToken)) {
                    MMKV.defaultMMKV().encode(saveTokenKey, deviceToken);
                }
            }
        });
    }
}
