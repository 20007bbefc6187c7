/*
 * Renders the global ad switches and the optional template switches from the shared ad config as
 * check/cross lines under the section header.
 */
package ad.report;

import app.ads.init.AdSdkManager;

public class SwitchReport extends AdReportBase implements ConfigItem {
    public SwitchReport(String title) {
        super(title);

    }

    @Override
    public String buildReport() {
        StringBuffer s = formatSection();
        // adTurn and exAdTurn count as on only when greater than zero, so 0 or a negative value
        // prints a cross.
        s.append("\nadTurn(广告开关):\t" + (AdSdkManager.getInstance().getAdConfig().getAdTurn()>0?"√":"ㄨ"));
        s.append("\nexAdTurn(外广开关):\t" + (AdSdkManager.getInstance().getAdConfig().getExAdTurn()>0?"√":"ㄨ"));
        // Each template entry is printed only when present, and a null template skips all four.
        if (AdSdkManager.getInstance().getAdConfig().getTemplate()!=null){
            if (AdSdkManager.getInstance().getAdConfig().getTemplate().getLockScreen()!=null){
                s.append("\nlockScreen锁屏:\t"+ (AdSdkManager.getInstance().getAdConfig().getTemplate().getLockScreen().getOnoff()?"√":"ㄨ"));
            }
            if (AdSdkManager.getInstance().getAdConfig().getTemplate().getPowerWarn()!=null){
                s.append("\npowerWarn电量:\t"+ (AdSdkManager.getInstance().getAdConfig().getTemplate().getPowerWarn().getOnoff()?"√":"ㄨ"));
            }
            if (AdSdkManager.getInstance().getAdConfig().getTemplate().getTimingEject()!=null){
                s.append("\ntimingEject定时:\t"+ (AdSdkManager.getInstance().getAdConfig().getTemplate().getTimingEject().getOnoff()?"√":"ㄨ"));
            }
            if (AdSdkManager.getInstance().getAdConfig().getTemplate().getDesktop()!=null){
                s.append("\ndesktop桌面:\t"+ (AdSdkManager.getInstance().getAdConfig().getTemplate().getDesktop().isOnoff()?"√":"ㄨ"));
                // The closing divider and up-arrow are added only along with the desktop entry;
                // the up-arrow mirrors the down-arrow that opens UnionAdReport.
                s.append("\n------------------------------------------------------------------------------------\n↑");
            }
        }
        return s.toString();
    }
}
