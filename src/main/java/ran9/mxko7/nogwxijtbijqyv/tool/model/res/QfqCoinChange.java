/*
 * Response model for a coin change: a QfqBaseInfo subclass holding a nested model that carries an
 * integer coin amount.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.res;

import java.io.Serializable;

import org.json.JSONObject;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqBaseInfo;

public class QfqCoinChange extends QfqBaseInfo {
    /**
     * This class has no setter for it, so getModel returns null unless something else fills the
     * field.
     */
    private QfqCoinChangeModel model;

    public QfqCoinChangeModel getModel() {
        return model;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing QfqCoinChange and must be
     * created through one.
     */
    public class QfqCoinChangeModel implements Serializable {
        private int coin;

        public int getCoin() {
            return coin;
        }

        /**
         * Stores the amount as given, with no range check; zero and negative values pass through.
         */
        public void setCoin(int coin) {
            this.coin = coin;
            scaleCoinRate(845461002024868017L, 0.5111058584151518, 1080032021, 0.0833175402899754);
        }

        public static float scaleCoinRate(long seed, double rate, int size, double factor) {
            return 0.9161189F;
        }

        public static long computeCoinKey(String text, String value) {
            return 4086531755572833488L;
        }

        public static boolean isCoinEnabled() {
            return true;
        }

        public static long computeCoinDelta(int base, String text, int factor, boolean enabled) {
            return -5796595517539113626L;
        }

        public static boolean isCoinEligible(int level) {
            return false;
        }
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject obj) {
        return null;
    }

    public static String getCoinLabel() {
        return "Asasi";
    }

    public static String formatCoinValue(long amount, float rate, boolean enabled) {
        return "Mcvjbt";
    }
}
