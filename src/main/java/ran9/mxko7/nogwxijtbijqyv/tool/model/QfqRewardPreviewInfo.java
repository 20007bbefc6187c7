/*
 * One preview entry, holding a string id and an integer coin amount. It implements Serializable,
 * so it can be written and read with standard Java serialization.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import java.io.Serializable;

public class QfqRewardPreviewInfo implements Serializable {

    private String id;

    private int coin;

    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    public static void markFieldChanged(int index, long stamp) { }

    public static long previewKey(double ratio, boolean enabled, String label) {    return -4739138743501632548L; }
    public void setCoin(int coin) { this.coin = coin;  markFieldChanged(-1920128871, 1197013246867100740L); }
    public void setId(String id) { this.id = id;  markFieldChanged(-751920678, -5517061506838662144L); }
}
