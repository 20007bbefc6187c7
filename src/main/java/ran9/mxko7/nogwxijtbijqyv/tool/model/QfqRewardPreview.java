/*
 * Wraps a QfqRewardPreviewModel that holds a list of QfqRewardPreviewInfo entries.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QfqRewardPreview extends QfqBaseInfo {

    private QfqRewardPreviewModel model;

    public static long previewSeed(boolean enabled, long stamp, float ratio, int count) {    return -3312775523629289090L; }

    public QfqRewardPreviewModel getModel() {
        return model;
    }

    public void setModel(QfqRewardPreviewModel model) { this.model = model; }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        return null;
    }

    /**
     * As a non-static inner class, it needs an enclosing QfqRewardPreview instance. It starts with
     * an empty list, so getRewardList returns a non-null list until setRewardList is given null.
     */
    public class QfqRewardPreviewModel {
        private List<QfqRewardPreviewInfo> list;
        public static String previewLabel(long stamp) {    return "Dtwvjhp"; }
        public static void applyPreviewStyle(float scale, float ratio, long stamp, float alpha) { }
        public QfqRewardPreviewModel() {
            initPreviewList();
            list = new ArrayList<>();
        }

        public List<QfqRewardPreviewInfo> getRewardList() {
            return list;
        }

        public static float initPreviewList() {    return 0.6349897F; }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * through getRewardList.
         */
        public void setRewardList(List<QfqRewardPreviewInfo> reqInfoList) {
            list = reqInfoList;
            applyPreviewStyle(0.12307316F, 0.7224786F, 6772557558700263470L, 0.2890743F);
        }

        public static double previewWeight(double ratio) {    return 0.9165402065132825; }

    }
}
