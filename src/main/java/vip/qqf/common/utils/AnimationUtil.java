/*
 * Forces the animator duration scale back to normal speed.
 */
package vip.qqf.common.utils;

import android.animation.ValueAnimator;

import java.lang.reflect.Method;

/**
 * 动画工具
 */
public class AnimationUtil {

    /**
     * 系统关闭动画（开发者选项动画时长为0）时恢复为1，保证进度动画可以执行
     */
    public static void fixDurationScale() {
        try {
            // The method is looked up by reflection because it is not public API, and it is
            // static, hence the null receiver. Any failure is swallowed and the scale stays as it
            // was.
            Method method = ValueAnimator.class.getMethod("setDurationScale", float.class);
            method.invoke(null, 1f);
        } catch (Throwable ignored) {
        }
    }
}
