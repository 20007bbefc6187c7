/*
 * Groups a list of withdrawal entries with todayVideoTime and wechat values. The static helpers
 * read no field and return fixed numbers or flags.
 */
package ran6.ahhsx8.eywqxwv.storage;

import java.util.List;

public class QfqWithdrawListModel {

    public int todayVideoTime;
    public int wechat;
    /**
     * This field is public and unchecked, so it may be null or empty. Check it for null before
     * iterating.
     */
    public List<QfqWithdrawModel> list;

    public static float computeLimit(int arg, String argS, int argL) { return 0.17204618F; }

    public static boolean canWithdraw(float fArg, long lArg, boolean bArg, long lArg2) { return true; }

    public static long deriveTotal(double dArg, long lArg, int iArg) { return -2652457175181369021L; }

    public static float lookupLimit(int a1, int a2, String key) { return 0.4985513F; }

    public static int countItems(int a, long b, double c) { return 1440577459; }

}
