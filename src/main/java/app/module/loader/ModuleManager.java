/*
 * Builds the ordered list of bottom-navigation modules from a configuration template and records
 * which one starts selected. initModules picks the normal or the verify navigation list by the
 * default report's verified flag, converts each entry into a QfqModuleConfig, resolves it through
 * createModule and keeps only modules that are valid after init. The configured default index is
 * then remapped onto that filtered list, and preloadable modules attach their fragments. One
 * shared instance is exposed as INSTANCE.
 */
package app.module.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqTemplate;

import app.ad.bridge.UpdateRegistry;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;
import vip.qqf.common.module.loaders.IQfqModuleLoader$$charging;
import vip.qqf.common.module.loaders.IQfqModuleLoader$$z_common_library;
import vip.qqf.common.utils.QfqStringUtil;

@SuppressWarnings("unused")
public class ModuleManager {
    public static final String TAG = "\u348c";
    public static final ModuleManager INSTANCE = new ModuleManager();

    /**
     * Set to true once any kept module's config is protruding; initModules only ever sets it and
     * never clears it.
     */
    public boolean hasProtruding;
    /**
     * Replaced with a new empty list at the start of each initModules call, so an empty load
     * leaves no modules.
     */
    public List<IQfqModule> modules;
    public QfqTemplate template;
    public ModuleProvider moduleProvider;
    /**
     * Position in modules, not in the raw config list; keeps its previous value when the default
     * config produced no kept module.
     */
    public int selectedIndex;

    public ModuleManager() {
        modules = new ArrayList<>();
        selectedIndex = 0;
        hasProtruding = false;
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public boolean hasProtruding() {
        return hasProtruding;
    }

    /**
     * Resolves in three tiers: the provider's module, replaced by a new instance of any class
     * registered under the config name, and, only when both give nothing, a built-in module for
     * QFQ_WEB or QFQ_MINE. Null config or empty name returns null.
     */
    public final IQfqModule createModule(QfqModuleConfig config) {
        if (config == null) {
            return null;
        }
        final String name = config.getName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        IQfqModule mIQfqModule = null;
        if (moduleProvider != null) {
            mIQfqModule = moduleProvider.getModule(name);
        }
        // A class registered by the module loaders takes precedence over the provider's module
        try {
            Map<String, Class<? extends IQfqModule>> registrationMap = IQfqModule.moduleMap;
            if (!registrationMap.isEmpty()) {
                Class<? extends IQfqModule> clazz = registrationMap.get(name);
                if (clazz != null) {
                    // If newInstance throws, the exception is swallowed and the provider's module,
                    // if any, stays the result.
                    mIQfqModule = clazz.newInstance();
                }
            }
        } catch (Exception ignored) {
        }

        if (mIQfqModule == null) {
            switch (name) {
                case "QFQ_WEB":
                    mIQfqModule = new WebModule();
                    break;
                case "QFQ_MINE":
                    mIQfqModule = new UserCenterModule();
                    break;
                default:
                    break;
            }
        }
        return mIQfqModule;
    }

    /**
     * Asks the default report only while nothing is cached, so a null result is retried on the
     * next call and a non-null one is reused from then on.
     */
    public QfqTemplate getTemplate() {
        if (template == null) {
            template = UpdateRegistry.getDefaultReport().getTemplate();
        }
        return template;
    }

    public void initModules(Context context) {
        // Both loaders receive the shared map that createModule looks up, so this must run before
        // the loop below creates modules.
        new IQfqModuleLoader$$z_common_library().loadInto(IQfqModule.moduleMap);
        new IQfqModuleLoader$$charging().loadInto(IQfqModule.moduleMap);
        modules = new ArrayList<>();


        boolean bQualify = UpdateRegistry.getDefaultReport().isVerified();
        QfqTemplate.BottomNavigationList bottomNavigationList = null;
        QfqTemplate template = getTemplate();
        if (template != null) {
            String json = QfqStringUtil.toJson(template);
            if (bQualify) {
                bottomNavigationList = template.getBottomNavigationList();
            } else {
                bottomNavigationList = template.getVerifyBottomNavigationList();
            }
        }
        if (bottomNavigationList != null) {
            String s = "当前使用的配置:" + QfqStringUtil.toJson(bottomNavigationList);


            List<Map<String, Object>> configs = bottomNavigationList.getList();
            // Returning here leaves modules as the fresh empty list and selectedIndex unchanged.
            if (configs == null || configs.isEmpty()) {
                return;
            }

            int selectedIndex = resolveDefaultIndex(bottomNavigationList);
            int defaultHashCode = 0;
            for (int i = 0; i < configs.size(); i++) {
                // Round-tripping each raw map through JSON yields a distinct QfqModuleConfig
                // object per entry, which the identity-hash match below depends on.
                QfqModuleConfig moduleConfig = QfqStringUtil.fromJson(QfqStringUtil.toJson(configs.get(i)), QfqModuleConfig.class);
                if (selectedIndex == i) {
                    // Recorded before the null check: a null config hashes to 0, which the later
                    // loop treats as no default.
                    defaultHashCode = System.identityHashCode(moduleConfig);
                }
                if (moduleConfig == null) {
                    continue;
                }
                IQfqModule module = createModule(moduleConfig);
                if (module == null) {
                    continue;
                }
                // init runs before isValid, so validity can depend on the config just applied;
                // dropped modules shift later positions down.
                module.init(context, moduleConfig);
                if (module.isValid()) {
                    if (moduleConfig.isProtruding()) {
                        hasProtruding = true;
                    }
                    modules.add(module);
                }
            }

            // Map the default config onto its position among the valid modules
            for (int i = 0; i < modules.size(); i++) {
                IQfqModule module = modules.get(i);
                QfqModuleConfig moduleConfig = module.getConfig();
                // Example: configs A, B, C with default index 2; if B is invalid, modules holds A
                // and C, and C's config matches, so selectedIndex becomes 1. The match relies on
                // getConfig returning the object passed to init.
                if (defaultHashCode != 0 && System.identityHashCode(moduleConfig) == defaultHashCode) {
                    this.selectedIndex = i;
                }
            }
            for (int i = 0; i < modules.size(); i++) {
                IQfqModule module = modules.get(i);
                QfqModuleConfig moduleConfig = module.getConfig();
                if (moduleConfig.isSupportPreloading()) {
                    // The second argument is true for every preloadable module except the selected
                    // one.
                    module.attachFragment(context, this.selectedIndex != i);
                }
            }
        } else {
            Log.e(TAG, "无法匹配合适的模块");
        }
    }

    public List<IQfqModule> getModules() {
        return modules;
    }

    @SuppressWarnings("SameParameterValue")
    public final int resolveDefaultIndex(QfqTemplate.BottomNavigationList list) {
        List<Map<String, Object>> maps = list.getList();
        int defaultIndex = list.getDefaultIndex();
        int defaultIndexV2 = list.getDefaultIndexV2();

        // The V2 index is used unless only the legacy index is positive
        int index = defaultIndex;
        if (defaultIndex <= 0 || defaultIndexV2 > 0) {
            index = defaultIndexV2;
        }
        if (index < 0) {
            index = 0;
        } else if (maps != null) {
            if (index >= maps.size()) {
                index = 0;
            }
        }
        return index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setModuleProvider(ModuleProvider moduleProvider) {
        this.moduleProvider = moduleProvider;
    }

    public interface ModuleProvider {
        IQfqModule getModule(String name);
    }

}
