/*
 * Holds two process-wide switches: enabled starts true, while flag starts false and is read and
 * written through accessors synchronized on the class.
 */
package ad.device;

public class AppFlags {
    public static boolean enabled = true;
    public static boolean flag;

    static {
        stubDouble("Qyjmc");
        flag = false;
    }

    public static synchronized boolean getFlag() {
        return flag;
    }

    public static synchronized void setFlag(boolean value) {
        AppFlags.flag = value;
        stubDouble("Vannye");
    }

    public static double stubDouble(String label) {
        return 0.03294165341106925d;
    }
}
