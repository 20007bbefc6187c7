/*
 * Contract for pluggable modules that are configured, initialised with a Context, told when they
 * are selected, and report show or click statistics. Both fields are interface constants, so they
 * are public, static and shared by every implementation, and registration classes fill moduleMap
 * by name.
 */
package vip.qqf.common.module;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import vip.qqf.common.dto.QfqModuleConfig;

/**
 * 模组接口
 */
public interface IQfqModule {
    /**
     * 模组名 -> 模组类，由 loaders 下的注册类填充
     */
    Map<String, Class<? extends IQfqModule>> moduleMap = new HashMap<>();
    /**
     * 不展示开屏的页面
     */
    Set<String> splashWhiteList = new HashSet<>();

    QfqModuleConfig getConfig();

    void init(Context context, QfqModuleConfig config);

    boolean isShowing();

    void onModuleSelected(Context context, boolean isSelected, boolean immediately);

    void statistics(boolean isClick);

    boolean isValid();

    /**
     * Does nothing unless an implementation overrides it.
     */
    default void attachFragment(Context context, boolean preload) {
    }
}
