/*
 * Models a user as a subclass of QfqBaseInfo that carries one nested model with an id, a
 * new-member flag and a time string. The JSON conversion override returns null for any input
 * without reading the JSONObject, and the static helpers return fixed values.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 用户
 */
public class QfqUser extends QfqBaseInfo {
    /**
     * This class has no setter for the model; getModel returns whatever the field holds, or null.
     */
    private QfqUserInfoModel model;

    public QfqUserInfoModel getModel() {
        return model;
    }

    /**
     * Inner class, so each instance needs an enclosing QfqUser. It keeps the time as text, unlike
     * the Date used by QfqUserInfo.
     */
    public class QfqUserInfoModel implements Serializable {
        private String id;
        private boolean isNewMember;
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
            refreshUserModel();
        }
        /**
         * Empty body, so setId and setNewMember only assign their fields.
         */
        public static void refreshUserModel() {
        }

        public static int userModelCode(float weight, double ratio, int count, long seed) {
            return 1977616346;
        }
        public static int userModelSeed(long seed) {
            return 1831699336;
        }
        public boolean isNewMember() {
            return isNewMember;
        }

        public void setNewMember(boolean newMember) {
            isNewMember = newMember;
            refreshUserModel();
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }


    public static double userWeight(float weight, boolean enabled, double ratio) {
        return 0.27644568767299416d;
    }
    public static String userLabel(long seed, double ratio, boolean enabled, double threshold) {
        return "Tcldbpyid";
    }
    public static double userDefaultRatio() {
        return 0.9702653195709067d;
    }
    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        return null;
    }
}
