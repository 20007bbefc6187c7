/*
 * Plain data holder for one bottom-navigation module: name, title, url, extras, icons and colors,
 * theme flags and preloading. Only supportPreloading and tmpPos can be set from code, while the
 * other fields have getters only.
 */
package vip.qqf.common.dto;

import java.util.HashMap;
import java.util.Map;

/**
 * 模组配置（底部导航模板的一项）
 */
public class QfqModuleConfig {
    private String name;
    private String title;
    private String url;
    /**
     * Starts as an empty map, so by default getExt does not return null.
     */
    private Map<String, Object> ext = new HashMap<>();
    private int action;
    private boolean darkTheme;
    private boolean protruding;
    private String normalImg;
    private String selectedImg;
    private String normalColor;
    private String selectedColor;
    private boolean useIconTint;
    private String statistics;
    // -1 = 未设置，1 = 预加载
    private int supportPreloading = -1;
    /**
     * Transient, so Java serialization and serializers that honor the keyword skip it; its value
     * is set through setTmpPos at run time.
     */
    private transient int tmpPos;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public int getAction() {
        return action;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    public boolean isProtruding() {
        return protruding;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getSelectedImg() {
        return selectedImg;
    }

    public String getNormalColor() {
        return normalColor;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public boolean isUseIconTint() {
        return useIconTint;
    }

    public String getStatistics() {
        return statistics;
    }

    public int getSupportPreloading() {
        return supportPreloading;
    }

    public void setSupportPreloading(int supportPreloading) {
        this.supportPreloading = supportPreloading;
    }

    public boolean isSupportPreloading() {
        // Only 1 counts; the default -1, 0 and every other value read as false.
        return supportPreloading == 1;
    }

    public int getTmpPos() {
        return tmpPos;
    }

    public void setTmpPos(int tmpPos) {
        this.tmpPos = tmpPos;
    }
}
