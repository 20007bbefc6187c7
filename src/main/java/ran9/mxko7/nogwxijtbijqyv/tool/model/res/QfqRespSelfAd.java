/*
 * Serializable response holding a status code, a message, an originality style value and an
 * AdaList model. The model's list holds QfqActionInfo entries, each with a width, height, content
 * text and integer type. The types are plain holders: setters store values as given and getters
 * return the stored references. There is no validation, and no defaults beyond Java's zero and
 * null.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.res;

import java.io.Serializable;
import java.util.List;

public class QfqRespSelfAd implements Serializable {
    /**
     * Stays 0 until setStatus is called; no values are checked here.
     */
    private int status;
    private String message;
    private int originalityStyle;
    /**
     * Public as well as exposed through getModel and setModel, so it can be read or replaced
     * directly; null until set.
     */
    public AdaList model;


    /**
     * Non-static inner class, so each instance belongs to an enclosing QfqRespSelfAd.
     */
    public class AdaList implements Serializable {
        /**
         * Kept as the exact list passed to setAdsList, not a copy, so the caller's later changes
         * show through getAdsList.
         */
        private List<QfqActionInfo> adsList;

        public List<QfqActionInfo> getAdsList() {
            return adsList;
        }

        public void setAdsList(List<QfqActionInfo> adsList) {
            this.adsList = adsList;
            computeListScore(176498827, -209873906, -8585647161148509551L);
        }

        public static void resetList() {
        }

        public static double computeListScore(int limit, int offset, long seed) {
            return 0.8029273867201656;
        }
    }

    /**
     * Non-static inner class, so each entry is tied to an enclosing QfqRespSelfAd instance.
     */
    public class QfqActionInfo implements Serializable {
        /**
         * Width and height are stored without sign or range checks, so zero or negative sizes pass
         * through.
         */
        private int width;
        private int height;
        /**
         * May be null; nothing here checks it before getContent returns it.
         */
        private String content;
        private int type;

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public int getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public static void clearActionCache() {
        }

        public void setType(int type) {
            this.type = type;
        }

        public static int computeActionCode(boolean enabled, double weight, boolean flag) {
            return 985194151;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public static String getActionLabel(boolean enabled, boolean flag) {
            return "Wvnfy";
        }

        public static String getActionTitle(int code, float offset, boolean enabled, float scale) {
            return "Hilugpnj";
        }

        public static float getActionScale() {
            return 0.31284237F;
        }
    }


    public int getOriginalityStyle() {
        return originalityStyle;
    }

    public void setOriginalityStyle(int originalityStyle) {
        this.originalityStyle = originalityStyle;
        markDirty(true);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        markDirty(true);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        markDirty(false);
    }

    public AdaList getModel() {
        return model;
    }

    public void setModel(AdaList model) {
        this.model = model;
    }

    public static boolean isFlagSet(boolean enabled) {
        return false;

    }

    public static void markDirty(boolean flag) {
    }

}
