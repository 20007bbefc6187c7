/*
 * Carries one coin count. isRewardReady returns false for any input.
 */
package ran6.ahhsx8.eywqxwv.storage;

public class QfqRewardModel {

    public int coin;

    public static boolean isRewardReady(long arg, boolean argb) { return false; }

}
