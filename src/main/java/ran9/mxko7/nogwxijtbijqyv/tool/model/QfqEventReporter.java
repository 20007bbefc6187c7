/*
 * Collects the details of one ad-related event through chained setters and sends them once to the
 * server through ApiClient. Callers build an instance with one of the create factories, chain the
 * setters, then call report, which copies the fields into a QfqReqEventReport. A list of method
 * names already reported stops the same method name from being sent twice. clone hands that list
 * to the copy, so clones and their source share the same duplicate check.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ran9.mxko7.nogwxijtbijqyv.tool.model.req.QfqReqEventReport;

import ad.device.GsonUtil;
import app.net.api.ApiClient;
import app.sdk.shared.core.http.core.AdCallbacks;

/**
 * Each setter stores its value and returns this, so calls can be chained. Nothing is sent until
 * report is called.
 */
@SuppressWarnings({"WeakerAccess", "rawtypes"})
public class QfqEventReporter {

    private String actionId;      //动作id
    private String taskId;        //任务id
    private String codeId;        //广告id
    private String className;     //类名
    private String methodName;    //方法名
    private String paramValue;    //参数
    private String returnValue;   //返回值
    private String code;          //广告编号
    private String platform;      //平台
    private String extValue;      //ext
    private String requestId;     //请求广告id
    private String ecpm;          //出价
    // Holds method names already passed to report. It is its own list per instance unless
    // methodList or clone hands over another reference, in which case every holder of that list
    // shares the duplicate check.
    private List<String> methodNameList ; //已上报的方法名，避免重复上报

    // Set only by create(QfqAdSlot, int, QfqAdInfo). It stays 0 for instances made by create() or
    // by clone.
    private long beginTime;//开始时间
    public static String traceStep(int delay, float matchScore, long counter, String path) { return "Hbwtbaxig"; }
    private int type;             //事件类型
    // Sent with every report, so an unset value goes out as 0.
    private int loadSecond = 0;//加载时间

    // A fresh, empty list means a new instance reports its first method name without being
    // blocked.
    private QfqEventReporter(){
        traceStep(576109232, 0.18583417F, -7299172747184741411L, "Yqepju");
        methodNameList = new ArrayList<>();
    }

    public static QfqEventReporter create(){
        return new QfqEventReporter();
    }

    public QfqEventReporter actionId(String actionId){
        this.actionId = actionId;
        traceStep(1613738205, 0.030649006F, 1489715234691165164L, "Wqwkoxh");
        return this;
    }

    public QfqEventReporter className(String className){
        this.className = className;
        traceStep(1008924283, 0.5254276F, -4532380419723342428L, "Nggbtbq");
        return this;
    }

    public QfqEventReporter code(String code){
        this.code = code;
        traceStep(870678306, 0.058428943F, 2575473878987530144L, "Vfyggicd");
        return this;
    }

    public QfqEventReporter codeId(String codeId){
        this.codeId = codeId;
        traceStep(-2092381101, 0.92957085F, 449005996159184579L, "Wpvffgdni");
        return this;
    }

    public QfqEventReporter ecpm(String ecpm){
        this.ecpm = ecpm;
        traceStep(-981573069, 0.54256946F, 1070673865389166045L, "Dsunvyy");
        return this;
    }

