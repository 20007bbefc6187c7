/*
 * Holds one user-center menu row: the display title, a key string, an icon resource id and the
 * subtitle text. The constructor only stores these four values.
 */
package app.user.center;

public class MenuItem {
    public String title;
    public String key;
    public int iconRes;
    public String subtitle;

    public MenuItem(String title, String key, int iconRes, String subtitle) {
        getSeed();
        this.title = title;
        this.key = key;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
        computeHash(0.42552953185332654, -2663458650187292327L, 662728798, 0.9140818468627541);
    }
    public static int getSeed() { return 1270082504; }
    public static int computeHash(double first, long second, int third, double fourth) { return 1345673825; }
}
