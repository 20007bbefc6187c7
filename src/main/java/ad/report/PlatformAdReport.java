/*
 * Lists each configured ad platform with a check or cross for each ad slot, read from the shared
 * ad config. buildReport walks the platform list and skips the two aggregated channels. For every
 * other entry it calls formatPlatformItem, which calls formatStatus once per slot.
 */
package ad.report;

import ad.device.DeviceInfo;
import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdConfig.PlatformBean;

public class PlatformAdReport extends AdReportBase implements ConfigItem {
    public PlatformAdReport(String title) {
        super(title);
    }

    @Override
    public String buildReport() {
        StringBuffer s = formatSection();
        // A null or empty platform list gives only the header plus a fixed message.
        if (AdSdkManager.getInstance().getAdConfig().getPlatform() != null && AdSdkManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (PlatformBean platformBean : AdSdkManager.getInstance().getAdConfig().getPlatform()) {
                // Channels csj_un and top_un are left out here, and UnionAdReport prints them.
                // Each entry needs a non-null channel, because equals is called on it.
                if (platformBean.getChannel().equals("csj_un") || platformBean.getChannel().equals("top_un")) {

                } else {
                    s.append("\n");
                    s.append(formatPlatformItem(platformBean));
                }
            }
        } else {
            s.append("\n" + "没有平台广告信息");
        }
        return s.toString();
    }

    public final String formatPlatformItem(PlatformBean platformBean) {
        StringBuffer s = new StringBuffer();
        s.append(platformBean.getChannel() + "->" + "\t");
        s = s.append(formatStatus(platformBean.getFeed(), 0) + "\t");
        s = s.append(formatStatus(platformBean.getSplash(), 1) + "\t");
        s = s.append(formatStatus(platformBean.getInteraction(), 3) + "\t");
        // Slots print as feed, splash, interaction, fullscreen, reward, banner, separated by tabs;
        // the type codes passed do not follow this order.
        s = s.append(formatStatus(platformBean.getFullscreen(), 5));
        s = s.append("\t" + formatStatus(platformBean.getReward(), 4) + "\t");
        s = s.append(formatStatus(platformBean.getBanner(), 2));
        return s.toString();
    }

    /**
     * Maps a type code (0 feed, 1 splash, 2 banner, 3 interaction, 4 reward, 5 fullscreen) to a
     * label. The label gets a check when status is non-empty and a cross otherwise; any other code
     * returns null.
     */
    public final String formatStatus(String status, int type) {
        String state = null;
        switch (type) {
            case 0:
                state = "feed:" + (DeviceInfo.isEmpty(status) ? "ㄨ" : "√");
                break;
            case 1:
                state = "splash:" + (DeviceInfo.isEmpty(status) ? "ㄨ" : "√");
                break;
            case 2:
                state = "banner:" + (DeviceInfo.isEmpty(status) ? "ㄨ" : "√");
                break;
            case 3:
                state = "interaction:" + (DeviceInfo.isEmpty(status) ? "ㄨ" : "√");
                break;
            case 4:
                state = "reward:" + (DeviceInfo.isEmpty(status) ? "ㄨ" : "√");
                break;
            case 5:
                state = "fullscreen:" + (DeviceInfo.isEmpty(status) ? "ㄨ" : "√");
                break;
        }
        return state;
    }
}
