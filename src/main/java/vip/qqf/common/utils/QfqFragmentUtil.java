/*
 * Adds, pre-adds hidden, shows and hides support fragments through the FragmentManager of the
 * given Context, finding fragments by tag for show and hide. Every method silently does nothing
 * when the Context is not a FragmentActivity or the tag is not found.
 */
package vip.qqf.common.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * fragment工具
 */
public class QfqFragmentUtil {

    /**
     * Only a FragmentActivity owns a support FragmentManager, so any other Context, including an
     * application context, yields null.
     */
    private static FragmentManager getManager(Context context) {
        if (context instanceof FragmentActivity) {
            return ((FragmentActivity) context).getSupportFragmentManager();
        }
        return null;
    }

    public static void add(Context context, int containerId, Fragment fragment, String tag) {
        FragmentManager manager = getManager(context);
        // Adding a fragment that is already added would make the transaction throw, so a repeat
        // call is a no-op.
        if (manager == null || fragment == null || fragment.isAdded()) {
            return;
        }
        // Commits synchronously, so the fragment can be found by tag as soon as this returns, and
        // the commit may run even after state is saved.
        manager.beginTransaction().add(containerId, fragment, tag).commitNowAllowingStateLoss();
    }

    /**
     * 预加载：添加后隐藏
     */
    public static void preloading(Context context, int containerId, Fragment fragment, String tag) {
        FragmentManager manager = getManager(context);
        if (manager == null || fragment == null || fragment.isAdded()) {
            return;
        }
        // Hiding in the same transaction means the fragment is created but never visible until
        // show is called with its tag.
        manager.beginTransaction().add(containerId, fragment, tag).hide(fragment).commitNowAllowingStateLoss();
    }

    public static void show(Context context, String tag) {
        FragmentManager manager = getManager(context);
        Fragment fragment = manager == null ? null : manager.findFragmentByTag(tag);
        if (fragment != null) {
            // Unlike add, this commit is queued and takes effect on a later main-thread pass.
            manager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    public static void hide(Context context, String tag) {
        FragmentManager manager = getManager(context);
        Fragment fragment = manager == null ? null : manager.findFragmentByTag(tag);
        if (fragment != null) {
            manager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }
}
