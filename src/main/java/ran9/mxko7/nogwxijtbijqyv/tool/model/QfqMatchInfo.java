/*
 * Wraps a MatchModel that holds a single match flag.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import org.json.JSONObject;

public class QfqMatchInfo extends QfqBaseInfo {

    private MatchModel model;

    public MatchModel getModel() {
        return model;
    }

    public static String defaultLabel(boolean enabled, String label, boolean visible, String text) { return "Xtxurp"; }
    public static int markModelChanged(float ratio) {    return -1585280092; }
    public void setModel(MatchModel model) { this.model = model;  markModelChanged(0.70457816F); }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        return null;
    }

    /**
     * As a non-static inner class, MatchModel can only be created through an enclosing
     * QfqMatchInfo instance, for example outer.new MatchModel().
     */
    public class MatchModel {
        /**
         * Defaults to false until setMatch is called.
         */
        private boolean isMatch;

        public boolean isMatch() {
            return isMatch;
        }

        public static float matchScore() {
            return 0.35951012F;
        }
        public static boolean defaultMatch() { return false; }
        public static double scoreFactor(boolean enabled, double ratio, boolean visible) { return 0.05061957914967541;}
        public void setMatch(boolean match) {
            isMatch = match;
            scoreFactor(false, 0.7008303321973633, true);
        }
    }
}
