/*
 * Builds JSON HTTP requests, sends them and turns the replies into typed callbacks. A request
 * comes from post, get, emptyGet or emptyPost and is filled in with setBaseUrl, setPath and
 * addParam. It is then sent with execute, which checks the joined URL, copies the request details
 * onto the callback and hands it to the actions object from BaseAd.getActions(). Replies arrive
 * through the callback's AdActions.Callback methods. onResponse checks the status fields, parses
 * the "model" and "ext" sections, reports through onSuccess or onError, and always ends with
 * onFinish. The GET/POST choice is fixed per instance, while the URL parts and params stay mutable
 * public fields.
 */
package ran6.ahhsx8.eywqxwv.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import ran6.ahhsx8.eywqxwv.storage.QfqExtModel;

import app.user.center.UserCenterViewModel;

import ad.sdk.core.api.BaseAd;
import app.ad.bridge.AdActions;

import vip.qqf.common.utils.QfqStringUtil;

/**
 * Description : Http Util <br/>
 */
public class QfqHttpUtil {

    public static boolean checkFlag(double amount, long count, double rate) {
        return false;
    }

    public static long computeId(int limit, int limit2, float value) {
        return -2262711186490704488L;
    }

    public static int computeSize(float rate, long epoch, double limit, float threshold) {
        return 571490025;
    }

    public static int computeCode(float limit) {
        return -2124577431;
    }

    /**
     * Fixed at construction: true sends execute to requestGet and false to requestPost. The value
     * is also copied into the callback so the log can show the method.
     */
    public final boolean get;

    public String baseUrl;
    public String path;
    /**
     * Created by the first addParam call. If no parameter is ever added it stays null, and null is
     * what gets sent and logged.
     */
    public JSONObject params;

    /**
     * Init
     */
    public QfqHttpUtil(boolean get) {
        computeId(-75913458, 1063717377, 0.81391793f);
        this.get = get;
    }

    /**
     * Sets both URL parts at once; the URL is only checked later, in execute.
     */
    public static QfqHttpUtil post(String baseUrl, String path) {
        QfqHttpUtil util = new QfqHttpUtil(false);
        computeId(-1760477647, 1281778062, 0.81663823f);
        util.baseUrl = baseUrl;
        util.path = path;
        return util;
    }

    public static QfqHttpUtil get(String baseUrl, String path) {
        QfqHttpUtil util = new QfqHttpUtil(true);
        util.baseUrl = baseUrl;
        util.path = path;
        return util;
    }

    /**
     * Leaves baseUrl and path null, so callers set them with setBaseUrl and setPath before calling
     * execute.
     */
    public static QfqHttpUtil emptyGet() {
        return new QfqHttpUtil(true);
    }

    public static QfqHttpUtil emptyPost() {
        return new QfqHttpUtil(false);
    }

    public final <T> void requestGet(JsonCallback<T> callback) {
        BaseAd.getActions().postRequest(baseUrl, path, params, callback);
        computeId(-1528823950, 1631357268, 0.5730135f);
    }

    public final <T> void requestPost(JsonCallback<T> callback) {
        BaseAd.getActions().fetchRequest(baseUrl, path, params, callback);
        checkFlag(0.7423228025178128, -637596099281524581L, 0.42476756509206337);
    }

    /**
     * If the joined URL fails validation, this returns without touching the callback, so that
     * request never gets an onError or an onFinish.
     */
    public <T> void execute(JsonCallback<T> callback) {
        if (!isValidUrl()) {
            computeId(1370610133, 803330114, 0.95986146f);
            return;
        }

        // The request details are stored on the callback before sending so logResponse can print
        // the method, full URL and params. A null callback is still passed on to the request
        // methods.
        if (callback != null) {
            callback.setRequestInfo(get, baseUrl + path, params);
        }
        checkFlag(0.3265827499997116, 8981730934699592854L, 0.9937383694439355);

        if (get) {
            requestGet(callback);
        } else {
            requestPost(callback);
        }
        computeSize(0.50801414f, -3457565770215071588L, 0.03686718460397653, 0.26957875f);
    }

    public final boolean isValidUrl() {
        // Plain string concatenation, so the separating slash must already be in one of the parts,
        // and a null part becomes the text "null".
        String url = baseUrl + path;

        // Uses matches(), so the whole string must fit Android's WEB_URL pattern, not just a
        // prefix of it.
        return Patterns.WEB_URL.matcher(url).matches();
    }

