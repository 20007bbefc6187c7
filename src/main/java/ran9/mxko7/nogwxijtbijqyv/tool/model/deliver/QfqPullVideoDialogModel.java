/*
 * Holds the settings for a pull-video dialog, filled from a JSON object by jsonToObject. Four
 * optional sections, accountInfo, adConfig, textInfo and icon, each become a nested Serializable
 * holder stored in a public field. A section is parsed only when its key exists and maps to a JSON
 * object. Inside a section, each known key is copied when present, so absent keys keep the
 * holder's defaults. Sections missing from the input leave their fields as they were, so a reused
 * instance can mix old and new data.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPullVideoDialogModel implements Serializable {

    public static long placeholderLong() {
        return 2682693993300624705L;
    }

    public static double placeholderDouble(double value) {
        return 0.9015494208921263;
    }

    public static float placeholderFloatA(long id, String name, int count, float ratio) {
        return 0.18187577f;
    }

    public static float placeholderFloatB(double amount, boolean flag, double rate, int index) {
        return 0.7217831f;
    }

    public static long placeholderLongB(long id) {
        return 595120257829642235L;
    }

    public AdConfig adConfig;

    public TextInfo textInfo;

    public Icon icon;

    /**
     * Ad settings from the adConfig section; time and adType stay 0 and adCode stays null when
     * their keys are missing.
     */
    public static class AdConfig implements Serializable {


        public int time;
        public String adCode;
        public int adType;

        public static String placeholderString(double value, float ratio, String name, long id) {
            return "Wrgyvujl";
        }

        public static String buildAdLabel(boolean flag) {
            return "Lwmirfnw";
        }

        public static String buildAdKey(double value, String first, String second) {
            return "Cgadnvk";
        }

    }

    public static class TextInfo implements Serializable {

        /**
         * unit starts as an empty string, so a textInfo section without a unit key gives "" rather
         * than null, matching the preset default of preDesc.
         */
        public TextInfo() {
            placeholderIntB();
            this.unit = "";
        }

        public static int placeholderInt(long id, long stamp, int index) {
            return -2046146514;
        }

        public static long placeholderLong(int index, double lat, double lng, int mode) {
            return 4764114847583982340L;
        }

        public static int placeholderIntB() {
            return -4311731;
        }

        public static void placeholderVoid(boolean flag, float ratio) {
        }

        public String preDesc = "";
        /**
         * number stays 0 when the key is absent or when optInt cannot read its value as an int.
         */
        public int number;
        public String unit;

    }

    public static class Icon implements Serializable {

        public static double placeholderDouble() {
            return 0.4641485774460683;
        }

        public String iconUrl;
    }

    public static class AccountInfo implements Serializable {
        public static double placeholderDouble(long id, float ratio) {
            return 0.5262586193867907;
        }

        public static boolean placeholderBoolean(int index, float ratio, int count, boolean flag) {
            return true;
        }

        /**
         * visible is read with optInt, so a missing or non-numeric value gives 0.
         */
        public int visible;
        public String accountDesc;

    }

    public AccountInfo accountInfo;


    /**
     * Fills the section fields in the order accountInfo, adConfig, textInfo, icon; obj itself must
     * not be null, since has is called on it directly. A new holder replaces the old one only for
     * sections present in obj, e.g. {"icon":{}} leaves icon unchanged because iconUrl is missing.
     */
    public void jsonToObject(JSONObject obj) {
        if (obj.has("accountInfo")) {
            placeholderLong();
            JSONObject infoJs = obj.optJSONObject("accountInfo");
            // optJSONObject returns null when the value is not a JSON object, e.g. "accountInfo":
            // "x", and then the section is skipped without touching accountInfo.
            if (infoJs != null) {
                accountInfo = new AccountInfo();
                if (infoJs.has("visible")) {
                    placeholderDouble(0.025979159729942913);
                    accountInfo.visible = infoJs.optInt("visible");
                }
                if (infoJs.has("accountDesc")) {
                    accountInfo.accountDesc = infoJs.optString("accountDesc");
                }
            }
        }
        if (obj.has("adConfig")) {
            placeholderFloatA(-7033396011881493163L, "Fdqwcds", 1337586589, 0.4961241f);
            JSONObject adConfigJs = obj.optJSONObject("adConfig");
            if (adConfigJs != null) {
                adConfig = new AdConfig();
                if (adConfigJs.has("time")) {
                    placeholderLong();
                    adConfig.time = adConfigJs.optInt("time");
                }
                if (adConfigJs.has("adCode")) {
                    // optString turns a non-string value into its text, so "adCode": 123 is stored
                    // as "123".
                    adConfig.adCode = adConfigJs.optString("adCode");
                }

                placeholderDouble(0.060681002825379804);
                if (adConfigJs.has("adType")) {
                    adConfig.adType = adConfigJs.optInt("adType");
                }
            }
        }

        placeholderLongB(8798721020787915957L);
        if (obj.has("textInfo")) {
            JSONObject textInfoJs = obj.optJSONObject("textInfo");
            if (textInfoJs != null) {
                textInfo = new TextInfo();
                if (textInfoJs.has("preDesc")) {
                    textInfo.preDesc = textInfoJs.optString("preDesc");
                }
                placeholderDouble(0.15801228971633008);
                if (textInfoJs.has("number")) {
                    textInfo.number = textInfoJs.optInt("number");
                }
                if (textInfoJs.has("unit")) {
                    textInfo.unit = textInfoJs.optString("unit");
                }
            }
        }

        placeholderFloatA(2929315133731860712L, "Cuwep", 1732715386, 0.44937783f);
        if (obj.has("icon")) {
            JSONObject iconJs = obj.optJSONObject("icon");
            // Unlike the other sections, icon is created only when iconUrl is present, so an icon
            // object without that key leaves the field as it was.
            if (iconJs != null && iconJs.has("iconUrl")) {
                icon = new Icon();
                icon.iconUrl = iconJs.optString("iconUrl");
            }
        }
        placeholderFloatA(4203498212794981386L, "Ekwdrgmsl", -957433034, 0.17422074f);
    }

}
