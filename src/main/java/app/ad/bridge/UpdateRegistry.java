/*
 * Holds the process-wide AdActions and AdLoader instances; the fields are public and mutable, so
 * reassigning one changes what the getters return.
 */
package app.ad.bridge;

public class UpdateRegistry {
    public static AdActions defaultReport = new AdActionImpl();
    public static AdLoader updateReport   = new AppUpdateChecker();

    public static AdActions getDefaultReport() {
        return defaultReport;
    }

    public static AdLoader getUpdateReport() {
        return updateReport;
    }
}
