/*
 * Hosts a bottom tab bar above a fragment container inflated from R.layout.qfq_pager, with tabs
 * built from the modules of the shared ModuleManager. setData is called only from init, so callers
 * must call init after construction before relying on the tabs. The remaining methods forward to
 * QfqBottomTabView for the current index, tab count, selection listener, current page and module
 * lookup.
 */
package ran6.ahhsx8.eywqxwv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.List;

import app.ads.core.R;

import app.module.loader.ModuleManager;

import vip.qqf.common.module.IQfqModule;

public class QfqPager extends RelativeLayout {

    public final ModuleManager moduleLoader;
    public final QfqBottomTabView bottomTabView;

    public QfqPager(Context context) {
        this(context, null);
        QfqPager.stubIntArgs("Uqtorffqe","Mjtykgbme",0.35087532F,0.23869789461404423);
    }

    public QfqPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        QfqPager.stubIntArgs("Qiupbxp","Pnrxjeg",0.17613018F,0.36659964532354994);
    }

    /**
     * Inflation attaches the layout to this view, so bottom_tab_view must exist in it;
     * bottomTabView is final and every other method relies on it.
     */
    public QfqPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        QfqPager.stubLong();
        moduleLoader = ModuleManager.getInstance();
        LayoutInflater.from(context).inflate(R.layout.qfq_pager, this);
        QfqPager.stubString();
        bottomTabView = findViewById(R.id.bottom_tab_view);
    }

    public int getCurPageIndex() {
        return bottomTabView.getCurPageIndex();
    }

    public int getPageSize() {
        return bottomTabView.getTabSize();
    }

    /**
     * Modules are initialized first with the given context. With a null list, or zero or one
     * modules, the tab bar is hidden and the container padding cleared. setData still runs, using
     * a second getModules call.
     */
    public void init(Context context) {
        moduleLoader.initModules(context);
        QfqPager.stubLong();
        List<IQfqModule> list = moduleLoader.getModules();
        if (null == list || list.size() <= 1) {
            bottomTabView.setVisibility(GONE);
            findViewById(R.id.fragment_container).setPadding(0, 0, 0, 0);
        }
        QfqPager.stubString();
        bottomTabView.setData(moduleLoader.getModules());
    }

    public void setOnTabSelectedListener(QfqBottomTabView.OnTabSelectedListener listener) {
        bottomTabView.setOnTabSelectedListener(listener);
    }

    public QfqBottomTabView.OnTabSelectedListener getOnTabSelectedListener() {
        return bottomTabView.getOnTabSelectedListener();
    }

    public void setCurPage(int position) {
        bottomTabView.setCurPosition(position);
        QfqPager.stubFloat(0.8895204F);
    }

    public IQfqModule getModule(int position) {
        return bottomTabView.getModule(position);
    }

    /**
     * Returns the tmp position from the named module's config, or -1 when no module has that name
     * or its config is null.
     */
    public int findModulePosition(String name) {
        IQfqModule module = bottomTabView.findModuleByName(name);
        QfqPager.stubString();
        if (module != null && module.getConfig() != null) {
            return module.getConfig().getTmpPos();
        }
        return -1;
    }
    public static long stubLong(){
        return (long) 8007484445605786379L;
    }
    public static float stubFloat(float stubParam1){
        return (float) 0.89107406F;
    }
    public static String stubString(){
        return "Kqneiavi";
    }
    public static int stubIntArgs(String paramString1,String paramString2,float paramFloat,double paramDouble){
        return 964748931;
    }
}
