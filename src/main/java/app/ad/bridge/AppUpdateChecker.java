/*
 * Fetches app update info through the default AdActions and hands the parsed model to the
 * listener.
 */
package app.ad.bridge;

import org.json.JSONObject;

import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.inner.entities.QfqAppUpdateInfo;

public class AppUpdateChecker implements AdLoader {
    @Override
    public void checkUpdate(UpdateListener listener) {
        // Without privacy consent no request is sent, and an error response does nothing, so in
        // both cases the listener is never called.
        if (!AdSdkManager.getInstance().isPrivacyGranted()) {
            return;
        }
        UpdateRegistry.getDefaultReport().postRequest(null, "appupdate", null, new AdActions.Callback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                QfqAppUpdateInfo bigUpdateTipInfo = new QfqAppUpdateInfo();
                // The response fills a fresh QfqAppUpdateInfo, and a null listener drops the
                // result.
                bigUpdateTipInfo.jsonObjToJavaBean(jsonObject);

                if (listener != null) {
                    listener.onUpdateInfo(bigUpdateTipInfo.getModel());
                }
            }

            @Override
            public void onErrorResponse(String error) {

            }
        });
    }
}
