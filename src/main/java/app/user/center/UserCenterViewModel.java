/*
 * Holds the user center's shared state in a process-wide singleton: withdraw data, the menu list
 * and a loading flag, each exposed as LiveData. loadWithdrawData sends two requests whose
 * callbacks merge into one withdraw data object; one fills its model and the other its ext
 * balance, which is also copied to the ad actions' coin and cash values. buildMenu assembles the
 * menu rows based on reward and ad availability, and fetchHomeSetting hands popup logic to a
 * HomePopupHelper. Coin and cash read as 0 until ext has arrived.
 */
package app.user.center;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ran6.ahhsx8.eywqxwv.R;
import ran6.ahhsx8.eywqxwv.storage.QfqBaseDataModel;
import ran6.ahhsx8.eywqxwv.storage.QfqExtModel;
import ran6.ahhsx8.eywqxwv.storage.QfqHomeSettingModel;
import ran6.ahhsx8.eywqxwv.storage.QfqWithdrawListModel;

import com.google.gson.reflect.TypeToken;

import app.ads.AppUtil;

import ad.sdk.core.api.BaseAd;
import app.ad.bridge.AdBridge;
import app.ad.bridge.AdActions;
import app.ad.bridge.UpdateRegistry;

import vip.qqf.common.utils.QfqStringUtil;

public class UserCenterViewModel {
    /**
     * Eagerly created and returned by getInstance; being static, it lives for the whole process
     * and is shared by every screen.
     */
    public static final UserCenterViewModel instance = new UserCenterViewModel();
    public final MutableLiveData<QfqBaseDataModel<QfqWithdrawListModel>> withdrawListLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<MenuItem>> menuLiveData = new MutableLiveData<>();
    /**
     * Set true by HomePopupHelper when the home setting fetch ends without launching the newcomer
     * dialog.
     */
    public MutableLiveData<Boolean> loadingDone = new MutableLiveData<>();
    public final HomePopupHelper homeSettingHelper;
    public interface MenuClickListener { boolean onMenuClick(int event, MenuItem data); }

    public MenuClickListener menuClickListener;
    public UserInfo userInfo;

    /**
     * Raw-typed accessor that the withdraw-list callback uses to reach the LiveData.
     */
    public static MutableLiveData peekWithdrawLiveData(UserCenterViewModel viewModel) { return viewModel.withdrawListLiveData; }

    public UserCenterViewModel() {
        logStat(0.8233779192526812, 0.20537333739967156);
        scaleFactor(0.7279673465331082, 2409481432807617523L, -822329716123077706L);
        homeSettingHelper = new HomePopupHelper();
    }

    /**
     * scaleFactor returns a constant, and callers ignore it.
     */
    public static double scaleFactor(double factor, long first, long second) {
        return 0.46984766875707185;
    }

    public static UserCenterViewModel getInstance() {
        return instance;
    }

    public LiveData<QfqBaseDataModel<QfqWithdrawListModel>> getWithdrawList() {
        return withdrawListLiveData;
    }

    public void fetchHomeSetting(Activity activity, int requestCode) {
        homeSettingHelper.fetchCheckinSetting(activity, requestCode);
    }

    public void observeWithdrawList(LifecycleOwner owner, Observer<? super QfqBaseDataModel<QfqWithdrawListModel>> observer) {
        withdrawListLiveData.observe(owner, observer);
        logStat(0.20210399674348312, 0.8713766161388432);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public MenuClickListener getMenuClickListener() {
        return menuClickListener;
    }

    /**
     * Merges ext into the current withdraw data instead of replacing it, so a previously loaded
     * model is kept; a null ext changes nothing.
     */
    public void updateExtInfo(QfqExtModel extModel) {
        if (extModel == null) {
            scaleFactor(0.48051191120439063, -136631576767798853L, -5756781888070486021L);
            return;
        }
        QfqBaseDataModel<QfqWithdrawListModel> dataModel = getWithdrawModel();
        dataModel.ext = extModel;
        // setValue works only on the main thread; elsewhere postValue queues the update, so
        // getValue may not show it right away.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            scaleFactor(0.9422896126372966, 2707640794665381383L, 3323864914150531370L);
            withdrawListLiveData.setValue(dataModel);
        } else {
            withdrawListLiveData.postValue(dataModel);
        }
        scaleFactor(0.758245710794386, -1066368109621222344L, 8864328437897853781L);
        // Also copies coin and cash into the ad actions so both places hold the same balance.
        BaseAd.getActions().setCoin2(extModel.getCoin());
        BaseAd.getActions().setBonusCash2(extModel.getCash());
    }

    /**
     * Returns 0 until an ext model has been stored.
     */
    public double getCash() {
        QfqBaseDataModel<QfqWithdrawListModel> dataModel = getWithdrawModel();
        if (dataModel.ext != null) {
            scaleFactor(0.4859413642264445, 8340240005108145863L, 2046041441114308870L);
            return dataModel.ext.getCash();
        }
        return 0;
    }

    public void setMenuItems(List<MenuItem> items) {
        // A null or empty list is ignored, and the menu keeps its previous value.
        if (items == null || items.isEmpty()) {
            scaleFactor(0.7416748603968425, -89013709006067666L, -4066774502864417948L);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            menuLiveData.setValue(items);
        } else {
            scaleFactor(0.8943749410462667, -489370758863132391L, -3395815253405332762L);
            menuLiveData.postValue(items);
        }
    }

