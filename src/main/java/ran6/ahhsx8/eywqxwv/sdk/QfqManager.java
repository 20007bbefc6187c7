/*
 * Drives one-time startup of the ad SDK in the main process. init fills an AppUpdateInfo from
 * manifest meta-data and channel lookups, builds the PrivacyConfig callback and starts Umeng.
 * requestInit or requestPermission then hands that callback to BaseAd. On SDK success the callback
 * starts push and either restores a stored WeChat login or binds the user directly; a successful
 * login fetches the user, reports SDK info and ends in notifyInitResult, which answers the
 * BooleanCallback list filled through addCallback. State lives on the shared instance: initSuccess
 * is null while a result is pending, loginStatus records the login outcome and retryCount limits
 * WeChat bind retries. init must run before requestInit or requestPermission, which throw if
 * config or the callback is missing.
 */
package ran6.ahhsx8.eywqxwv.sdk;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.hume.readapk.HumeSDK;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.host.core.R;
import ran6.ahhsx8.eywqxwv.loader.QfqAdLoaderImpl;
import ran6.ahhsx8.eywqxwv.loader.QfqDataLoaderImpl;
import ran6.ahhsx8.eywqxwv.loader.QfqNetworkLoaderImpl;
import ran6.ahhsx8.eywqxwv.splash.QfqPrivacyActivity;
import ran6.ahhsx8.eywqxwv.storage.QfqBaseDataModel;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqTemplate;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqUserInfo;

import app.update.model.AppUpdateInfo;
import app.update.model.BooleanCallback;
import ran6.ahhsx8.eywqxwv.loader.AdLoader;
import app.module.loader.ModuleManager;
import app.push.PushHelper;
import app.loader.StatisticsLoaderImpl;
import app.user.center.ApiUrls;
import app.user.center.UserCenterViewModel;
import app.user.center.UserInfo;
import app.ads.AppUtil;
import app.ads.ToastUtil;

import ad.sdk.core.api.AdEventListener;
import ad.sdk.core.api.BaseAd;
import ad.sdk.core.api.PopupUrlKeys;
import ad.sdk.core.api.PrivacyConfig;
import app.ad.bridge.AdBridge;
import app.ad.bridge.SensorsTracker;
import app.ad.bridge.UpdateRegistry;

import vip.qqf.common.QfqBaseInitializer;
import vip.qqf.common.QfqStatistics;
import vip.qqf.common.bean.QfqSdkInfo;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

public class QfqManager {

    public static final String TAG = "QfqManager";
    /**
     * Shared instance returned by getInstance and used by static helpers such as initWeChat; all
     * state below belongs to an instance.
     */
    public static final QfqManager instance = new QfqManager();
    /**
     * Built in init; requestInit and requestPermission throw IllegalArgumentException while it is
     * still null.
     */
    public PrivacyConfig initCallback;
    /**
     * Three states: null means no result yet or a new attempt is under way, then true or false
     * once notifyInitResult runs.
     */
    public Boolean initSuccess = null;

    public static QfqManager getInstance(){
        return instance;
    }

    public static String getTag(){
        return TAG;
    }

    public QfqManager(){}

    /**
     * A listener added after a known result is answered at once. After a success it is not stored;
     * after a failure it is also kept, so a later attempt reports to it again. Listeners that are
     * already present by equals are stored only once.
     */
    public void addCallback(BooleanCallback callback){
        if (initSuccess != null){
            callback.onResult(isInitSuccess());
            if (isInitSuccess()) return;
        }
        if (!callbacks.contains(callback)){
            callbacks.add(callback);
        }
    }

    /**
     * Process-wide foreground flag, set TRUE on ON_START and FALSE on ON_STOP of the process
     * lifecycle; it holds no value until the first such event.
     */
    public static final MutableLiveData<Boolean> foregroundState = new MutableLiveData<>();

    public static LiveData<Boolean> getForegroundLiveData(){
        return foregroundState;
    }

    /**
     * Same object as getForegroundLiveData, returned as mutable so the observer below can write to
     * it.
     */
    public static MutableLiveData getMutableForegroundLiveData(){
        return foregroundState;
    }

