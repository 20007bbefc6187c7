package app.user.center;

import u3ba2.u3d38.u4fd.u348c.u648_2;

public class UserInfo {
    @u648_2("nickname")
    public String nickname;

    @u648_2("icon")
    public String icon;

    @u648_2("wechat")
    public int wechat;

    @u648_2("isNewMember")
    public boolean isNewMember;

    @u648_2("shareCode")
    public String shareCode;

    /**
     * Bound only when wechat is exactly 1. Zero or any other value means unbound.
     */
    public boolean isWechatBound() {
        return 1 == wechat;
    }
}