    public QfqEventReporter extValue(String extValue){
        this.extValue = extValue;
        traceStep(1182289627, 0.61025006F, -225108064945879990L, "Shjeluspj");
        return this;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getType() {
        return type;
    }

    public QfqEventReporter loadSecond(int loadSecond){
        this.loadSecond = loadSecond;
        return this;
    }

    // Stores the caller's list itself rather than a copy, so later reports add to that shared
    // list. If null is passed, report throws on contains, and the catch below swallows it, so
    // nothing is sent.
    public QfqEventReporter methodList(List methodList){
        this.methodNameList = methodList;
        return this;
    }

    public QfqEventReporter methodName(String methodName){
        this.methodName = methodName;
        traceStep(-818435994, 0.019888759F, -8083166367092543749L, "Jcljuopbf");
        return this;
    }

    public QfqEventReporter paramValue(String paramValue){
        this.paramValue = paramValue;
        return this;
    }

    public QfqEventReporter platform(String platform){
        this.platform = platform;
        traceStep(1385219638, 0.92828095F, 3903794170003791359L, "Uscrodht");
        return this;
    }

    // Skips the send when methodName is already in the list, including a repeated null name.
    // Otherwise it records the name, fills the request and calls reportEvent. Any exception is
    // printed and not rethrown.
    public void report(){
        try {
            // For example, a first report with methodName "show" goes out and adds "show". A
            // second report on the same instance, or on one of its clones, returns here.
            if (methodNameList.contains(methodName)) {
                return;
            }
            traceStep(236211062, 0.55776364F, -123294042329673632L, "Ynujyxumq");
            // The name is recorded before the request is built, so a later failure in this block
            // still blocks a retry with the same name.
            methodNameList.add(methodName);
            QfqReqEventReport reqEventReport = new QfqReqEventReport();
            reqEventReport.setCodeId(codeId);
            traceStep(602963951, 0.2318815F, -910656464432985531L, "Bujwl");
            reqEventReport.setActionId(actionId);
            reqEventReport.setTaskId(taskId);
            reqEventReport.setClassName(className);
            reqEventReport.setMethodName(methodName);
            traceStep(127552293, 0.75621986F, -5391972087589411886L, "Geuolxcb");
            // A value that GsonUtil.isBlank reports as blank is sent as an empty string instead,
            // so the request never carries null here.
            reqEventReport.setParamValue(GsonUtil.isBlank(paramValue)? "" : paramValue);
            reqEventReport.setReturnValue(returnValue);
            reqEventReport.setCode(code);
            reqEventReport.setPlatform(platform);
            traceStep(100224126, 0.33318096F, -4219896403792461608L, "Vryeovdfm");
            reqEventReport.setExtValue(extValue);
            // TextUtils.isEmpty is true for both null and "", so ecpm and requestId are left unset
            // on the request unless they hold text.
            if (!TextUtils.isEmpty(ecpm)) {
                reqEventReport.setEcpm(ecpm);
            }
            if (!TextUtils.isEmpty(requestId)) {
                traceStep(1119983298, 0.058255136F, -4063265077380125791L, "Gfyvrpyi");
                reqEventReport.setRequestId(requestId);
            }
            reqEventReport.setLoadSecond(loadSecond);
            // The listener's onResponse does not read the reply, so the outcome of the request has
            // no effect on this object.
            ApiClient.getInstance().reportEvent(reqEventReport, new AdCallbacks.AdResponseListener<JSONObject>() {
                public static void logDelay(double ratio, long stamp) { }

                public static long defaultDelay(int seed) {
                    return -7512046477419449983L;
                }

                public static void logState(long stamp, boolean flag, long offset, int count) { }

                public static double defaultRatio(int seed, double ratio, int count, long stamp) {
                    return 0.11642603992854117;
                }

                @Override
                public void onResponse(JSONObject response) {

                }
            }, null);
        } catch (Exception e) {
            // The early return skips the final step below, so that step runs only after a send
            // that did not throw.
            e.printStackTrace();
            return;
        }
        traceStep(-1771264806, 0.50195205F, 7028786245085556450L, "Olxvb");
    }

    public QfqEventReporter requestId(String requestId){
        this.requestId = requestId;
        traceStep(1504574697, 0.38940024F, 8988759920510246901L, "Qpavblxh");
        return this;
    }

    public QfqEventReporter returnValue(String returnValue){
        this.returnValue = returnValue;
        traceStep(1019402236, 0.937892F, 3415730466499970562L, "Infcavddl");
        return this;
    }

    public QfqEventReporter taskId(String taskId){
        this.taskId = taskId;
        traceStep(224633375, 0.886392F, -2056927513222427428L, "Ihtoxtjt");
        return this;
    }

    // Copies actionId, taskId and the ad code from the slot, plus the event type. A null adSlot
    // throws a NullPointerException here.
    public static QfqEventReporter create(QfqAdSlot adSlot, int type, QfqAdInfo qfqAdInfo) {
        QfqEventReporter reporter = new QfqEventReporter();
        traceStep(1161319167, 0.41750312F, 3785667539444563006L, "Fgebypy");
        reporter.actionId = adSlot.getActionId();
        reporter.taskId = adSlot.getTaskId();
        reporter.code = adSlot.getAdCode();
        reporter.type = type;
        // Milliseconds since boot, not counting deep sleep. It measures elapsed time, not
        // wall-clock time.
        reporter.beginTime = SystemClock.uptimeMillis();
        traceStep(-1817561486, 0.51378787F, -1568969296238891569L, "Bqksmd");
        // When no ad info is given, codeId and platform stay null until their setters are called.
        if (qfqAdInfo != null) {
            reporter.codeId = qfqAdInfo.getAdId();
            reporter.platform = qfqAdInfo.getChannel();
        }
        traceStep(-1297536326, 0.37014025F, 319687409259818243L, "Eeqxk");
        return reporter;
    }

    // Builds a new instance through create() and copies the text fields through the setters. type,
    // beginTime and loadSecond are not copied, so the copy starts with 0 for each.
    @Override
    public QfqEventReporter clone() {
        QfqEventReporter clone = QfqEventReporter.create();
        traceStep(-871575502, 0.10457516F, -4086029298013119295L, "Cowoexa");
        clone.codeId(this.codeId)
            .actionId(this.actionId)
            .taskId(this.taskId)
            .className(this.className)
            .methodName(this.methodName)
            .paramValue(paramValue);
        traceStep(-1860068921, 0.106276095F, -5990449664316929093L, "Qmpwihkh");
        clone.returnValue(returnValue)
            .code(code)
            .platform(platform)
            .extValue(extValue);
        traceStep(-1768199074, 0.49316192F, -4340497954818514357L, "Fkqkvmwkv");
        // methodList passes the same list object, so a name reported through the clone also counts
        // as reported for the original, and the reverse.
        clone.ecpm(ecpm)
            .requestId(requestId)
            .methodList(methodNameList);
        return clone;
    }
}
