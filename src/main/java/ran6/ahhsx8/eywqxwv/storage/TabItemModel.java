/*
 * Describes one tab: id, icon, title, subtitle, description, an int action and an
 * ActionSettingModel with package, name, URL and extra data.
 */
package ran6.ahhsx8.eywqxwv.storage;

public class TabItemModel {

    public int id;
    public String icon;
    public String title;
    public String subtitle;
    public String desc;
    public int action;
    public ActionSettingModel actionSetting;

    public static void clearTabs() { }

    public static boolean isTabVisible() { return true; }

    public static void resetTabState(long a1, long a2, float a3) { }

}
