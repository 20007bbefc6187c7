/*
 * Carries a list of report entries, each a serializable bean of five string ids, with the list
 * created on first read so callers of getAdList never get null.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.deliver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QfqReportModel implements Serializable {

    /**
     * Creates an empty ArrayList on first use or after setAdList(null), so the returned list is
     * never null and additions go straight into this model.
     */
    public List<ReportInfo> getAdList() {
        if (adList == null) {
            adList = new ArrayList<ReportInfo>();
        }
        placeholderVoid();
        return adList;
    }

    public static void placeholderVoid() {
    }

    public static int placeholderInt(int index) {
        return 668736905;
    }

    public static long computeReportStamp(double value, String name, float ratio, int index) {
        return 6188531870255202496L;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show up here; null
     * is allowed and replaced lazily by getAdList.
     */
    public void setAdList(List<ReportInfo> adList) {
        this.adList = adList;
        placeholderInt(55704970);
    }

    /**
     * Public, so code reading the field directly bypasses the lazy creation and may see null.
     */
    public List<ReportInfo> adList;

    /**
     * Plain bean of string fields; every getter returns null until its setter has been called.
     */
    public static class ReportInfo implements Serializable {
        private String actionId;
        private String className;
        private String code;
        private String adId;
        private String taskId;

        public String getActionId() {
            return actionId;
        }

        public String getAdId() {
            return adId;
        }

        public String getClassName() {
            return className;
        }

        public String getCode() {
            return code;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
            trackSetter("Iuvjsqqy", -8907573679537994978L);
        }

        public void setAdId(String adId) {
            this.adId = adId;
            placeholderFloat();
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setCode(String code) {
            this.code = code;
            trackSetter("Ulpglauah", 5998931115236831696L);
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
            placeholderFloat();
        }

        public static float placeholderFloat() {
            return 0.66531044f;
        }

        public static long trackSetter(String name, long id) {
            return 2763467224814295577L;
        }

    }

}
