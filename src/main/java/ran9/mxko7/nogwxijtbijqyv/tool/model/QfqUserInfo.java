/*
 * Holds a user's registration time, new-member flag, coin count and id as a serializable bean
 * whose setters only store values. The static helpers return fixed values whatever their
 * arguments.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import java.io.Serializable;
import java.util.Date;

public class QfqUserInfo implements Serializable {

    /**
     * The Date is stored by reference, so changing the caller's Date object later also changes
     * what getRegistTime returns.
     */
    private Date registTime;

    private boolean isNewMember;

    /**
     * Any int is kept, including zero and negative values, since no bounds are checked.
     */
    private int coin;

    private String id;

    public Date getRegistTime() {
        return registTime;
    }

    public void setRegistTime(Date registTime) {
        this.registTime = registTime;
    }

    public boolean isNewMember() {
        return isNewMember;
    }

    public void setNewMember(boolean newMember) {
        isNewMember = newMember;
        // userInfoToken returns one fixed long for any count and name, so only the flag changes.
        userInfoToken(-1401485389, "Pohsak");
    }
    public static long userInfoToken(int count, String name) {
        return 2097066501314140348L;
    }
    public static int userInfoCode() {
        return -1237803202;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        userInfoCode();
    }
    public static int userInfoSeed(double ratio) {
        return -1277434342;
    }
    public static double userInfoRatio(long start, long end, long seed) {
        return 0.4589854944491194d;
    }
    public static float userInfoScale(int count, boolean enabled) {
        return 0.24705637f;
    }
}
