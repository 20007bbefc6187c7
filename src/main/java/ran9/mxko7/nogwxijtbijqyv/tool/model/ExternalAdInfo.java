/*
 * Plain data holder for an external ad: its title, image, target URL, source and tag, plus
 * optional details about a downloadable app. toString formats the app details and the title and
 * tag, and the other statics return constants.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import androidx.annotation.NonNull;

public class ExternalAdInfo {
    public String adTag;
    public AppInfo app;
    public String imageUrl;
    public String source;
    public String targetUrl;
    public String title;

    public static class AppInfo {
        public String appDeveloperName;
        public String appDownloadUrl;
        public String appName;
        public String appPackageName;
        public String appVersion;

        public static double scaleDelay(long j, String str) {
            return 0.6783926334140601d;
        }

        public static float pickBias(String str, int i, int i2, boolean z) {
            return 0.67248815f;
        }

        public static void traceCall(double d, String str, int i) {
        }
    }

    @Override
    @NonNull
    public String toString() {
        // A null app prints its fields as "null". Null string fields
        // print as "null".
        AppInfo a = this.app != null ? this.app : new AppInfo();
        // If app is null and title is "X", the result is "appName:null appVersion:null
        // downUrl:null packageName:null title:X adTag:null". imageUrl, targetUrl and source are
        // left out.
        return String.format("appName:%s appVersion:%s downUrl:%s packageName:%s title:%s adTag:%s", a.appName, a.appVersion, a.appDownloadUrl, a.appPackageName, this.title, this.adTag);
    }

    /**
     * Has an empty body, so calls do nothing.
     */
    public static void logAdEvent(long j, boolean z, float f, boolean z2) {
    }

    /**
     * Returns the same constant for any arguments.
     */
    public static double computeScore(long j, int i, float f) {
        return 0.522149152271615d;
    }

    public static float scaleRatio(double d) {
        return 0.80631644f;
    }

    public static float getDefaultRatio() {
        return 0.4435432f;
    }
}
