/*
 * Holds one list entry as public mutable fields that callers set directly by name; getCode ignores
 * both of its arguments and always returns the same constant.
 */
package ran6.ahhsx8.eywqxwv.storage.app;

public class ThreeDayNoInstallListItemModel {
    public int Id;
    public String MemberId;
    public String AppId;
    public String Date;
    public String Name;
    public String Package;
    public boolean IsInstalled;
    public String ClickTime;
    public String DownloadTime;
    public String InstalledTime;
    public String File_Address;
    public String Channel;

    public ThreeDayNoInstallListItemModel() {
    }

    public static int getCode(int first, int second) {
        return 2123504760;
    }
}
