/*
 * Base class for navigation modules. init stores the config and preloads the normal and selected
 * icons at a size chosen by config.isProtruding(). onModuleSelected records whether the module is
 * showing. statistics sends an "appNavigation" event through QfqStatistics, throttled to at most
 * one per 800 ms. init must run first, because getConfig and statistics read the stored config.
 */
package vip.qqf.common.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.dto.QfqModuleConfig;
import ad.device.DensityUtil;
import vip.qqf.common.utils.QfqImageUtil;

/**
 * 模组基类
 */
public abstract class QfqBaseModule implements IQfqModule {
    public boolean isShowing;
    /**
     * Null until init. statistics dereferences it, so it must be set before any statistics call.
     */
    public QfqModuleConfig config;

    private long statisticsTime;

    @Override
    public QfqModuleConfig getConfig() {
        return config;
    }

    @Override
    public void init(Context context, QfqModuleConfig config) {
        this.config = config;
        // 预加载图片
        int iconSize = DensityUtil.dpToPx(context, config.isProtruding() ? 42.0F : 22.0F);
        QfqImageUtil.preload(context, config.getNormalImg(), iconSize);
        QfqImageUtil.preload(context, config.getSelectedImg(), iconSize);
    }

    @Override
    public boolean isShowing() {
        return isShowing;
    }

    @CallSuper
    @Override
    public void onModuleSelected(Context context, boolean isSelected, boolean immediately) {
        // Subclasses must call this through super (enforced by CallSuper) so that isShowing
        // follows the selection.
        this.isShowing = isSelected;
    }

    @Override
    public void statistics(boolean isClick) {
        long now = System.currentTimeMillis();
        // On the first call statisticsTime is 0, so an event is always sent.
        if (now - statisticsTime > 800) {
            // 埋点
            String statisticsId = config.getStatistics();
            if (!TextUtils.isEmpty(statisticsId)) {
                QfqStatistics.create("appNavigation")
                        .params("title", config.getTitle())
                        .params("source", "root")
                        .params("is_click", isClick)
                        .params("statistics_id", statisticsId)
                        .send();
            }
        }
        // The timestamp is updated even when sending is suppressed, so a steady burst keeps being
        // suppressed. Example: calls at 10000, 10500 and 11000 ms send only at 10000, because each
        // later gap is 500 ms.
        statisticsTime = now;
    }
}
