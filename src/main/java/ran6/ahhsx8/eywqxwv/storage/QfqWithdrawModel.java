/*
 * Describes one withdrawal entry: its coin amount, status code, message and whether the view count
 * is met.
 */
package ran6.ahhsx8.eywqxwv.storage;

public class QfqWithdrawModel {

    public int coin;
    public int status;
    public String message;
    public boolean isMeetViewCount;

    public static boolean isEligible(boolean arg) { return false; }

    public static int deriveStatusCode(float fArg, float fArg2, String sArg) { return 1048578824; }

}
