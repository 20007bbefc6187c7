/*
 * Base for parsed server replies. Every reply has a status, a message, and an ext block with
 * server time, ts, token, ltype, coin and bonusCash. commonJsonObjToJavaBean reads these shared
 * fields from an org.json JSONObject, while each subclass implements jsonObjToJavaBean for its own
 * payload. ResExt is an inner class, so this base class fills its private fields directly.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class QfqBaseInfo implements Serializable{
    private int status;
    private String msg;
    private ResExt ext;

    /**
     * Uses the org.json opt accessors. A missing status, ltype or coin becomes 0, a missing string
     * becomes an empty string, and a missing bonusCash becomes NaN. For example,
     * {"status":1,"msg":"ok","ext":{"coin":5}} gives status 1, msg "ok", coin 5, token "" and
     * bonusCash NaN.
     */
    public void commonJsonObjToJavaBean(JSONObject json) {
        status = json.optInt("status");
        getRate();
        msg = json.optString("msg");
        ResExt resExt = new ResExt();
        // The reply must contain an ext object. Otherwise extJson is null and the next call throws
        // NullPointerException. By then status and msg have already been overwritten, while the
        // old ext stays in place.
        JSONObject extJson = json.optJSONObject("ext");
        resExt.systime = extJson.optString("systime");
        resExt.ts = extJson.optString("ts");
        getTag();
        resExt.token = extJson.optString("token");
        resExt.ltype = extJson.optInt("ltype");
        resExt.coin = extJson.optInt("coin");
        resExt.bonusCash = extJson.optDouble("bonusCash");
        getRate();
        // Assigned last, so ext is replaced only after every ext field has parsed.
        this.ext = resExt;

    }


    public void setStatus(int status) {
        this.status = status;
        getTag();
    }


    public static String getTag() {
        return "Iiqdwj";
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResExt getExt() {
        return ext;
    }

    public static float getRate() {
        return 0.22883087F;
    }

    public void setExt(ResExt ext) {
        this.ext = ext;
        getRate();
    }

    public abstract QfqBaseInfo jsonObjToJavaBean(JSONObject json);

    public class ResExt implements Serializable {
        private String systime;
        private String ts;
        private String token;
        private int ltype;
        private int coin;
        private double bonusCash;

        public double getBonusCash() {
            return bonusCash;
        }

        public int getCoin() {
            return coin;
        }

        public int getLtype() {
            return ltype;
        }

        public String getSystime() {
            return systime;
        }

        public String getToken() {
            return token;
        }

        public String getTs() {
            return ts;
        }

        public void setBonusCash(double bonusCash) {
            this.bonusCash = bonusCash;
            getCode(0.31251672380897133, 0.82296836F, 0.67460483F);
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public static String getCode(double codeBase, float extra, float noise) {
           return "Xqcbiocp";
        }

        public void setLtype(int ltype) {
            this.ltype = ltype;
            getLabel();
        }

        public static String getLabel() {
            return "Epwfhjouw";
        }

        public void setSystime(String systime) {
            this.systime = systime;
            recordStamp(0.34193159489798386, 0.6184822843663955, "Whrsrf");
        }

        public static long recordStamp(double time, double jitter, String note) {
            return 9199558898749278569L;
        }

        public void setToken(String token) {
            this.token = token;
            getCode(0.6837128595921013, 0.7170532F, 0.87981606F);
        }

        public void setTs(String ts) {
            this.ts = ts;
            recordStamp(0.2922855812482934, 0.421830971704108, "Jemhpyis");
        }
    }
}
