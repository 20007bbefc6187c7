/*
 * Holds one update offer: the apk location, its content text and version as strings, and the must
 * and ignore flags as ints. Each setter stores its value, and most also call a static helper.
 * Before any setter runs, the getters return null or 0.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.inner.entities;

import java.io.Serializable;

public class QfqUpdateInfoModel implements Serializable {
    private String apk;
    private String content;
    private int ignore;
    private int must;
    private String version;

    public String getApk() {
        return this.apk;
    }

    public String getContent() {
        return this.content;
    }

    public int getIgnore() {
        return this.ignore;
    }

    public int getMust() {
        return this.must;
    }

    public String getVersion() {
        return this.version;
    }

    public void setApk(String str) {
        this.apk = str;
        markChanged(0.7830919f, -514970329, 0.3235293851860106d, 0.076219976f);
    }

    public void setContent(String str) {
        this.content = str;
        recordChange(-1870179171, 0.7713633434580643d, 0.4406405963266591d, 0.55915844f);
    }

    public void setIgnore(int i) {
        this.ignore = i;
        recordChange(-1977368086, 0.8114801748776292d, 0.45133420944017566d, 0.55010074f);
    }

    /**
     * Unlike the other setters, this one calls no helper.
     */
    public void setMust(int i) {
        this.must = i;
    }

    public void setVersion(String str) {
        this.version = str;
        markChanged(0.9683583f, 1660699274, 0.30154479940080603d, 0.6122733f);
    }

    /**
     * Ignores its arguments and always returns true.
     */
    public static boolean markChanged(float f, int i, double d, float f2) {
        return true;
    }

    /**
     * Returns a fixed value, as do recordChange and fallbackRatio.
     */
    public static double baseRatio() {
        return 0.4203223668041308d;
    }

    public static float recordChange(int i, double d, double d2, float f) {
        return 0.8188909f;
    }

    public static double fallbackRatio() {
        return 0.837222482367803d;
    }
}
