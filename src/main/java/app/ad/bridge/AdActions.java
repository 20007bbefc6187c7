/*
 * Declares what an ad host can ask for: config and template lookup, reward-turn and permission
 * checks, user balance setters, and two asynchronous JSON requests that report through Callback.
 */
package app.ad.bridge;

import org.json.JSONObject;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqTemplate;

public interface AdActions {

    QfqTemplate getTemplate();

    boolean isVerified();

    boolean isEnabled();

    boolean isAllowed();

    boolean isAppOpen();

    boolean isPermissionBlocked();

    void setStoragePermissionGranted(boolean denied);

    void setPhoneStatePermissionGranted(boolean denied);

    boolean hasAdConfig();

    void setSoundEnabled(boolean enabled);

    void setBonusCash2(double value);

    void setCoin2(int value);

    boolean hasRewardTurn();

    void setEnabled(boolean enabled);

    void postRequest(String apiName, String url, JSONObject params, Callback callback);

    void fetchRequest(String apiName, String url, JSONObject params, Callback callback);

    /**
     * Receives a request's outcome, either the JSON response or an error message string.
     */
    interface Callback {
        void onResponse(JSONObject response);
        void onErrorResponse(String message);
    }
}
