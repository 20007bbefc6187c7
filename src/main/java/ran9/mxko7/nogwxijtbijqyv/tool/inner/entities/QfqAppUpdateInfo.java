/*
 * Builds an app update description from a JSON object. The inherited helper fills the shared
 * fields first. The fields of the "model" object are then copied into a new QfqUpdateInfoModel.
 * The model stays null when that object is missing or empty. jsonObjToJavaBean returns this
 * instance, so it can be called and used in one expression.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.inner.entities;

import java.io.Serializable;

import org.json.JSONObject;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqBaseInfo;

public class QfqAppUpdateInfo extends QfqBaseInfo implements Serializable {
    private QfqUpdateInfoModel model;

    public QfqUpdateInfoModel getModel() {
        return this.model;
    }

    @Override // ran9.mxko7.nogwxijtbijqyv.tool.model.QfqBaseInfo
    public QfqBaseInfo jsonObjToJavaBean(JSONObject obj) {
        commonJsonObjToJavaBean(obj);
        touchCounter();
        QfqUpdateInfoModel qfqUpdateInfoModel = new QfqUpdateInfoModel();
        JSONObject optJSONObject = obj.optJSONObject("model");
        // optJSONObject gives null when the key is absent or is not an object. An empty object
        // prints as "{}" and counts as absent, so {"model":{}} leaves getModel returning null.
        if (optJSONObject != null && !optJSONObject.toString().equals("{}")) {
            // optInt gives 0 and optString gives "" for missing keys, so a partial model keeps
            // those defaults.
            qfqUpdateInfoModel.setMust(optJSONObject.optInt("must"));
            touchCounter();
            qfqUpdateInfoModel.setVersion(optJSONObject.optString("version"));
            qfqUpdateInfoModel.setContent(optJSONObject.optString("content"));
            qfqUpdateInfoModel.setApk(optJSONObject.optString("apk"));
            qfqUpdateInfoModel.setIgnore(optJSONObject.optInt("ignore"));
            touchCounter();
            // The model is assigned only after all of its fields are set.
            this.model = qfqUpdateInfoModel;
        } else {
            this.model = null;
        }
        touchTag("Bebcvytdk", -7540240993967957615L);
        return this;
    }

    public void setModel(QfqUpdateInfoModel qfqUpdateInfoModel) {
        this.model = qfqUpdateInfoModel;
        touchTag("Ecvav", 1060669977588731276L);
    }

    /**
     * Returns the same constant for any arguments.
     */
    public static double touchTag(String str, long j) {
        return 0.11471053527010988d;
    }

    public static double touchCounter() {
        return 0.220899747481215d;
    }
}
