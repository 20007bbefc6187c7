/*
 * Plain holder for one running-app record: package name, an int timestamp, an opt string and a
 * callback string.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.deliver;

public class QfqRunningInfo {

    public static float placeholderFloat(long id, boolean flag, String name, int index) {
        return 0.26860487f;
    }

    public String pkgName;

    public int timestamp;

    public String opt;

    public String callback;

}
