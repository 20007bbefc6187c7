/*
 * Calls the recharge endpoints through QfqHttpUtil, choosing a test or production base URL from
 * the QfqManager config on every request. fetchChargingReward() sends a GET, turns the response's
 * four fourHongBao entries into isShow flags plus the btn status, and passes them to the caller's
 * callback. setRechargeSwitch() posts the on/off state and ignores the reply.
 */
package app.charging.recharge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

public class RechargeApi {

    /**
     * Evaluated on each call, so a change to the beta flag takes effect on the next request.
     */
    public static String getBaseUrl() {
        return QfqManager.getInstance().getConfig().isBeta() ? "http://api-test.example/" : "https://api.example/";
    }

    public interface ChargingRewardCallback {
        void onGetChargingRewardStatus(boolean[] isShows, int status);
    }

    /**
     * The callback runs only on a well-formed success; a network error, a missing field or an
     * array without exactly four items ends without any callback.
     */
    public static void fetchChargingReward(ChargingRewardCallback callback) {
        QfqHttpUtil http = QfqHttpUtil.emptyGet();
        http.setBaseUrl(getBaseUrl());
        http.setPath("api/recharge/index");
        http.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    JSONArray fourHongBao = result.getJSONArray("fourHongBao");
                    // Example: a three-item array returns here, so isShows always reaches the
                    // callback with all four slots filled.
                    if (fourHongBao.length() != 4) {
                        return;
                    }
                    boolean[] isShows = new boolean[4];
                    for (int i = 0; i < fourHongBao.length(); i++) {
                        JSONObject item = fourHongBao.getJSONObject(i);
                        isShows[i] = item.getBoolean("isShow");
                    }
                    JSONObject item = result.getJSONObject("btn");
                    int status = item.getInt("status");
                    callback.onGetChargingRewardStatus(isShows, status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
            }
        });
    }

    public static void setRechargeSwitch(boolean isOn) {
        QfqHttpUtil http = QfqHttpUtil.emptyPost();
        http.setBaseUrl(getBaseUrl());
        http.setPath("api/recharge/on-or-close-recharge");
        // Sends 1 for on and 0 for off.
        http.addParam("batteryStatus", isOn ? 1 : 0);
        http.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
            }
        });
    }
}
