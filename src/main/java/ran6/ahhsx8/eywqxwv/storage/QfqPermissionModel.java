/*
 * Holds a permission prompt's title and description strings. Each setter stores its value, then
 * calls markPermissionChanged with fixed arguments. That static method ignores them and returns a
 * constant that the setter discards, so only the field changes.
 */
package ran6.ahhsx8.eywqxwv.storage;

public class QfqPermissionModel {

    private String title;
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        markPermissionChanged(-1317641858988891566L, "Dinef", 0.07689673F);
    }

    public void setTitle(String title) {
        this.title = title;
        markPermissionChanged(1605856901741317920L, "Pxndrkgo", 0.92747456F);
    }

    public static long markPermissionChanged(long arg0, String arg1, float arg2) { return -1942510861638309328L; }

    public static double computeRatio(long arg0, float arg1, float arg2) { return 0.7197216828973263; }

}
