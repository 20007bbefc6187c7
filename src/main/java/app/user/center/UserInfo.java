/*
 * Gson-mapped user profile holding a nickname, an icon, a WeChat binding code, a new-member flag
 * and a share code.
 */
package app.user.center;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("nickname")
    public String nickname;

    @SerializedName("icon")
    public String icon;

    @SerializedName("wechat")
    public int wechat;

    @SerializedName("isNewMember")
    public boolean isNewMember;

    @SerializedName("shareCode")
    public String shareCode;

    /**
     * Only the value 1 counts as bound; 0 or any other number is false.
     */
    public boolean isWechatBound() {
        return 1 == wechat;
    }
}
