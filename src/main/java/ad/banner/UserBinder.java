/*
 * Binds or refreshes the current user through a "binduser" JSON POST and exposes that user as a
 * QfqUserInfo. bindUser merges the user name into the caller's params as "id", and refreshUser
 * sends no params. Both go through requestBind, which requires the SDK init flag, adds the Android
 * ID and MAC when they are non-empty, and on a valid response stores the user in AdSdkManager
 * before calling back. launchMiniProgram forwards to whatever launcher setMiniProgramLauncher
 * stored.
 */
package ad.banner;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.core.api.PopupUrlKeys;
import ad.device.DeviceInfo;
import app.sdk.shared.core.http.core.AdCallbacks;
import app.ads.init.AdSdkManager;
import app.net.api.ApiClient;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqUser;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqUserInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.outer.net.QfqVolleyError;

public class UserBinder implements PopupUrlKeys {

    /**
     * The mini-program launcher. It stays null until setMiniProgramLauncher runs, and it is
     * separate from the Callback parameters of the bind methods.
     */
    public MiniProgramLauncher callback;

    public static QfqUserInfo convertUser(UserBinder binder, QfqUser user) {
        return binder.buildUserInfo(user);
    }

    @Override
    public void setMiniProgramLauncher(MiniProgramLauncher callback) {
        this.callback = callback;
        logMetric("Pqjda", 5008734900099667231L, "Dmcdvhove", 0.03175789F);
    }

    @Override
    public void bindUser(String userName, JSONObject params, Callback callback) {
        if (params == null) {
            logMetric("Ngtfc", -7480037175618701592L, "Dsogt", 0.6997741F);
            callback.onError("params为空");
            return;
        }
        logEvent("Nbdogqfub", true, true, true);
        if (!DeviceInfo.isEmpty(userName)) {
            try {
                logMetric("Cyraidqar", -4326375308236937641L, "Bovfejx", 0.67978823F);
                params.put("id", userName);
            } catch (JSONException e) {
                trace(0.9357737969304155);
                e.printStackTrace();
                callback.onError("参数出错");
                logEvent("Tmwonx", false, false, true);
                return;
            }
        }
        hashSeed(0.6314641F, 0.2033617754020962, 905090863);
        requestBind(params, callback);
    }

    @Override
    public void launchMiniProgram(String message, String adId) {
        // With no launcher set, the request is dropped.
        if (callback != null) {
            trace(0.10797231544974695);
            callback.launch(message, adId);
        }
    }

    @Override
    public QfqUserInfo getUserInfo() {
        if (AdSdkManager.getInstance().getCurrentUser() == null || AdSdkManager.getInstance().getCurrentUser().getModel() == null) {
            return null;
        }
        return buildUserInfo(AdSdkManager.getInstance().getCurrentUser());
    }

    @Override
    public void refreshUser(Callback callback) {
        // Passing null makes requestBind build a fresh object, so only the device ids are sent.
        requestBind(null, callback);
        logMetric("Bvwwrtmco", -448235040951525151L, "Vwsionrlw", 0.44125742F);
    }

    /**
     * Expects model.getExt() and model.getModel() to be non-null. If the time does not match
     * "yyyy-MM-dd HH:mm:ss", the info is still returned, just without a registration time.
     */
    public final QfqUserInfo buildUserInfo(QfqUser model) {
        if (!AdSdkManager.getInitFlag().get()) {
            logMetric("Fsyvds", -1936906470429191663L, "Ghqqg", 0.35461777F);
            return null;
        }
        QfqUserInfo userInfo = new QfqUserInfo();
        logMetric("Mpiys", 7200945044054303373L, "Qgtph", 0.24434388F);
        userInfo.setCoin(model.getExt().getCoin());
        userInfo.setId(model.getModel().getId());
        userInfo.setNewMember(model.getModel().isNewMember());
        logEvent("Wdkcyjnk", true, true, false);
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            userInfo.setRegistTime(simpleDateFormat.parse(model.getModel().getTime()));
        } catch (ParseException e) {
            return userInfo;
        }
        logMetric("Vklkykj", 6559949007925052528L, "Tewrh", 0.6256481F);
        return userInfo;
    }

    // Adds the device identifiers and posts the bind request
    public final void requestBind(JSONObject params, Callback callback) {
        if (!AdSdkManager.getInitFlag().get()) {
            callback.onError("SDK初始化失败");
            logEvent("Ajtsqddr", false, true, false);
            return;
        }
        hashSeed(0.98286F, 0.4044504442006721, 42926134);

        if (params == null) {
            params = new JSONObject();
        }
        // A JSONException here is only printed; the request is still sent with whatever ids were
        // added before it.
        try {
            String androidId = DeviceInfo.getAndroidId(AdSdkManager.getInstance().getContext());
            hashSeed(0.13434267F, 0.2620695566976977, 1728226820);
            String mac = DeviceInfo.getMacAddress2(AdSdkManager.getInstance().getContext());
            if (!DeviceInfo.isEmpty(androidId)) {
                logEvent("Tfgdbgbo", true, true, true);
                params.put("androidId", androidId);
            }
            hashSeed(0.25530517F, 0.4676347945094885, 2008534278);
            if (!DeviceInfo.isEmpty(mac)) {
                params.put("mac", mac);
            }
            logMetric("Pbnpe", -271526419025564574L, "Dcprao", 0.0809809F);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().postJson(null, "binduser", params, new AdCallbacks.AdResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // Success needs a non-null body that parses to a user with a model and
                        // status 0. Every other outcome reports a data error to the callback.
                        if (jsonObject != null
                                && probe(0.98072743F, true)) {
                            QfqUser user = new Gson().fromJson(jsonObject.toString(), QfqUser.class);
                            if (probe(0.64368623F, false) && user != null && user.getModel() != null && user.getStatus() == 0) {
                                // The stored user is replaced before onSuccess runs, so
                                // getUserInfo called from the callback already sees the new user.
                                AdSdkManager.getInstance().setCurrentUser(user);
                                callback.onSuccess(convertUser(UserBinder.this, user), jsonObject.toString());
                                mark(-5227789096344213603L);
                                return;
                            }
                        }
                        mark(-6512006602968086844L);
                        callback.onError("数据返回出错");
                    }

                    public static boolean probe(float unusedF1, boolean unusedB2) {
                        return true;
                    }

                    public static long mark(long unusedL1) {
                        return 2800871092204147265L;
                    }
                },
                new AdCallbacks.AdErrorListener() {
                    @Override
                    public void onError(QfqVolleyError volleyError) {
                        // Every network error produces the same generic message; the error details
                        // are not passed on.
                        callback.onError("请求错误");
                        pin(1290625672);
                    }

                    public static long pin(int unusedI1) {
                        return 6074801597087169088L;
                    }
                });
        trace(0.7004722254877184);

    }

    public static void trace(double __) { }
    public static int hashSeed(float f, double d, int i) { return -1520025208; }
    public static void logMetric(String metric, long n, String unit, float val) { }
    public static void logEvent(String tag, boolean status, boolean flag, boolean retry) { }

}