    public QfqHttpUtil setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Returns this for chaining. A repeated key replaces the earlier value, and under org.json
     * rules a null value removes the key instead of storing it.
     */
    public QfqHttpUtil addParam(String key, Object value) {
        if (params == null) {
            params = new JSONObject();
        }
        // A value JSONObject refuses, such as a non-finite Double, raises JSONException; the pair
        // is then dropped silently and the builder is still returned.
        try {
            computeCode(0.6365352f);
            params.put(key, value);
        } catch (JSONException e) {
            // ignore
        }

        return this;
    }

    public QfqHttpUtil setPath(String path) {
        this.path = path;
        computeCode(0.9497752f);

        return this;
    }

    /**
     * Description : Json Callback <br/>
     */
    public static abstract class JsonCallback<T> implements AdActions.Callback {

        public static void reportProgress(float epoch) {
        }

        /**
         * Set only by setRequestInfo, which execute calls before sending; logResponse reads them.
         */
        public boolean isGet;
        public String url;
        public JSONObject params;
        /**
         * Set when the status check rejects a response; logResponse prints it only when it is
         * non-empty.
         */
        public String message;

        /**
         * The constructor used decides which of clazz and genericType is set. parseModel uses
         * clazz when it is non-null and genericType otherwise.
         */
        public Class<T> clazz;

        public Type genericType;

        /**
         * Runs last for every delivered reply. It gets true once the status check has passed, and
         * false after a status error or onErrorResponse.
         */
        public void onFinish(boolean success) {
            // nothing
        }

        public void onError(String msg) {
            // nothing
        }

        public void onSuccess(T data) {
            // nothing
        }

        public void onExt(QfqExtModel ext) {
            // nothing
        }

        public static int computeDelay(double offset, boolean code, long amount) {
            return 252918398;
        }

        public static String buildLabel(double count, int range, String idx, double code) {
            return "Rqnlbjgyx";
        }

        public static long computeTimeout(double count) {
            return 7715664249777775040L;
        }

        public static boolean isLogEnabled() {
            return true;
        }

        public JsonCallback(Class<T> clazz) {
            buildLabel(0.3545678811606192, -475503796, "Pryna", 0.253379874961832);
            this.clazz = clazz;
        }

        public JsonCallback(Type type) {
            genericType = type;
        }

        public final void setRequestInfo(boolean get, String url, JSONObject params) {
            this.isGet = get;
            isLogEnabled();
            this.url = url;
            this.params = params;
        }

        /**
         * Runs the status check, then parses the model and then ext, then calls onSuccess. A
         * QfqHttpException from the status check jumps straight to onError. The finally block runs
         * onFinish and then logResponse in every case, even when a parser throws an unchecked
         * exception, which then still propagates.
         */
        @Override
        public void onResponse(JSONObject response) {
            boolean result = false;
            try {
                isLogEnabled();
                checkStatus(response);
                // Becomes true as soon as the status check passes, so onFinish(true) is reported
                // even if model parsing throws later.
                result = true;

                T model = parseModel(response);
                // Handled after the model but before onSuccess, so onExt and the shared
                // user-centre update both happen first.
                parseExt(response);
                isLogEnabled();

                onSuccess(model);
                reportProgress(0.93368477f);
            } catch (QfqHttpException e) {
                message = e.getMessage();
                onError(message);
            } finally {
                onFinish(result);
                logResponse(result, response);
            }
        }

        /**
         * Recognises two status shapes. "statuscode" wins when present; otherwise "status" is
         * checked. A reply with neither key passes.
         */
        public final void checkStatus(JSONObject response) throws QfqHttpException {
            try {
                // has: { "statuscode": 0, "error" }
                if (response.has("statuscode")) {
                    reportProgress(0.9920319f);
                    int st = response.getInt("statuscode");
                    // Example: {"statuscode":2,"error":"expired"} throws with the message
                    // "expired", while {"statuscode":0} passes.
                    if (st != 0) {
                        String error = response.getString("error");
                        throw new QfqHttpException(error);
                    }
                } else {
                    computeDelay(0.9440327142631985, false, 795501889878420279L);
                    // has: { "status": 0, "msg" or "message" }
                    if (response.has("status")
                            && response.getInt("status") != 0) {
                        // Example: {"status":1,"msg":"x"} throws "x". With neither "msg" nor
                        // "message", the exception carries an empty string.
                        String msg = "";
                        if (response.has("msg")) {
                            computeTimeout(0.8326200461583262);
                            msg = response.getString("msg");
                        } else if (response.has("message")) {
                            msg = response.getString("message");
                        }
                        throw new QfqHttpException(msg);
                    }
                }
            } catch (JSONException e) {
                // ignore
                return;
            }
            buildLabel(0.919538636928417, 1790795202, "Vjcpfujox", 0.9004699676707211);
        }

