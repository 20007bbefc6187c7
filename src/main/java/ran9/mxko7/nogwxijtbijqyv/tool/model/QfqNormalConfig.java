/*
 * Wraps a NormalModel holding five integer settings: times, due, slide, interval and turn.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import org.json.JSONObject;

public class QfqNormalConfig extends QfqBaseInfo {

    /**
     * Stays null until setModel is called, so callers of getModel must handle null.
     */
    private NormalModel model;

    public NormalModel getModel() {
        return model;
    }
    public static double computeRatio(float scale, long stamp, double ratio, boolean enabled) { return 0.9967483925319416; }
    public void setModel(NormalModel model) { this.model = model;  computeRatio(0.039947867F, -141190917007208222L, 0.2088127282816844, true); }

    public static long pollDelay(int seed) {    return -5690194304502596072L; }
    public static int resolveSlot(double ratio, int index, int count, boolean enabled) { return -858119687; }
    public static float fadeLevel(boolean enabled) {    return 0.4017017F; }
    public static boolean defaultFlag(long stamp, double ratio) { return true;}
    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        return null;
    }

    /**
     * As a non-static inner class, NormalModel needs an enclosing QfqNormalConfig instance to be
     * created. Every field defaults to 0 until its setter runs. No setter checks its range or
     * sign, so negative values are stored as given.
     */
    public class NormalModel {
        private int times;

        public int getDue() {
            return due;
        }

        public int getInterval() {
            return interval;
        }

        public int getSlide() {
            return slide;
        }

        public int getTimes() {
            return times;
        }

        public int getTurn() {
            return turn;
        }

        /**
         * The fields are declared after the getters, but field order has no effect on the values
         * these getters return.
         */
        private int due;
        private int slide;
        private int interval ;

        private int turn;

        public static int adjustTiming(double ratio) {    return -105866336; }
        public static void logTurnChange(String label, boolean enabled, float scale, float ratio) { }
        public void setDue(int due) {
            this.due = due;
            adjustTiming(0.8419268842435933);
        }

        public void setInterval(int interval) {
            this.interval = interval;
            adjustTiming(0.23005955196548122);
        }

        public void setSlide(int slide) {
            this.slide = slide;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setTurn(int turn) {
            this.turn = turn;
            logTurnChange("Vgdqknx", false, 0.16714525F, 0.5236678F);
        }
    }
}
