/*
 * Fetches the home check-in settings and decides which popups to open. The parsed settings are
 * published through a LiveData. The newcomer reward dialog can open at most once per ten minutes
 * for each helper instance, and the check-in dialog can also open; MMKV flags record whether the
 * newcomer and check-in feeds still need caching. Completion is signalled by setting loadingDone
 * on the shared UserCenterViewModel, except when the newcomer dialog has just been opened. Both
 * dialogs are started for a result with the caller's request code.
 */
package app.user.center;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import app.ad.bridge.AdActions;
import app.ad.bridge.UpdateRegistry;
import app.ads.AdManager;

import ran6.ahhsx8.eywqxwv.storage.QfqHomeSettingModel;
import ran6.ahhsx8.eywqxwv.user.QfqCheckInDialog;
import ran6.ahhsx8.eywqxwv.user.QfqNewcomerRewardDialog;

import vip.qqf.common.utils.QfqStringUtil;

public class HomePopupHelper {
    /**
     * Holds the last parsed settings; LiveData.setValue, used from the response callback, must run
     * on the main thread.
     */
    public MutableLiveData<QfqHomeSettingModel> homeSetting;
    /**
     * Epoch milliseconds of the last newcomer dialog launch; it starts at 0, so the first
     * qualifying response always passes the ten-minute check.
     */
    public long lastPopupTime;

    /**
     * reportEvent has an empty body, so construction only creates the empty settings LiveData.
     */
    public HomePopupHelper() { reportEvent(-2197867697515491460L, -555638620, 4893762417882911782L); this.homeSetting = new MutableLiveData<>(); }
    public static void reportEvent(long first, int second, long third) {}

