/*
 * Reports the aggregated ad channel: a down-arrow, the section header, then one line for either
 * top_un or csj_un. buildReport picks the channel whose enable block exists in the config, and
 * findPlatform looks up that channel's slot data. formatPlatform then prints each slot through
 * formatEnable, which marks a slot only when it has both a non-empty value and an enable flag of
 * 1.
 */
package ad.report;

import ad.device.DeviceInfo;
import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdConfig;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdConfig.PlatformBean;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdConfig.UnitedEnable;

public class UnionAdReport extends AdReportBase implements ConfigItem {
    public UnionAdReport(String title) {
        super(title);
    }

    @Override
    public String buildReport() {
        StringBuffer s = new StringBuffer("↓" + "\n");
        s.append(formatSection());
        s.append("\n");
        // top_un wins when both enable blocks exist, so at most one aggregated channel is printed;
        // when neither exists, a fixed message follows instead.
        if (AdSdkManager.getInstance().getAdConfig().getTop_unEnable() != null) {
            QfqAdConfig.PlatformBean topunEnable = findPlatform("top_un");
            s.append(formatPlatform(topunEnable, "TopOn(优先)", AdSdkManager.getInstance().getAdConfig().getTop_unEnable()));
        } else if (AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null) {
            QfqAdConfig.PlatformBean csjunEnable = findPlatform("csj_un");
            s.append(formatPlatform(csjunEnable, "M聚合", AdSdkManager.getInstance().getAdConfig().getCsj_unEnable()));
        } else {
            s.append("\n" + "没有聚合广告信息");
        }
        return s.toString();
    }

    /**
     * Returns the first platform whose channel equals the given one, or null when the list is
     * null, empty or has no match.
     */
    public final PlatformBean findPlatform(String channel) {
        PlatformBean platformBean = null;
        if (AdSdkManager.getInstance().getAdConfig().getPlatform() != null && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (PlatformBean platformItem : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                if (platformItem.getChannel().equals(channel)) {
                    platformBean = platformItem;
                    break;
                }
            }
        }
        return platformBean;
    }

    /**
     * With no platform entry, only the name and arrow are printed. Otherwise six slots follow in
     * the order feed, splash, interaction, fullscreen, reward, banner. unitedEnable must be
     * non-null whenever platformBean is, because every slot reads it.
     */
    public final String formatPlatform(PlatformBean platformBean, String platName, UnitedEnable unitedEnable) {
        StringBuffer s = new StringBuffer();
        s.append(platName + "->" + "\t");
        if (platformBean == null) {
            return s.toString();
        }
        s = s.append(formatEnable(platformBean.getFeed(), unitedEnable, 0) + "\t");
        s = s.append(formatEnable(platformBean.getSplash(), unitedEnable, 1) + "\t");
        s = s.append(formatEnable(platformBean.getInteraction(), unitedEnable, 3) + "\t");
        s = s.append(formatEnable(platformBean.getFullscreen(), unitedEnable, 5) + "\t");
        s = s.append(formatEnable(platformBean.getReward(), unitedEnable, 4) + "\t");
        s = s.append(formatEnable(platformBean.getBanner(), unitedEnable, 2));
        return s.toString();
    }

    public final String formatEnable(String value, UnitedEnable unitedEnable, int type) {
        String formatValue = null;
        // Computed once before the switch, and the enable flag is read only when this is true,
        // because && short-circuits. Example: feed value "id" with getFeedEnable() 0 gives
        // "feed:ㄨ", and with 1 gives "feed:√". A type outside 0–5 returns null.
        boolean notEmpty = !DeviceInfo.isEmpty(value);
        switch (type) {
            case 0:
                formatValue = "feed:" + ((notEmpty && unitedEnable.getFeedEnable() == 1) ? "√" : "ㄨ");
                break;
            case 1:
                formatValue = "splash:" + ((notEmpty && unitedEnable.getSplashEnable() == 1) ? "√" : "ㄨ");
                break;
            case 2:
                formatValue = "banner:" + ((notEmpty && unitedEnable.getBannerEnable() == 1) ? "√" : "ㄨ");
                break;
            case 3:
                formatValue = "interaction:" + ((notEmpty && unitedEnable.getInteractionEnable() == 1) ? "√" : "ㄨ");
                break;
            case 4:
                formatValue = "reward:" + ((notEmpty && unitedEnable.getRewardEnable() == 1) ? "√" : "ㄨ");
                break;
            case 5:
                formatValue = "fullscreen:" + ((notEmpty && unitedEnable.getFullscreenEnable() == 1) ? "√" : "ㄨ");
                break;

        }


        return formatValue;
    }

}
