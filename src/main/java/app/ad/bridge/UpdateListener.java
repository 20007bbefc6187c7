/*
 * Single-method callback that is handed a QfqUpdateInfoModel.
 */
package app.ad.bridge;

import ran9.mxko7.nogwxijtbijqyv.tool.inner.entities.QfqUpdateInfoModel;

public interface UpdateListener {
    void onUpdateInfo(QfqUpdateInfoModel model);
}