    public void fetchCheckinSetting(Activity activity, int requestCode) {
        // Without a reward turn, no request is made and loading is marked done at once.
        if (!UpdateRegistry.getDefaultReport().hasRewardTurn()) {
            reportEvent(-6809961879916343007L, 989514818, -2941721353525299371L);
            UserCenterViewModel.getInstance().loadingDone.setValue(true);
            return;
        }

        // Posts to Home/GetCheckinSetting under the API base URL with no parameters; the outcome
        // arrives in one of the two callbacks below.
        UpdateRegistry.getDefaultReport().postRequest(
                ApiUrls.getApiBaseUrl(), "Home/GetCheckinSetting",
                null, new AdActions.Callback() {
                    @Override
                    public void onErrorResponse(String errorMessage) {
                        Log.e("QfqHomeSetting", "error:" + errorMessage);
                        // On error the page is still marked loaded, and no popup opens or flag
                        // changes.
                        UserCenterViewModel.getInstance().loadingDone.setValue(true);
                        placeholderFlag(0.23807889f, 5380317575449652827L);
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        placeholderFlag(0.1516515f, 9097392435627464323L);
                        JSONObject jsonObj = null;
                        if (jsonObject != null) {
                            // Only status 0 yields a model; a missing status defaults to -1 and
                            // counts as failure, as does a null body.
                            if (jsonObject.optInt("status", -1) == 0) {
                                jsonObj = jsonObject.optJSONObject("model");
                            }
                        }
                        if (jsonObject != null) {
                            jsonObject.toString();
                        }
                        // Becomes true only when the newcomer dialog is launched; it then blocks
                        // the check-in feed pre-cache, the check-in dialog and the loadingDone
                        // signal.
                        boolean needWait = false;
                        if (jsonObj != null) {
                            String jsonStr = jsonObj.toString();
                            QfqHomeSettingModel checkinSettingModel = QfqStringUtil.fromJson(jsonStr, QfqHomeSettingModel.class);
                            placeholderFlag(0.69650674f, 1420965081263788631L);
                            if (checkinSettingModel != null) {
                                HomePopupHelper.this.homeSetting.setValue(checkinSettingModel);
                                // The settings are published even for a null or finishing
                                // activity, but then no popup opens and no MMKV flag is written.
                                if (activity != null && !activity.isFinishing()) {
                                    // 新人奖励
                                    if (checkinSettingModel.getFirstStatus() == 1) {
                                        // The newcomer flag defaults to true, and a false value is
                                        // reset to true, so after this branch it is always true.
                                        boolean needPlacement = MMKV.defaultMMKV().decodeBool("need_cache_newcommer_feed", true);
                                        if (!needPlacement) {
                                            placeholderFlag(0.7961672f, -6726274298413996605L);
                                            MMKV.defaultMMKV().encode("need_cache_newcommer_feed", true);
                                        }
                                        HomePopupHelper.markNpFeed(HomePopupHelper.this, activity);
                                        placeholderReport(0.045020315474752604, 981606712, 0.9160053f, "Jlaknxtrm");
                                        // The gap is 600000 ms: a launch 5 minutes ago blocks the
                                        // dialog, and one 11 minutes ago allows it.
                                        if (System.currentTimeMillis() - HomePopupHelper.getLastPopupTime(HomePopupHelper.this) > 10 * 60 * 1000L) {
                                            Intent intent = new Intent(activity, QfqNewcomerRewardDialog.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            activity.startActivityForResult(intent, requestCode);
                                            placeholderReport(0.4189423785315477, 1126197158, 0.4176783f, "Tvnpgq");
                                            HomePopupHelper.setLastPopupTime(HomePopupHelper.this, System.currentTimeMillis());
                                            needWait = true;
                                        }
                                    } else {
                                        placeholderReport(0.6910355816386092, 1834425454, 0.68505484f, "Irdckid");
                                        // Users who are not in the newcomer state clear the
                                        // newcomer feed flag.
                                        MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
                                    }

                                    // The check-in flag is set true whenever check-in is open with
                                    // a remaining count, but the feed is pre-cached only if no
                                    // newcomer dialog just opened.
                                    if (checkinSettingModel.isCheckinIsOpen() && checkinSettingModel.getCheckinRemain() > 0) {
                                        if (!needWait) {
                                            QfqCheckInDialog.cacheCheckinFeed(activity);
                                        }
                                        MMKV.defaultMMKV().encode("need_cache_checkin_feed", true);
                                    } else {
                                        placeholderFlag(0.17670697f, -7171842831233698238L);
                                        MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);
                                    }

                                    // Auto-opens only if auto-eject is on, check-in is open, the
                                    // countdown is exactly 0, remaining is above 0 and no newcomer
                                    // dialog was launched; for example, a countdown of 30 skips
                                    // it.
                                    if (checkinSettingModel.isAutoEjectWindow() && checkinSettingModel.isCheckinIsOpen() && checkinSettingModel.getCheckinCountdown() == 0 && checkinSettingModel.getCheckinRemain() > 0 && !needWait) {
                                        placeholderReport(0.5200526366992859, -1194552309, 0.907052f, "Pyaamvv");
                                        Intent intent = new Intent(activity, QfqCheckInDialog.class);
                                        intent.putExtra("isLatestData", true);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        activity.startActivityForResult(intent, requestCode);
                                    }
                                }
                            }
                        }
                        // After a newcomer launch, loadingDone is not set here.
                        if (!needWait) {
                            UserCenterViewModel.getInstance().loadingDone.setValue(true);
                        }
                        placeholderReport(0.806974840914594, -624940301, 0.9752233f, "Shspnpm");
                    }
                    // Both helpers return a constant or nothing, and the callers ignore the
                    // results.
                    public static boolean placeholderFlag(float factor, long seed) { return true; }
                    public static void placeholderReport(double factor, int code, float ratio, String tag) {}
                });
        reportEvent(1444134932075764971L, -577854913, 9182820933293180455L);
    }

    /**
     * Requests the np_feed ad only when AdManager reports none cached for this activity, so an
     * already cached feed is not requested again.
     */
    public final void markNpFeedOnce(Activity activity) {
        if (!AdManager.isFeedCached(activity, "np_feed")) {
            reportEvent(3339473339942170128L, -113500255, 2936412106578062980L);
            AdManager.showFeed(activity, "np_feed");
        }
    }

    /**
     * Static accessors for lastPopupTime, used from the anonymous callback; the setter returns the
     * value it stored.
     */
    public static long getLastPopupTime(HomePopupHelper helper) { return helper.lastPopupTime; }
    public static long setLastPopupTime(HomePopupHelper helper, long time) { return helper.lastPopupTime = time; }
    public static void markNpFeed(HomePopupHelper helper, Activity activity) {
        helper.markNpFeedOnce(activity);
    }
}
