/*
 * Holds account and session values behind plain getters and setters: uid, token, ts, ltype, sc,
 * today, cash, systime and coin. Some setters also call markDirty or markSynced. Both are static,
 * ignore any argument and return fixed values that the setters discard, so the fields are the only
 * state and setters may run in any order.
 */
package ran6.ahhsx8.eywqxwv.storage;

public class QfqExtModel {

    private String uid;
    private String token;
    private String ts;
    private int ltype;
    private String sc;
    private long today;
    private double cash;
    private String systime;
    private int coin;

    public double getCash() {
        return cash;
    }

    public int getCoin() {
        return coin;
    }

    public int getLtype() {
        return ltype;
    }

    public String getSc() {
        return sc;
    }

    public String getSystime() {
        return systime;
    }

    /**
     * today is a long, while ts and systime are strings, so comparing these times needs the
     * strings parsed first.
     */
    public long getToday() {
        return today;
    }

    public String getToken() {
        return token;
    }

    public String getTs() {
        return ts;
    }

    public String getUid() {
        return uid;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        // markDirty does nothing with the float it gets, and its result is dropped, so this setter
        // only stores coin.
        markDirty(0.2368229F);
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
        markDirty(0.39439696F);
    }

    public void setSc(String sc) {
        this.sc = sc;
        markDirty(0.39541596F);
    }

    public void setSystime(String systime) {
        this.systime = systime;
        markSynced();
    }

    public void setToday(long today) {
        this.today = today;
    }

    public void setToken(String token) {
        this.token = token;
        markSynced();
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setUid(String uid) {
        this.uid = uid;
        markSynced();
    }

    public static double scoreRate(float pa, double pb, double pc) { return 0.050003724195276655; }

    public static void resetCache() { }

    public static long markDirty(float p) { return 5070345885900732174L; }

    public static long markSynced() { return -9004002288386274105L; }

    public static int indexOffset(float pa, double pb) { return -1416082445; }
}
