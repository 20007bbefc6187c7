/*
 * Registers the charging modules into the shared name-to-class map.
 */
package vip.qqf.common.module.loaders;

import java.util.Map;

import app.charging.module.MoneyModule;
import app.charging.module.ReviewModule;
import app.charging.module.WebModule;
import vip.qqf.common.module.IQfqModule;

/**
 * charging 模组注册
 */
public class IQfqModuleLoader$$charging {
    /**
     * Each put overwrites any class already stored under that name, so the last registration of a
     * key wins.
     */
    public void loadInto(Map<String, Class<? extends IQfqModule>> map) {
        map.put("CHARGING_MONEY", MoneyModule.class);
        map.put("CHARGING_REVIEW", ReviewModule.class);
        map.put("CHARGING_WEB", WebModule.class);
    }
}
