/*
 * User service: binds a user by open id with extra JSON, reads or refreshes the user, and launches
 * WeChat mini programs through a launcher the app sets. Results come back as a QfqUserInfo
 * together with a JSON string.
 */
package ad.sdk.core.api;

import org.json.JSONObject;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqUserInfo;

/**
 * User service: binds the user and opens WeChat mini programs.
 */
public interface PopupUrlKeys {

    void bindUser(String openId, JSONObject extra, Callback callback);

    QfqUserInfo getUserInfo();

    void refreshUser(Callback callback);

    void setMiniProgramLauncher(MiniProgramLauncher launcher);

    void launchMiniProgram(String userName, String path);

    interface Callback {
        void onSuccess(QfqUserInfo userInfo, String json);

        void onError(String msg);
    }

    interface MiniProgramLauncher {
        void launch(String userName, String path);
    }
}
