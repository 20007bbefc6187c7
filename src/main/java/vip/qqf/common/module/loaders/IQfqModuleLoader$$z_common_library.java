/*
 * Registers the common-library fragment modules by name, so they can be looked up in the shared
 * module map.
 */
package vip.qqf.common.module.loaders;

import java.util.Map;

import app.module.fragment.AboutUsFragmentModule;
import app.module.fragment.HabitFragmentModule;
import app.module.fragment.SettingFragmentModule;
import app.module.fragment.UserCenterFragmentModule;
import app.module.fragment.WeightFragmentModule;
import vip.qqf.common.module.IQfqModule;

/**
 * common_library 模组注册
 */
public class IQfqModuleLoader$$z_common_library {
    /**
     * These keys differ from the charging registrations, so loading both loaders into one map
     * keeps all eight entries. A repeated key would be replaced by whichever loader runs last.
     */
    public void loadInto(Map<String, Class<? extends IQfqModule>> map) {
        map.put("ABOUT_US", AboutUsFragmentModule.class);
        map.put("HABIT", HabitFragmentModule.class);
        map.put("WEIGHT", WeightFragmentModule.class);
        map.put("SETTING", SettingFragmentModule.class);
        map.put("USER_CENTER", UserCenterFragmentModule.class);
    }
}
