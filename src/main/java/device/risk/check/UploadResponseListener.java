/*
 * Decides after the upload whether a token check follows. Only a reply whose model has isImplement
 * true proceeds, and the server's optional checkTime limit is compared with the count stored under
 * MMKV key "checkTime". Every other path reports 0.
 */
package device.risk.check;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import app.sdk.shared.core.http.core.AdCallbacks;

/**
 * 上传响应回调
 */
public class UploadResponseListener implements AdCallbacks.AdResponseListener<JSONObject> {
    public final InfoUploadTask task;

    public UploadResponseListener(InfoUploadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject model = response.optJSONObject("model");
        if (model != null) {
            boolean isImplement = model.optBoolean("isImplement");
            int checkTime = model.optInt("checkTime", -1);
            // Stays -1 when the server sends no limit, which tells requestRiskStatus not to update
            // the stored count.
            int lastTime = -1;
            if (isImplement) {
                // When the server sends checkTime, the "checkTime" entry caps the token checks.
                // For example, with limit 3 and entry 3, it reports 0 and returns here without a
                // token check.
                if (checkTime > -1) {
                    lastTime = MMKV.defaultMMKV().decodeInt("checkTime", 0);
                    if (lastTime >= checkTime) {
                        if (task.callback != null) {
                            task.callback.onResult(0);
                        }
                        return;
                    }
                }
                // Passes the stored count so that a successful token reply stores count + 1; for
                // example, with limit 3 and stored 1 the check runs and 2 is stored.
                DeviceRiskChecker.requestRiskStatusFor(task.checker, task.callback, lastTime);
            } else {
                if (task.callback != null) {
                    task.callback.onResult(0);
                }
            }
        } else {
            if (task.callback != null) {
                task.callback.onResult(0);
            }
        }
    }
}