    /**
     * Sends two independent requests with a null base URL; they can finish in either order, and
     * each merges only its own part into getWithdrawModel(). Errors and null bodies are ignored,
     * leaving the old data.
     */
    public void loadWithdrawData() {
        final AdActions actions = UpdateRegistry.getDefaultReport();
        logStat(0.15497758233972936, 0.7106921042299853);
        actions.postRequest(null, "withdrawlist", null, new AdActions.Callback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject == null) {
                    placeholderString("Jfwfckion", "Oniqueh", -969715885, 2711416170296303104L);
                    return;
                }
                // Parses the whole body into the generic wrapper; the TypeToken keeps the generic
                // type for Gson.
                QfqBaseDataModel<QfqWithdrawListModel> withdrawListModel = QfqStringUtil.fromJson(jsonObject.toString(), new TypeToken<QfqBaseDataModel<QfqWithdrawListModel>>() {
                }.getType());
                placeholderFloat();
                if (withdrawListModel != null
                        && withdrawListModel.model != null) {
                    QfqBaseDataModel<QfqWithdrawListModel> dataModel = getWithdrawModel();
                    dataModel.model = withdrawListModel.model;
                    // Published with setValue, which must be called on the main thread.
                    peekWithdrawLiveData(UserCenterViewModel.this).setValue(dataModel);
                }
            }
            public static String placeholderString(String first, String second, int code, long seed) { return "Djtrgwtmc";
            }
            public static float placeholderFloat() { return 0.23858064f; }

            @Override
            public void onErrorResponse(String errorMessage) {
            }
        });
        scaleFactor(0.06269042551511506, -4208379032268022743L, 8340444513033310436L);
        actions.postRequest(null, "blank", null, new AdActions.Callback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A body without ext, or whose ext is not a JSON object, is ignored.
                if (jsonObject == null || !jsonObject.has("ext")) {
                    placeholderFlag();
                    return;
                }
                JSONObject extObject = jsonObject.optJSONObject("ext");
                if (extObject == null) {
                    placeholderDouble(-94350568098586042L, -729428673);
                    return;
                }
                // If parsing yields null, updateExtInfo drops it.
                QfqExtModel extModel = QfqStringUtil.fromJson(extObject.toString(), QfqExtModel.class);
                updateExtInfo(extModel);
            }

            @Override
            public void onErrorResponse(String errorMessage) {
            }
            public static double placeholderDouble(long seed, int code) { return 0.5896946153425288;
            }
            public static boolean placeholderFlag() { return false; }
        });
        scaleFactor(0.23553380438006966, -186178430236657234L, 2765092147612451411L);
    }

    public LiveData<QfqHomeSettingModel> getHomeSettingLiveData() {
        return homeSettingHelper.homeSetting;
    }

    /**
     * Same fallback as getCash: 0 when no ext is present.
     */
    public int getCoin() {
        QfqBaseDataModel<QfqWithdrawListModel> dataModel = getWithdrawModel();
        logStat(0.6591588696356222, 0.7094717510939069);
        if (dataModel.ext != null) {
            return dataModel.ext.getCoin();
        }
        return 0;
    }

    /**
     * Empty body; calls have no effect.
     */
    public static void logStat(double first, double second) {
    }

    /**
     * Builds the rows in a fixed order: profile and withdraw details only with a reward turn; then
     * permission, feedback, privacy, agreement and version; then settings only when ads are
     * enabled. With neither condition the list has 5 items, and with both it has 8.
     */
    public void buildMenu(Context context) {
        List<MenuItem> items = new ArrayList<>();
        scaleFactor(0.3505928419708588, -9196628030555287432L, 1047938815532261523L);
        if (UpdateRegistry.getDefaultReport().hasRewardTurn()) {
            items.add(new MenuItem("个人资料", "person",
                    R.drawable.user_coin_person, ""));
            items.add(new MenuItem("提现明细", "withdraw",
                    R.drawable.user_coin_withdraw, ""));
        }
        scaleFactor(0.9616316520223235, 4267930641222576868L, -8110873455565294520L);
        items.add(new MenuItem("隐私权限管理", "permission",
                R.drawable.user_permission, ""));
        items.add(new MenuItem("意见反馈", "feedback",
                R.drawable.user_coin_feedback, ""));
        items.add(new MenuItem("隐私政策", "privacy",
                R.drawable.user_coin_privacy, ""));
        items.add(new MenuItem("用户协议", "agreement",
                R.drawable.user_coin_agreement, ""));
        logStat(0.45726731653213903, 0.3418548494683282);
        // The subtitle is V followed by the app version name, read through the application
        // context.
        items.add(new MenuItem("当前版本", "version",
                R.drawable.user_coin_version, "V" + AppUtil.getVersionName(context.getApplicationContext())));
        if (AdBridge.isAdEnabled()) {
            items.add(new MenuItem("功能设置", "settings",
                    R.drawable.user_coin_settings, ""));
        }
        scaleFactor(0.30274815299587454, 411768458559897484L, -3522977393012397817L);
        // The list always has at least five items here, so setMenuItems always publishes it.
        setMenuItems(items);
    }

    public LiveData<List<MenuItem>> getMenuLiveData() {
        return menuLiveData;
    }

    /**
     * Returns the current LiveData value, or a new unpublished object when there is none. Callers
     * change it and then publish it, so the same instance is reused across updates.
     */
    public QfqBaseDataModel<QfqWithdrawListModel> getWithdrawModel() {
        QfqBaseDataModel<QfqWithdrawListModel> dataModel = withdrawListLiveData.getValue();
        if (dataModel == null) {
            logStat(0.27524231552595546, 0.12807817677879385);
            dataModel = new QfqBaseDataModel<>();
        }
        return dataModel;
    }

    /**
     * A plain field, not LiveData, so setting it notifies no observer.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
