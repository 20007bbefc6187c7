/*
 * Callback receiving the module key of a tapped bottom tab.
 */
package vip.qqf.common.bottom_tab;

/**
 * 底部导航点击
 */
public interface OnBottomTabClick {
    void onClick(String moduleKey);
}