    /**
     * Each call adds a new observer, so every call to init registers one more observer writing the
     * same value.
     */
    public final void registerLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                QfqManager.getMutableForegroundLiveData().setValue(Boolean.FALSE);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                QfqManager.getMutableForegroundLiveData().setValue(Boolean.TRUE);
            }
        });
    }

    /**
     * True once storage permission was found or consent was recorded; it selects the boolean
     * passed to BaseAd.init and makes requestPermission return early.
     */
    public boolean permissionFlag;

    /**
     * The fields are read under their AppUpdateInfo names: channelId carries the app id, url the
     * app name, versionCode the app secret and title the WeChat app id, as requestInit and
     * getWeChatAppId use them.
     */
    public AppUpdateInfo config;

    /**
     * Listeners waiting for the combined SDK init and login result; cleared on success and by
     * resetState.
     */
    public final List<BooleanCallback> callbacks = new ArrayList<>();

    public boolean isInitSuccess(){
        return initSuccess != null && initSuccess;
    }

    /**
     * Skipped outside the main process or once success is recorded. initSuccess is cleared before
     * BaseAd.init, so addCallback queues listeners instead of replaying an old failure; the
     * outcome arrives later through initCallback.
     */
    public void requestInit(Application context){
        if (!AppUtil.isMainProcess(context) || isInitSuccess()) return;
        if (config == null || initCallback == null){
            throw new IllegalArgumentException();
        }
        final AdEventListener.Builder builder = new AdEventListener.Builder();
        builder.setAppId(config.getChannelId());
        builder.setAppName(config.getUrl());
        builder.setChannel(config.getContentOrDefault());
        builder.setSdkVersion("4.2.0");
        builder.setPackageName(context.getPackageName());
        builder.setAppSecret(config.getVersionCode());
        // Debug turns on when either isMust or isBeta is set, while reportSdkInfo uses only
        // isMust.
        builder.setDebug(config.isMust() || config.isBeta());
        builder.setCheckEnabled(config.isCancelable());
        builder.setMatchChannels(new HashSet<String>() {{
            add("20002");
        }});
        AdEventListener adEventListener = builder.build();
        initSuccess = null;
        // The two branches differ only in the third argument, which always equals permissionFlag.
        if (!permissionFlag){
            BaseAd.init(context, adEventListener, false, initCallback);
        }else {
            BaseAd.init(context, adEventListener, true, initCallback);
        }
    }

    public void init(Application context, AppUpdateInfo config){

        // Statistics are set up in every process; everything after the process check runs only in
        // the main process.
        QfqStatistics.init(new StatisticsLoaderImpl());

        if (!AppUtil.isMainProcess(context)){
            return;
        }

        if (config == null){
            throw new IllegalArgumentException();
        }

        // Reset first so a repeated init starts with no queued listeners, no result and retryCount
        // at zero.
        resetState();

        registerLifecycleObserver();

        this.config = config;

        // When url is empty the app_name string resource becomes the app name.
        if (TextUtils.isEmpty(this.config.getUrl()))
            this.config.setUrl(context.getString(R.string.app_name));

        this.config.setContentFallback(getChannel(context));

        // Manifest meta-data replaces the app id and secret only when present and non-empty;
        // otherwise the values in the passed config stay.
        String appId = AppUtil.getMetaDataString(context, "QFQ_APP_ID");

        if (!TextUtils.isEmpty(appId)){
            this.config.setChannelId(appId);
        }

        String md5 = AppUtil.getMetaDataString(context, "QFQ_APP_MD5");

        if (!TextUtils.isEmpty(md5)){
            this.config.setVersionCode(md5);
        }

        // On success, if config isIgnore a stored WeChat openid is reused through
        // checkWeChatLogin; otherwise loginStatus becomes 4 and requestLogin runs with a null key.
        // Push setup runs on a new thread, and the WeChat mini-program launcher is wired on both
        // paths.
        this.initCallback = new PrivacyConfig() {
            @Override
            public void onInitSuccess() {
                new Thread(() -> initPushChannels(context, config)).start();
                if (getManagerConfig(QfqManager.this).isIgnore()) checkWeChatLogin(context);
                else {
                    setLoginStatus(QfqManager.this, (byte) 4);
                    dispatchLogin(QfqManager.this, context, null);
                }
                setupWeChat(context);
            }

            @Override
            public void onInitFailed(String errorMsg) {
                // Failure sets loginStatus to 0 and reports false to every queued listener.
                setLoginStatus(QfqManager.this, (byte) 0);
                Log.e(TAG, "onQfqInitFailed:[errorMsg=" + errorMsg + "]");
                dispatchInitResult(QfqManager.this, false);
            }

            private void initPushChannels(Application application, AppUpdateInfo config) {
                PushHelper.initPush(application, config, getMessageHandler(QfqManager.this), getNotificationClickHandler(QfqManager.this));
            }
        };
        // Read later by requestInit to tell BaseAd whether consent already exists.
        permissionFlag = checkPermission(context);
        PushHelper.initUmengSdk(context, this.config);
    }

    /**
     * Returns without action outside the main process, when consent is already recorded, or when
     * the default report blocks permission. Otherwise it records consent in memory and in
     * preferences, so checkPermission returns true on later starts, and asks BaseAd to continue
     * through the same callback.
     */
    public void requestPermission(Context context){
        if (!AppUtil.isMainProcess(context)) return;
        if (permissionFlag) return;
        if (initCallback == null) {
            throw new IllegalArgumentException();
        }
        if (UpdateRegistry.getDefaultReport().isPermissionBlocked()){
            return;
        }
        permissionFlag = true;
        QfqPreferencesUtil.putBoolean(context, "hasRequestPermission", true);
        // Cleared so listeners added from now on wait for this new attempt.
        initSuccess = null;
        BaseAd.agreePrivacy(true, this.initCallback);
    }

    /**
     * 0 after reset or init failure, 1 when no openid is stored, 3 after markLoginFailed, 4 while
     * a login request runs; isLoginPending treats 1 to 3 as pending.
     */
    public byte loginStatus = 0;

    public void checkWeChatLogin(Context context) {
        String key = QfqPreferencesUtil.getString(context, "login_wx_openid", "");
        if (TextUtils.isEmpty(key)){
            loginStatus = 1;
            // Without a stored openid, init ends with false and no login request is sent.
            notifyInitResult(false);
        }else {
            loginStatus = 4;
            requestLogin(context, key);
        }
    }

    /**
     * Binds the user by key through the BaseAd user service; the key is null when called from
     * onInitSuccess. Both outcomes end in notifyInitResult.
     */
    public final void requestLogin(Context context, String key) {
        JSONObject extra = new JSONObject();
        BaseAd.getUserService().bindUser(key, extra, new PopupUrlKeys.Callback() {

            @Override
            public void onSuccess(QfqUserInfo info, String extraInfo) {
                SensorsTracker.setDeviceProfile(false);
                if (getManagerConfig(QfqManager.this).isIgnore()) bindWeChatInfo(context);
                // fetchUserInfo is asynchronous, so its result may later replace the user parsed
                // from extraInfo below.
                fetchUserInfo(context);
                // extraInfo is parsed as a data model carrying the user; a null result or a null
                // model leaves the current user unchanged.
                QfqBaseDataModel<UserInfo> model = QfqStringUtil.fromJson(extraInfo, new TypeToken<QfqBaseDataModel<UserInfo>>(){}.getType());
                if (model != null && model.model != null) {
                    UserCenterViewModel.getInstance().setUserInfo(model.model);
                }
                // reportSdkInfo, including its MMKV write, finishes before listeners receive true.
                triggerReportSdkInfo(QfqManager.this);
                dispatchInitResult(QfqManager.this, true);
            }

            @Override
            public void onError(String errorMsg) {
                Log.e(TAG, "loginFailed:[errorMsg="+errorMsg+"]");
                dispatchInitResult(QfqManager.this, false);
            }
        });
    }

    /**
     * Leaves config, initCallback and the push handlers in place.
     */
    public final void resetState() {
        callbacks.clear();
        initSuccess = null;
        loginStatus = 0;
        retryCount = 0;
        permissionFlag = false;
        adPopConfig = null;
    }

    /**
     * Runs only in the process whose name ends in :channel. It repeats init's config fill-in on
     * the passed config and starts Umeng and push directly, without BaseAd. The handlers are
     * whatever setMessageHandler and setNotificationClickHandler stored beforehand.
     */
    public void initChannelProcess(Application context, AppUpdateInfo config) {
        if (!AppUtil.getCurrentProcessName(context).endsWith(":channel")) return;
        if (config == null) throw new IllegalArgumentException();
        if (TextUtils.isEmpty(config.getUrl())) config.setUrl(context.getString(R.string.app_name));
        config.setContentFallback(getChannel(context));
        String appId = AppUtil.getMetaDataString(context, "QFQ_APP_ID");
        if (!TextUtils.isEmpty(appId)) config.setChannelId(appId);
        String md5 = AppUtil.getMetaDataString(context, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(md5)) config.setVersionCode(md5);
        PushHelper.initUmengSdk(context, config);
        PushHelper.initPush(context, config, this.messageHandler, this.notificationClickHandler);
    }

    /**
     * Example: UMENG_CHANNEL "0" with Hume channel "abc" gives "abc", and an empty Hume channel
     * keeps "0". A null from getUmengChannel fails the "0" check, so null is returned.
     */
    public static String getChannel(Context context) {
        String channel = getUmengChannel(context);
        // "0" means no usable Umeng channel, so fall back to the Hume channel
        if ("0".equals(channel)) {
            String umengChannel = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(umengChannel)) channel = umengChannel;
        }
        return channel;
    }

    /**
     * A missing metaData bundle throws NullPointerException, which is caught and gives null. A
     * missing key gives the text "null" through String.valueOf.
     */
    public static String getUmengChannel(Context context) {
        String umeng_channel;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            umeng_channel = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
        } catch (Exception e) {
            umeng_channel = null;
            Log.w(TAG, "获取友盟渠道失败:" + e.getMessage());
        }
        return umeng_channel;
    }

    public static void setupWeChat(Context context){
        /**----------------- 初始化广告sdk中的微信小程序 -------------------------*/
        initWeChat(context);
        /**----------------- 初始化广告sdk中的微信小程序 -------------------------*/
    }


    /**
     * Registers a launcher only when an app id is found. Each launch creates a new IWXAPI and
     * opens the release build of the named mini program at the given path. getWeChatAppId needs
     * config, so init must have run.
     */
    public static void initWeChat(Context context) {
        PopupUrlKeys adInstance = BaseAd.getUserService();
        String appId = getInstance().getWeChatAppId(context);
        if (!TextUtils.isEmpty(appId)){
            adInstance.setMiniProgramLauncher((username, path) -> {
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = username;
                req.path = path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                iwxapi.sendReq(req);
            });
        }
    }

    /**
     * Counts WeChat bind retries; only resetState sets it back to zero.
     */
    public int retryCount = 0;

    /**
     * A GET whose result is not awaited; a null model or a failed request leaves the stored user
     * unchanged.
     */
    public void fetchUserInfo(Context context) {
        QfqHttpUtil.get(ApiUrls.getNbBaseUrl(), "v1/getuser")
                .execute(new QfqHttpUtil.JsonCallback<UserInfo>(UserInfo.class) {
                    @Override
                    public void onSuccess(UserInfo model) {
                        super.onSuccess(model);
                        if (model != null) {
                            UserCenterViewModel.getInstance().setUserInfo(model);
                        }
                    }
                });
    }

    public void markLoginFailed(){
        loginStatus = 3;
        notifyInitResult(false);
    }
    public boolean isLoginPending(){
        return loginStatus == 1 ||
                loginStatus == 2 ||
                loginStatus == 3;
    }

    /**
     * Three early exits each report onWeChatBound(false): the bound flag is already set, no
     * profile is stored, or the stored profile is not valid JSON.
     */
    public void bindWeChatInfo(Context context) {
        String detail = QfqPreferencesUtil.getString(context, "login_wx_info_detail");
        boolean bindSuccess = QfqPreferencesUtil.getBoolean(context, "login_wx_info_detail_bind_success", false);
        if (bindSuccess){
            AdLoader.getInstance().onWeChatBound(false);
            return;
        }
        if (TextUtils.isEmpty(detail)){
            AdLoader.getInstance().onWeChatBound(false);
            return;
        }
        JSONObject object = null;
        try {
            object = new JSONObject(detail);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        if (object == null) {
            AdLoader.getInstance().onWeChatBound(false);
            return;
        }
        // Captured so both callbacks can copy the picture and nickname into the user once binding
        // succeeds.
        String icon = object.optString("headimgurl");
        String weChatName = object.optString("nickname");
        QfqHttpUtil.JsonCallback<JSONObject> callback = new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onError(String error) {
                super.onError(error);
                // The server's already-bound error counts as success: the profile is saved, the
                // listener gets true and the bound flag is stored.
                if ("该微信号已绑定，无需重复绑定".equals(error)){
                    saveLoginInfo(QfqManager.this, icon, weChatName);
                    AdLoader.getInstance().onWeChatBound(true);
                    QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                }else {
                    // a failed bind is retried once before giving up
                    if (getRetryCount(QfqManager.this) == 0){
                        incrementRetryCount(QfqManager.this);
                        bindWeChatInfo(context);
                    }
                    else {
                        ToastUtil.showToast(context, error);
                        AdLoader.getInstance().onWeChatBound(false);
                    }
                }
                // Sent for every error, including the already-bound case.
                QfqStatistics.create("wechatLogin").params("login_state","memberId:"+ AdBridge.getAdSdkInfo() + " error:"+ error).send();
            }

            @Override
            public void onSuccess(JSONObject model) {
                super.onSuccess(model);
                QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                saveLoginInfo(QfqManager.this, icon, weChatName);
                fetchUserInfo(context);
                AdLoader.getInstance().onWeChatBound(true);
            }
        };
        // Parameters are copied from the stored WeChat profile JSON; absent keys become empty
        // strings, and sex becomes 0 through optInt.
        QfqHttpUtil util = QfqHttpUtil.post(ApiUrls.getNbBaseUrl(), "share/bindwechat");
        util.addParam("wechatId",getWeChatAppId(context));// 微信appId
        util.addParam("openId", object.optString("openid"));
        util.addParam("unionId", object.optString("unionid"));
        util.addParam("nickname", object.optString("nickname"));// 普通用户昵称
        util.addParam("sex", object.optInt("sex"));
        util.addParam("province", object.optString("province"));// 省份
        util.addParam("city", object.optString("city"));
        util.addParam("headImgUrl", object.optString("headimgurl"));
        util.addParam("country", object.optString("country"));
        util.addParam("language", object.optString("language"));
        util.execute(callback);
    }

    public static void saveLoginInfo(QfqManager qfqManager, String icon, String weChatName) {
        qfqManager.updateWeChatInfo(icon, weChatName);
    }

    /**
     * Only changes a user already held by UserCenterViewModel; with no user the values are
     * dropped.
     */
    public final void updateWeChatInfo(String icon, String weChatName) {
        if (UserCenterViewModel.getInstance().getUserInfo() != null) {
            UserCenterViewModel.getInstance().getUserInfo().wechat = 1;
            UserCenterViewModel.getInstance().getUserInfo().icon = icon;
            UserCenterViewModel.getInstance().getUserInfo().nickname = weChatName;
        }
    }

    public void updateLoginStatus(byte status){
        loginStatus = status;
    }

    public byte getLoginStatus(){
        return loginStatus;
    }

    public static byte setLoginStatus(QfqManager manager, byte status){
        manager.loginStatus = status;
        return status;
    }

    public static int getRetryCount(QfqManager manager){
        return manager.retryCount;
    }

    /**
     * Post-increment, so it returns the value before the increase, for example 0 on the first
     * retry.
     */
    public static int incrementRetryCount(QfqManager manager){
        return manager.retryCount++;
    }

    public AdPopConfig adPopConfig;

    public AdPopConfig getAdPopConfig(){
        return adPopConfig;
    }

    public static AppUpdateInfo getManagerConfig(QfqManager manager){
        return manager.config;
    }

    public UmengMessageHandler messageHandler;
    public UmengNotificationClickHandler notificationClickHandler;

    public static UmengMessageHandler getMessageHandler(QfqManager manager){
        return manager.messageHandler;
    }

    public static UmengNotificationClickHandler getNotificationClickHandler(QfqManager manager){
        return manager.notificationClickHandler;
    }

    /**
     * Caches the template's id into config title, so later calls skip ModuleManager; the result
     * stays empty when neither source has one.
     */
    public String getWeChatAppId(Context context){
        String appId = config.getTitle();

        if (TextUtils.isEmpty(appId)){
            QfqTemplate template = ModuleManager.getInstance().getTemplate();
            if (template != null) {
                appId = template.getWeChatAppID();
                config.setTitle(appId);
            }
        }
        return appId;
    }

    public AppUpdateInfo getConfig(){
        return config;
    }

    public void setMessageHandler(UmengMessageHandler handler){
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler){
        notificationClickHandler = handler;
    }

    public static void triggerReportSdkInfo(QfqManager manager){
        manager.reportSdkInfo();
    }


    /**
     * Hands the info to QfqBaseInitializer, then stores it as JSON under the key QfqSdkInfo in the
     * default MMKV instance.
     */
    public final void reportSdkInfo() {
        QfqSdkInfo info = new QfqSdkInfo();
        info.setDebug(config.isMust());
        info.setAppId(config.getChannelId());
        info.setAppName(config.getUrl());
        info.setAppChannel(config.getContentOrDefault());
        info.setTurn(AdBridge.getTurn2());
        info.setAdTurn(AdBridge.getAdTurn2());
        info.setExAdTurn(AdBridge.getExAdTurn2());
        info.setAppOpen(UpdateRegistry.getDefaultReport().isAppOpen());
        info.setMemberId(AdBridge.getAdSdkInfo());
        info.setCsjId(AdBridge.getPlatformId());
        info.setQfqAdLoader(new QfqAdLoaderImpl());
        info.setQfqDataLoader(new QfqDataLoaderImpl());
        info.setQfqNetworkLoader(new QfqNetworkLoaderImpl());
        info.setAdPopConfirm(AdBridge.hasAdPermission());
        QfqBaseInitializer.notifySdkInitSuccess(info);
        MMKV.defaultMMKV().encode("QfqSdkInfo", QfqStringUtil.toJson(info));
    }


    /**
     * Acts only when config isSilent and the current user is a new member with no share code.
     * Valid clipboard text is then sent as the share code.
     */
    public void bindShareCode(Context context){
        UserInfo info = UserCenterViewModel.getInstance().getUserInfo();
        if (config.isSilent() && info != null && info.isNewMember && TextUtils.isEmpty(info.shareCode)) {
            String shareCode = AppUtil.getValidClipboardText(context);
            if (!TextUtils.isEmpty(shareCode)) {
                QfqHttpUtil util = QfqHttpUtil.post(ApiUrls.getNbBaseUrl(), "v1/bindsharecode");
                util.addParam("shareCode", shareCode);
                util.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject model) {
                        super.onSuccess(model);
                        // Reads the user again at callback time and sets the code locally once the
                        // server accepts it.
                        UserCenterViewModel.getInstance().getUserInfo().shareCode = shareCode;
                    }
                });
            }
        }
    }

    public static void dispatchInitResult(QfqManager manager, boolean success){
        manager.notifyInitResult(success);
    }

    public static void dispatchLogin(QfqManager manager, Context context, String key){
        manager.requestLogin(context, key);
    }

    /**
     * After a failure listeners stay queued so a later attempt reports to them again; after a
     * success they are cleared, and addCallback answers directly.
     */
    public final void notifyInitResult(boolean success){
        initSuccess = success;
        for (BooleanCallback callback : callbacks) {
            callback.onResult(success);
        }
        if (success) {
            callbacks.clear();
        }
    }

    /**
     * False until the privacy screen has been shown. A stored true wins; otherwise actual storage
     * permission decides and the answer is stored. A stored false is checked again on the next
     * call.
     */
    public static boolean checkPermission(Context context){
        if (!QfqPrivacyActivity.hasShow(context)) return false;
        if (QfqPreferencesUtil.getBoolean(context,"hasRequestPermission",false)) return true;
        boolean hasPermission = hasStoragePermission(context);
        QfqPreferencesUtil.putBoolean(context,"hasRequestPermission",hasPermission);
        return hasPermission;
    }

    /**
     * Below API 23 permissions are granted at install, so the result is true; from API 23 both
     * read and write storage must be granted.
     */
    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