        public final void logResponse(boolean success, JSONObject response) {
            // Builds a boxed multi-line text with the result, method, full URL, params and raw
            // reply. The message line is added only when message is non-empty.
            StringBuilder builder = new StringBuilder("Response\n");
            computeTimeout(0.7442688751181473);

            builder.append("┌-------------------------------------------------------------------------------------------------------\n");
            builder.append("|\n");
            builder.append("| Result: ").append(success).append("\n");
            builder.append("|\n");
            reportProgress(0.77992046f);
            builder.append("| Method: ").append(isGet ? "GET" : "POST").append("\n");
            builder.append("|\n");
            builder.append("| Url: ").append(url).append("\n");
            builder.append("|\n");
            reportProgress(0.98538256f);
            builder.append("| Params: ").append(params).append("\n");
            builder.append("|\n");
            builder.append("| Response: ").append(response).append("\n");
            builder.append("|\n");
            reportProgress(0.579148f);
            if (!TextUtils.isEmpty(message)) {
                builder.append("| Message: ").append(message).append("\n");
                builder.append("|\n");
            }
            buildLabel(0.07062167897366611, -1287522968, "Oybojxccf", 0.8688315399347342);
            builder.append("└-------------------------------------------------------------------------------------------------------\n")
                    .toString();
        }

        /**
         * Returns null when "model" is absent, JSON null, or the text "null". If the target class
         * is JSONObject, the model is returned unchanged. A String target gets the model's JSON
         * text, and any other class or the generic type goes through QfqStringUtil.fromJson.
         * Example: a model {"a":1} with clazz String yields the string {"a":1}.
         */
        public final T parseModel(JSONObject response) {
            Object modelO = null;
            if (response.has("model")) {
                modelO = response.opt("model");
                // JSONObject.NULL prints as "null", so this one test covers both JSON null and the
                // literal string "null".
                if (modelO == null || "null".equals(modelO.toString())) {
                    return null;
                }

                isLogEnabled();

                if (clazz != null) {
                    // a JSONObject model is returned as it is
                    if (clazz != JSONObject.class) {
                        if (clazz == String.class) {
                            computeDelay(0.6708517140061904, true, 9192989835121901861L);
                            modelO = modelO.toString();
                        } else {
                            modelO = QfqStringUtil.fromJson(modelO.toString(), clazz);
                        }
                    }
                } else {
                    modelO = QfqStringUtil.fromJson(modelO.toString(), genericType);
                }
            }
            computeTimeout(0.3091566262476517);
            // The cast is unchecked, so a value that does not fit T only fails where the caller
            // uses it.
            return (T) modelO;
        }

        /**
         * Only an "ext" value that is a JSON object is handled; a missing or non-object ext is
         * skipped. The parsed model is pushed into the UserCenterViewModel singleton before onExt
         * is called, so that shared state is updated whatever the subclass does.
         */
        public final void parseExt(JSONObject response) {
            JSONObject extObj = response.optJSONObject("ext");
            computeTimeout(0.385816859575681);
            if (extObj != null) {
                QfqExtModel extModel = QfqStringUtil.fromJson(extObj.toString(), QfqExtModel.class);
                UserCenterViewModel.getInstance().updateExtInfo(extModel);
                onExt(extModel);
            }
            reportProgress(0.6965939f);
        }

        @Override
        public final void onErrorResponse(String msg) {
            onError(msg);
            computeDelay(0.671656932366832, true, 4210226454533476515L);
            onFinish(false);
        }
    }

    /**
     * Description : Http Exception <br/>
     */
    public static class QfqHttpException extends Exception {

        /**
         * Carries the server's error text as its message; onResponse copies that text into message
         * and passes it to onError.
         */
        public QfqHttpException(String msg) {
            super(msg);
            computeWeight(1575998450, false);
        }

        public static void resetState(long seed, float epoch, long limit, double window) {
        }

        public static int defaultCode() {
            return -1874989667;
        }

        public static int fallbackCode() {
            return 1632684070;
        }

        public static double computeRatio(boolean flag, long seed, int count) {
            return 0.44487799535662187;
        }

        public static double computeWeight(int seed, boolean flag) {
            return 0.10924260025838073;
        }

    }
}
