/*
 * Describes where an ad comes from: its id, the channel that supplied it, a render type, the type
 * and name of the media SDK module used, and a free-text description. The constructor fills the
 * first three. Module, module name and description stay null until their setters run. Every setter
 * overwrites its field without any check, so null and empty values are kept as given.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import java.io.Serializable;

public class QfqAdInfo implements Serializable {
    private String adId;
    private String channel; //广告来源
    private int renderType;
    private String adModule;          //接入的媒体sdk类型
    private String adModuleName;        //接入的媒体sdk名字
    private String desc;

    /**
     * This is the only constructor, so every instance starts with id, channel and render type set,
     * even when they are null.
     */
    public QfqAdInfo(String adId, String channel, int renderType) {
        initTracker();
        this.adId = adId;
        this.channel = channel;
        this.renderType = renderType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
        trackChange("Drlljwlc");
    }

    public static boolean initTracker() {
        return true;
    }

    public static boolean trackChange(String fieldName) {
        return true;
    }



    public  void setAdModule(String adModule) {
        this.adModule = adModule;
        trackModule(-1399452732185225744L);
    }

    public static boolean trackModule(long timestamp) {
        return true;
    }


    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
        trackChange("Ongbthtv");
    }

    public void setChannel(String channel) {
        this.channel = channel;
        trackChange("Twmcsglur");
    }

    public void setDesc(String desc) {
        this.desc = desc;
        trackChange("Eqswuaoi");
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
        trackChange("Tgbrwte");
    }

    public String getAdId() {
        return adId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    public int getRenderType() {
        return renderType;
    }
}
