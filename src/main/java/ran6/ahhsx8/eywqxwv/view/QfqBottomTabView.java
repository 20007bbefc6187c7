/*
 * A LinearLayout bottom tab bar built from a list of modules. setData reads from ModuleManager
 * whether a protruding tab exists, which sets the bar height to 72dp or 49dp, and the initially
 * selected index. It then inflates, binds and adds one tab per module. bindTab styles each tab
 * from its config and module.isShowing(), and wires clicks to selectTab. selectPage is the
 * switching path: it notifies the old and new modules, calls the listener, rebinds both tabs and
 * then updates curPageIndex. Tab holders are cached by index and kept across setData calls.
 */
package ran6.ahhsx8.eywqxwv.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.common.ui.R;

import app.ads.ScreenUtil;

import app.module.loader.ModuleManager;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;
import vip.qqf.common.utils.QfqImageUtil;

public class QfqBottomTabView extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    /**
     * Holder cache keyed by tab index; setData does not clear it, so a later list reuses the
     * holder built for the same index.
     */
    public final SparseArray<TabViewHolder> tabViews;
    public List<IQfqModule> modules;
    /**
     * Index of the selected page; selectPage compares against it and deselects the module at this
     * index.
     */
    public int curPageIndex;
    //是否有凸起样式的标签
    public boolean isWideScreen;
    //标签高度
    public int tabHeight;
    //标签选择监听
    public OnTabSelectedListener onTabSelectedListener;

    public QfqBottomTabView(Context context) {
        this(context, null);
    }

    public QfqBottomTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqBottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqBottomTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        curPageIndex = 0;
        modules = new ArrayList<>();

        tabViews = new SparseArray<>();
        // These inflated children are removed by removeAllViews as soon as setData receives a
        // non-empty list.
        LayoutInflater.from(context).inflate(R.layout.qfq_tab_layout, this);
        // isWideScreen is still false here, so the initial height is 49dp.
        updateTabHeight();
    }

    /**
     * 获取当前页面
     *
     * @return 返回页面位置
     */
    public int getCurPageIndex() {
        return curPageIndex;
    }

    /**
     * 获取标签选中监听
     *
     * @return 返回监听对象
     */
    public OnTabSelectedListener getOnTabSelectedListener() {
        return onTabSelectedListener;
    }

    /**
     * 获取标签总数
     *
     * @return 返回总数
     */
    public int getTabSize() {
        return modules == null ? 0 : modules.size();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whatever the parent offers, the bar is measured at exactly tabHeight.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(tabHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置当前位置方法 (无回调)
     *
     * @param index 位置
     */
    public void setCurPosition(int index) {
        // With fromClick false no statistics are sent, but the listener still fires if the index
        // changes.
        selectPage(index, false);
    }

    /**
     * 给页面填充数据
     *
     * @param list 数据列表
     */
    public void setData(List<IQfqModule> list) {
        // A null or empty list leaves the current tabs and state untouched.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Must run before updateTabHeight, which reads isWideScreen.
        this.isWideScreen = ModuleManager.getInstance().hasProtruding();
        this.curPageIndex = ModuleManager.getInstance().getSelectedIndex();
        updateTabHeight();
        this.modules = list;
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Only the initially selected module is notified and counted; the others receive no
            // deselect call.
            boolean selected = curPageIndex == i;
            if (selected) {
                //默认选中的模块设置为选中, 并发起数据统计
                IQfqModule module = list.get(i);
                module.onModuleSelected(getContext(), selected, false);
                module.statistics(false);
            }
            list.get(i).getConfig().setTmpPos(i);
            addTab(i);
        }
    }

    /**
     * 设置选中监听
     *
     * @param listener 监听
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    /**
     * 添加标签
     *
     * @param index 位置
     */
    public void addTab(int index) {
        TabViewHolder holder = getOrCreateTabView(index);

        // A null holder only happens for an index outside modules, and then nothing is added.
        if (holder != null) {
            bindTab(holder, index);
            addView(holder.rootView);
        }
    }

    /**
     * 设置颜色兼容写法
     *
     * @param str 16 进制颜色字符串
     * @return 返回解析出来的颜色值
     */
    public final int parseColorOrDefault(String str) {
        // Empty or unparseable colour strings yield transparent instead of throwing.
        if (TextUtils.isEmpty(str)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(str);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    /**
     * 绑定标签数据
     *
     * @param holder tab holder
     * @param index  位置
     */
    public final void bindTab(TabViewHolder holder, int index) {
        if (index < 0 || index >= modules.size()) {
            return;
        }
        IQfqModule module = modules.get(index);
        QfqModuleConfig config = module.getConfig();

        boolean useIconTint = config.isUseIconTint();
        String imgPath = null;
        // Appearance follows module.isShowing(), not curPageIndex. When showing, a missing
        // selected image falls back to the normal image. The tint is applied only if tinting is
        // enabled and no selected image exists; for example, with tinting on and an empty
        // selectedImg, the normal image is drawn tinted with the selected colour.
        if (module.isShowing()) {

            imgPath = config.getSelectedImg();
            if (useIconTint && TextUtils.isEmpty(imgPath)) {
                holder.iconView.setImageTintList(ColorStateList.valueOf(parseColorOrDefault(config.getSelectedColor())));
            } else {
                holder.iconView.setImageTintList(null);
            }
            if (TextUtils.isEmpty(imgPath)) {
                imgPath = config.getNormalImg();
            }
            holder.titleView.setTextColor(parseColorOrDefault(config.getSelectedColor()));

        } else {
            imgPath = config.getNormalImg();
            holder.iconView.setImageTintList(useIconTint ? ColorStateList.valueOf(parseColorOrDefault(config.getNormalColor())) : null);
            holder.titleView.setTextColor(parseColorOrDefault(config.getNormalColor()));
        }
        QfqImageUtil.load(holder.iconView, imgPath, 0, 0, 0, R.drawable.icon_default_tab);

        // Protruding tabs take clicks on the icon and the title separately over a transparent
        // background. Other tabs take clicks on the whole content view. Each lambda captures
        // index, so it always selects that position.
        if (config.isProtruding()) {
            holder.rootView.setBackgroundColor(0);
            holder.iconView.setOnClickListener(v -> onIconClick(index, v));
            holder.titleView.setOnClickListener(v -> onTitleClick(index, v));
        } else {

            holder.rootView.setBackgroundResource(R.drawable.bg_bottom_tab_view);
            holder.contentView.setOnClickListener(v -> onItemClick(index, v));
        }

        holder.titleView.setText(config.getTitle());
    }

    /**
     * 更新标签高度
     */
    public final void updateTabHeight() {
        // Protruding layouts need 72dp; plain tabs use 49dp.
        if (isWideScreen) {
            tabHeight = ScreenUtil.dp2px(getContext(), 72);
        } else {
            tabHeight = ScreenUtil.dp2px(getContext(), 49);
        }
    }

    /**
     * 获取或者创建一个标签对象
     *
     * @param index 位置
     * @return 返回标签对象
     */
    public final TabViewHolder getOrCreateTabView(int index) {
        // The layout style is chosen only when the holder is first created for an index. A cached
        // holder keeps its style even if the module at that index changes.
        if (index < 0 || index >= modules.size()) {
            return null;
        }
        QfqModuleConfig config = modules.get(index).getConfig();
        TabViewHolder holder = tabViews.get(index);
        if (holder == null) {
            //缓存数据
            View contentView;
            if (config.isProtruding()) {
                //凸起样式
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.qfq_protruding_item_tab, this, false);
            } else {
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.qfq_item_tab, this, false);
            }

            holder = new TabViewHolder(contentView);
            tabViews.append(index, holder);
        }
        return holder;
    }

    /**
     * tab 选中
     *
     * @param index 位置
     */
    private void onIconClick(int index, View view) {
        selectTab(index);
    }

    /**
     * 选择标签
     *
     * @param index 位置
     */
    public final void selectTab(int index) {
        selectPage(index, true);
    }

    /**
     * tab 选中
     *
     * @param index 位置
     */
    private void onTitleClick(int index, View view) {
        selectTab(index);

    }

    /**
     * 点击选择
     *
     * @param index 位置
     * @param view  点击 view
     */
    private void onItemClick(int index, View view) {
        selectTab(index);
    }

    /**
     * 通过名字查找模块
     *
     * @param name 名字, 对应 Tab 标签上的 name
     * @return 返回指定的模块
     */
    public IQfqModule findModuleByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Returns the first module whose config name equals name; modules with a null config are
        // skipped.
        for (IQfqModule module : modules) {
            QfqModuleConfig config = module.getConfig();
            if (config != null && name.equals(config.getName())) {
                return module;
            }
        }
        return null;
    }

    /**
     * 获取指定位置的标签对应模块
     *
     * @param index 位置
     * @return 返回指定的的标签所对应的模块
     */
    public IQfqModule getModule(int index) {
        return modules.get(index);
    }

    /**
     * 刷新 Tab 的显示
     *
     * @param index 位置
     */
    public final void refreshTab(int index) {
        // Indexes without a cached holder are ignored, so out-of-range positions do nothing.
        TabViewHolder holder = tabViews.get(index);
        if (holder == null) {
            return;
        }

        bindTab(holder, index);
    }


    /**
     * 处理页面切换事件
     *
     * @param index     当前页
     * @param fromClick 是否点击触发(true) or setCurPosition调用(false)
     */
    public final void selectPage(int index, boolean fromClick) {

        // There is no range check, so index must be a valid position in modules.
        IQfqModule module = modules.get(index);
        //先处理特殊情况
        if (1 == module.getConfig().getAction()) {
            //没有页面 是一个动作来的
            module.onModuleSelected(getContext(), false, fromClick);
            if (fromClick) {
                module.statistics(true);
            }
            return;
        }

        //当前没有动作的时候再进行后续逻辑

        if (curPageIndex == index) {
            return;
        }

        //处理普通页面切换
        modules.get(curPageIndex).onModuleSelected(getContext(), false, false);
        //刷新以前的
        refreshTab(curPageIndex);
        //切换
        module.onModuleSelected(getContext(), true, fromClick);

        //选择发生改变回调
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(index);
        }

        if (fromClick) {
            //如果是点击发生的选中 则发起数据统计
            module.statistics(true);
        }

        refreshTab(index);
        // Updated last, so the listener still sees the previous index through getCurPageIndex.
        curPageIndex = index;
    }


    /**
     * Both item layouts must contain iv_icon, tv_name and content; a missing id leaves that field
     * null.
     */
    public static class TabViewHolder {
        public View rootView;
        public ImageView iconView;
        public TextView titleView;
        public View contentView;

        public TabViewHolder(View view) {
            rootView = view;
            iconView = rootView.findViewById(R.id.iv_icon);
            titleView = rootView.findViewById(R.id.tv_name);
            contentView = rootView.findViewById(R.id.content);
        }
    }

}
