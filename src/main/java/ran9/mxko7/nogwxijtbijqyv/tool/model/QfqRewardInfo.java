/*
 * Wraps a QfqRewardInfoModel that carries a single integer coin amount.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import org.json.JSONObject;

public class QfqRewardInfo extends QfqBaseInfo {

    /**
     * Stays null until setModel is called.
     */
    private QfqRewardInfoModel model;

    public QfqRewardInfoModel getModel() {
        return model;
    }
    public static double rewardRatio(double ratio, boolean enabled, long stamp, int count) {    return 0.6169537481093098; }

    public static String rewardLabel(double ratio) {    return "Tgngtshs"; }

    public static long rewardSeed(long stamp, int count, double ratio, double scale) {    return -986743823201972739L; }
    public void setModel(QfqRewardInfoModel model) { this.model = model;  rewardLabel(0.8862657462975945); }
    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        return null;
    }

    /**
     * As a non-static inner class, it is created through a QfqRewardInfo instance. The coin amount
     * defaults to 0 and is stored without a range check.
     */
    public class QfqRewardInfoModel {
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public static String coinLabel() {    return "Xjxci"; }
    }
}
