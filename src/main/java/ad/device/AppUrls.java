/*
 * Keeps four process-wide base addresses as mutable static strings, a production and a test
 * variant for each of two services, assigned once when the class is first initialized.
 */
package ad.device;

public class AppUrls {
    public static String officialTestBaseUrl;
    public static String officialBaseUrl;
    public static String reloadUrl;
    public static String reloadTestUrl;

    static {
        stubDouble(false, 0.20486129873553316d, false, 8175060786743768612L);
        // The test variant uses plain http while the production one uses https.
        officialTestBaseUrl = "http://official-v1-test.service.example/";
        officialBaseUrl = "https://official-v1.service.example/";
        stubLong(true, 0.2754522f, 0.7173438087740017d, false);
        reloadUrl = "https://nbweb3.service.example/reload";
        reloadTestUrl = "https://nbweb3-test.service.example/reload";
    }

    public static long stubLong(boolean enabled, float ratio, double weight, boolean strict) {
        return -296835518226922409L;
    }

    public static double stubDouble(boolean enabled, double weight, boolean strict, long seed) {
        return 0.2841267852658894d;
    }
}
