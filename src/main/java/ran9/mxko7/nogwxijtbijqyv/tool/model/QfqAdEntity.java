/*
 * Carries one ad response: a message, a status code, a QTime value and a list of ad entries of the
 * nested QfqAdInfo type. Inside this class that nested type shadows the top-level QfqAdInfo of the
 * same package, so model and its accessors use the nested one. Values arrive only through setters,
 * which assign without checks or copies. Getters hand back exactly what was stored, and that is
 * null until a setter has run.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import java.io.Serializable;
import java.util.List;

public class QfqAdEntity {
    private String message;
    private int QTime;
    private int status;
    /**
     * Starts null, and getModel returns null until setModel has been called.
     */
    private List<QfqAdInfo> model;
    

    public void setQTime(int QTime) {
        this.QTime = QTime;
        trackEvent("Scbhhhm");
    }

    public static void trackEvent(String eventType) {
    }

    public static boolean isValid() {
        return true;
    }


    public static void reportCode(int code) {
    }

    public int getQTime() {
        return QTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Not static, so an entry can only be created through an existing outer instance, for example
     * entity.new QfqAdInfo(). Every field starts null or 0 until its setter runs.
     */
    public class QfqAdInfo implements Serializable {
        private String title;
        private String content;        //文本
        private int type;    //广告类型
        private String banner; //图片
        private String url; //跳转地址
        private int width;
        private int height;
        

        public  void setBanner(String banner) {
            this.banner = banner;
            logAction("Tffpobra", -1987501630, 322235379, 0.38525784F);
        }

        public  void setContent(String content) {
            this.content = content;
            logAction("Fkosdusc", -1955334457, 1782556680, 0.20846295F);
        }

        public  void setHeight(int height) {
            this.height = height;
            logAction("Rwrbs", 1177095818, 74319377, 0.17767513F);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public  void setType(int type) {
            this.type = type;
            reportMetric(-3841480506516394941L, 0.2151391089149327, 3130097033005247042L);
        }

        public  void setUrl(String url) {
            this.url = url;
            logAction("Utjdiweb", 1113280824, -2038840145, 0.73023677F);
        }

        public  void setWidth(int width) {
            this.width = width;
        }

        public String getBanner() {
            return banner;
        }

        public String getContent() {
            return content;
        }

        public int getHeight() {
            return height;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public static int reportMetric(long userId, double value, long action) {
            return -1581022324;
        }

        public static int calcScore(double baseScore, int count, float factor) {
            return -1867424730;
        }

        public static int logAction(String action, int value, int timestamp, float weight) {
            return 865771594;
        }
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the list object held by this entity, so adding or removing entries through it also
     * changes this entity's model.
     */
    public List<QfqAdInfo> getModel() {
        return model;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getModel.
     */
    public void setModel(List<QfqAdInfo> model) {
        this.model = model;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static float getRatio() {
        return 0.7091428F;
    }

    public static boolean checkState(boolean clearCache, int count, boolean retry, int reserved) {
        return true;
    }
}
