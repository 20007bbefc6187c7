/*
 * Implements AdActions by forwarding to the AdSdkManager and ApiClient singletons. Reward-turn
 * gating comes from the ad config's turn, falling back to the stored "qfq_turn" value, and four
 * query methods return that same answer. Two permission-denied flags are held per instance, so
 * they last only as long as this object. Both request methods first check the privacy grant. If it
 * is missing, they report an error to the callback without touching the network; otherwise they
 * adapt ApiClient's two listeners to the single Callback.
 */
package app.ad.bridge;

import org.json.JSONObject;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqTemplate;
import ran9.mxko7.nogwxijtbijqyv.tool.outer.net.QfqVolleyError;

import app.ads.init.AdSdkManager;
import app.net.api.ApiClient;
import ad.device.PrefsStore;
import app.sdk.shared.core.http.core.AdCallbacks;

public class AdActionImpl implements AdActions {

    /**
     * Set when the user refused the storage or phone-state permission; a refused permission is
     * not asked for again in this process.
     */
    public boolean storageDenied;
    public boolean phoneStateDenied;

    public final boolean isPrivacyGranted() {
        return AdSdkManager.getInstance().isPrivacyGranted();
    }

    @Override
    public boolean hasAdConfig() {
        return AdSdkManager.getInstance().getAdConfig() != null;
    }

    @Override
    public QfqTemplate getTemplate() {
        // Stays null when either the ad config or its template is missing, so callers must handle
        // a null result.
        QfqTemplate qfqTemplate = null;
        if (AdSdkManager.getInstance().getAdConfig() != null && AdSdkManager.getInstance().getAdConfig().getTemplate() != null) {
            qfqTemplate = AdSdkManager.getInstance().getAdConfig().getTemplate();
        }
        return qfqTemplate;
    }

    @Override
    public void setSoundEnabled(boolean volume) {
        AdSdkManager.getInstance().setAdActive(volume);
    }

    @Override
    public void setBonusCash2(double bonusCash) {
        // Silently ignored when there is no current user or the user has no ext object; the same
        // holds for setCoin2.
        if (AdSdkManager.getInstance().getCurrentUser() != null && AdSdkManager.getInstance().getCurrentUser().getExt() != null) {
            AdSdkManager.getInstance().getCurrentUser().getExt().setBonusCash(bonusCash);
        }
    }

    @Override
    public void setCoin2(int coin) {
        if (AdSdkManager.getInstance().getCurrentUser() != null && AdSdkManager.getInstance().getCurrentUser().getExt() != null) {
            AdSdkManager.getInstance().getCurrentUser().getExt().setCoin(coin);
        }
    }

    @Override
    public boolean hasRewardTurn() {
        // Both a missing config and a config turn of 0 fall back to the persisted "qfq_turn" int.
        // For example, config turn 0 with a stored value of 2 gives true, while 0 in both places
        // gives false.
        int turn = 0;
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            turn = AdSdkManager.getInstance().getAdConfig().getTurn();
        }
        if (turn == 0) {
            turn = PrefsStore.readInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0);
        }
        return turn != 0 ? true : false;
    }

    /**
     * The reward turn also decides the normal tab list over the verify list, the money panels
     * and the feed ads.
     */
    @Override
    public boolean isVerified() {
        return hasRewardTurn();
    }

    @Override
    public boolean isEnabled() {
        return hasRewardTurn();
    }

    @Override
    public boolean isAllowed() {
        return hasRewardTurn();
    }

    @Override
    public boolean isAppOpen() {
        return hasRewardTurn();
    }

    @Override
    public boolean isPermissionBlocked() {
        // Either denial blocks. Both flags start false, so nothing is blocked until a setter
        // records a denial.
        return storageDenied || phoneStateDenied;
    }

    @Override
    public void setStoragePermissionGranted(boolean denied) {
        // The argument is stored as-is in the denied flag, so passing true marks storage as
        // denied.
        storageDenied = denied;
    }

    @Override
    public void setPhoneStatePermissionGranted(boolean denied) {
        phoneStateDenied = denied;
    }

    @Override
    public void setEnabled(boolean isAllowed) {
        // Forwards to the manager's privacy flag setter rather than changing any field held here.
        AdSdkManager.getInstance().setPrivacyFlag(isAllowed);
    }

    @Override
    public void postRequest(final String name, String type, JSONObject param, final Callback callback) {
        // Without the privacy grant, the callback gets a fixed error message synchronously and no
        // request is sent.
        if (!isPrivacyGranted()) {
            callback.onErrorResponse("尚未执行权限申请");
            return;
        }
        ApiClient.getInstance().postRequest(name, type, param, new AdCallbacks.AdResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onResponse(response);
            }
        }, new AdCallbacks.AdErrorListener() {
            @Override
            public void onError(QfqVolleyError e) {
                // Only the error's message is passed on; the error object itself does not reach
                // the callback.
                callback.onErrorResponse(e.getMessage());
            }
        });
    }

    @Override
    public void fetchRequest(final String name, String type, JSONObject param, final Callback callback) {
        if (!isPrivacyGranted()) {
            callback.onErrorResponse("尚未执行权限申请");
            return;
        }
        // Uses the same privacy gate and callback adapting as postRequest, but sends through
        // ApiClient.postJson.
        ApiClient.getInstance().postJson(name, type, param, new AdCallbacks.AdResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onResponse(response);
            }
        }, new AdCallbacks.AdErrorListener() {
            @Override
            public void onError(QfqVolleyError e) {
                callback.onErrorResponse(e.getMessage());
            }
        });
    }
}
