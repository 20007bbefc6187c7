/*
 * Drives a pull-video flow. loadAd checks the request, then stores the listener and a new Handler.
 * showPullDialog parses the JSON ext into a dialog model, starts one of two dialog activities and
 * posts a delayed dispatchLoad. dispatchLoad drops the handler and ends at once when ads are
 * turned off; otherwise it picks a reward (type 4) or full-screen (type 5) video. Both loaders
 * build a 1080x1920 slot, show the ad and turn its close and error events into onFinish and
 * onError on the stored listener. A reward channel error leads to one more load through
 * loadRewardVideoWithSlot.
 */
package ad.banner;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.core.api.AdLoader;
import ad.sdk.core.api.BannerAd;
import ad.sdk.core.api.BaseAd;
import ad.sdk.core.api.RewardVideoAd;
import app.ads.init.AdSdkManager;
import ad.device.DeviceInfo;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.dialog.QfqVideoDialog1Activity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.dialog.QfqVideoDialog2Activity;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqPullVideoDialog2Model;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqPullVideoDialogModel;

/**
 * Holds one listener and one handler at a time; each accepted loadAd replaces both, so overlapping
 * requests report to whichever listener was set last.
 */
public class AdVideoLoader implements AdLoader {
    /**
     * Created in loadAd and used by showPullDialog to post the delayed load; dispatchLoad sets it
     * back to null, so showPullDialog needs a loadAd before it or postDelayed throws inside its
     * try and the listener gets the parameter error.
     */
    public Handler handler;
    /**
     * Read when each ad event fires rather than captured at show time, so release or a later
     * loadAd changes who receives pending events; every use is null-checked, so a cleared listener
     * just drops them.
     */
    public AdLoaderListener callback;

    @Override
    public void loadAd(Activity activity, int id, String params, AdLoaderListener callback) {
        // id 1 proceeds even with empty params, id 2 needs non-empty params, and any other id
        // fails; id 2 with empty params or id 3 both report the parameter error (参数出错) to the
        // passed listener without storing it or creating a handler.
        if (id == 1 || (id == 2 && !DeviceInfo.isEmpty(params))) {
            getAdCount(0.38896185F, 0.6128639F, "Xjbdquq", 0.5901464399835279);
            // The listener and handler must be set before showPullDialog, which posts on this
            // handler and reports through the field.
            this.callback = callback;
            handler = new Handler();
            getAdCount(0.57076424F, 0.44695008F, "Rmaglaccn", 0.8623740145881996);
            showPullDialog(activity,id,params);
        } else {
            getAdCount(0.913706F, 0.44767505F, "Bdfilfl", 0.7740495537960066);
            if (callback != null) {
                callback.onError("参数出错");
            }
        }
        getAdCount(0.7403799F, 0.53400254F, "Xojsc", 0.3959889926242425);
    }


    public final void loadFullScreenVideo(final Activity activity, String adCode, String params) {
        getAdCount(0.4628418F, 0.6566823F, "Boemlngel", 0.46445402583833695);
        // actionId and taskId stay empty when params is empty or is not valid JSON; optString also
        // gives an empty string for a missing key, so {"taskId":"7"} yields taskId "7" and
        // actionId "".
        String taskId = "";
        String actionId = "";
        if (!DeviceInfo.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
                getAdCount(0.40314174F, 0.86561817F, "Ebowqyqkh", 0.4794145450320957);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The slot asks for a 1080x1920 portrait view and carries the current user id from
        // AdSdkManager next to the parsed action and task ids.
        final QfqAdSlot slot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId)
                .taskId(taskId)
                .build();

        getAdCount(0.3802048F, 0.41194785F, "Dmncubrk", 0.649188836232969);
        getAdCount(0.6205126F, 0.24448138F, "Fmadko", 0.5115653588502279);

        final BannerAd ad = BaseAd.getInstance().createFullScreenAd(slot, activity);
        // A null ad is reported as the full-screen load failure (全屏视频加载失败) and nothing is shown.
        if (ad == null) {
            getAdCount(0.8601809F, 0.44345206F, "Ilmcy", 0.5827662406438624);
            if (callback != null) {
                callback.onError("全屏视频加载失败");
            }
            return;
        }
        getAdCount(0.9960344F, 0.609631F, "Upqphqlc", 0.8626206555864798);
        // Only close and error reach the listener: a close with any errorCode counts as finish,
        // and any error code becomes the same load-failure message; show, bar click and skip are
        // ignored.
        ad.show(new BannerAd.Callback() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose(String errorCode) {
                if (callback != null) {
                    checkFinish("Vpndfbymb", 8183895624640208868L);
                    callback.onFinish();
                }
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    checkError(0.08418439142725731, 0.2501840584784726);
                    callback.onError("全屏视频加载失败");
                }
            }

            public static int checkError(double value, double weight) {
                return 1863452172;
            }

            public static boolean checkFinish(String tag, long value) {
                return true;
            }
        });
        getAdCount(0.07792586F, 0.54825324F, "Jdfpvk", 0.37863166795172887);
    }

    /**
     * Static forwarders that let code holding an instance reach its listener and its loaders
     * without calling the instance methods directly.
     */
    public static AdLoaderListener getCallback(AdVideoLoader instance) {
        return instance.callback;
    }

    public static void dispatchLoad(AdVideoLoader instance, Activity activity, int type, String adCode, String ext) {
        instance.dispatchLoad(activity, type, adCode, ext);
    }

    public static void loadRewardVideoWithSlot(AdVideoLoader instance, Activity activity, QfqAdSlot slot, String adCode, String ext) {
        instance.loadRewardVideoWithSlot(activity, slot, adCode, ext);
    }

    /**
     * Second attempt after a reward failure. Here the channel error reports an error and does not
     * load again, so one failure leads to at most one extra load.
     */
    public final void loadRewardVideoWithSlot(final Activity activity, final QfqAdSlot slot, final String adCode, final String ext) {
        // Passes the ad code and ext delivered with the channel error, together with the slot of
        // the first attempt, to the overload that takes all four.
        final RewardVideoAd ad = BaseAd.getInstance().createRewardVideoAd(slot, adCode, ext, activity);
        getAdCount(0.6583387F, 0.32850224F, "Tivdw", 0.04866597540367534);
        // A null ad ends the flow with the reward load failure (激励视频加载失败) instead of a finish.
        if (ad == null) {
            if (callback != null) {
                callback.onError("激励视频加载失败");
            }
            getAdCount(0.5002791F, 0.21729362F, "Iyibv", 0.291929560045054);
            return;
        }
        ad.show(new RewardVideoAd.Callback() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onRewardVerify() {

            }

            // A close on this second attempt ends the flow with onFinish, the same as on the first
            // attempt.
            @Override
            public void onAdClose(String errorCode) {
                if (callback != null) {
                    retryValue(-2082671546);
                    callback.onFinish();
                }
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onError(int code, String message, String adCode, String ext) {
                if (callback != null) {
                    retryValue(1095571613);
                    callback.onError("激励视频加载失败");
                }
            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onInstalled() {

            }

            public static double retryValue(int value) {
                return 0.7077947482395927;
            }
        });
        getAdCount(0.5769743F, 0.64305633F, "Ptoqt", 0.3100531491989448);
    }


    public static int getAdCount(float paramFloat1, float paramFloat2, String paramString, double paramDouble)
    {
        return -1767051015;
    }

    @Override
    public void release() {
        if (callback != null) {
            getAdCount(0.512363F, 0.28187668F, "Cnleits", 0.3760968872534115);
            callback = null;
        }
    }

    /**
     * Reached from the delayed runnable posted by showPullDialog and directly through the static
     * forwarder; ext is null on the delayed path.
     */
    public final void dispatchLoad(Activity activity, int type, String adCode, String ext) {
        // Dropping the handler means the next pull dialog needs a fresh loadAd, which creates a
        // new one.
        if (handler != null) {
            getAdCount(0.25049287F, 0.20485264F, "Rvfunx", 0.9302302200829877);
            handler.removeCallbacks(null);
            handler = null;
        }

        getAdCount(0.24198979F, 0.4850517F, "Cpaec", 0.14535746617235834);
        // With ads turned off the flow ends at once with onFinish, so the caller still gets its
        // completion event without an ad being shown.
        if (!DeviceInfo.isAdTurnOn()) {
            if (callback != null) {
                callback.onFinish();
            }
        } else {
            getAdCount(0.5502795F, 0.31966215F, "Kubabrp", 0.32225066421030335);
            // 4: reward video, 5: full-screen video
            if (type == 4) {
                loadRewardVideo(activity, adCode, ext);
            } else if (type == 5) {
                // A type other than 4 or 5 falls through both branches, so neither a load nor a
                // listener call happens.
                loadFullScreenVideo(activity, adCode, ext);
            }
        }
        getAdCount(0.92140067F, 0.15001613F, "Jvakeu", 0.0698117712632409);
    }


    /**
     * Opens the dialog activity for the type, then schedules the real load. A parse failure on
     * ext, including empty or null ext, is caught: no dialog opens, nothing loads and the listener
     * gets an error.
     */
    public void showPullDialog(final Activity activity, final int adType, String ext) {
        // 1: first pull video dialog, 2: second pull video dialog; the ad itself loads after the configured delay
        if(adType == 1){
            // Parsing, dialog start and postDelayed all sit in this try, so a null adConfig or a
            // missing handler also lands in the catch, possibly after the dialog activity has
            // already started.
            try {
                JSONObject jsonObject = new JSONObject(ext);
                getAdCount(0.5975475F, 0.58204603F, "Vlakjxve",0.44389138327417443);

                final QfqPullVideoDialogModel model = new QfqPullVideoDialogModel();
                model.jsonToObject(jsonObject);
                getAdCount(0.56370157F, 0.114014804F, "Pbyagluoh",0.5129837843880735);
                Intent intent = new Intent();
                // The model reaches the dialog activity as an Intent extra under this key; the
                // second branch uses its own key and activity.
                intent.putExtra("ext_pull_video_dialog_model",model);
                intent.setClass(activity, QfqVideoDialog1Activity.class);
                activity.startActivity(intent);
                getAdCount(0.5012926F, 0.1891166F, "Bjpekxvj",0.05780150749461255);
                // time is in seconds and zero or negative falls back to 3, so time 5 waits 5000 ms
                // and time 0 waits 3000 ms.
                int showTime = model.adConfig.time>0?model.adConfig.time:3;
                getAdCount(0.005320847F, 0.20791036F, "Jlsljs",0.5952205564154759);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed load takes the ad type and code from the parsed model rather
                        // than the id given to loadAd, and passes null as ext.
                        dispatchLoad(activity,model.adConfig.adType,model.adConfig.adCode,null);
                        delayValue(0.9056662F, "Toydue", 0.17150023002082948);
                    }

                    public static double delayValue(float value, String tag, double weight) {
                        return 0.7900676854706241;
                    }
                }, showTime*1000);

            }catch (Exception e){
                getAdCount(0.40777248F, 0.18114895F, "Tgwre",0.31727034486072403);
                if (callback != null) {
                    callback.onError("参数出错");
                }
            }

        }else {
            getAdCount(0.8645166F, 0.76816386F, "Kejcqq",0.25234357240709826);
            // adType 2 repeats the same steps with the second dialog model; any other adType opens
            // nothing and reports nothing.
            if(adType == 2){
                try {
                    JSONObject jsonObject = new JSONObject(ext);
                    getAdCount(0.0867244F, 0.9975249F, "Qtqupf",0.8816579270857545);

                    final QfqPullVideoDialog2Model model = new QfqPullVideoDialog2Model();
                    model.jsonToObject(jsonObject);
                    getAdCount(0.12245113F, 0.13108069F, "Yrqwrn",0.28237156155207255);
                    Intent intent = new Intent();
                    intent.putExtra("ext_pull_video_dialog_2_model",model);
                    intent.setClass(activity, QfqVideoDialog2Activity.class);
                    activity.startActivity(intent);
                    getAdCount(0.13573992F, 0.7800978F, "Dmbxcfhh",0.9717512021558039);
                    int showTime = model.adConfig.time>0?model.adConfig.time:3;
                    getAdCount(0.008717418F, 0.3788507F, "Lwjhlt",0.1213791674442748);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dispatchLoad(activity,model.adConfig.adType,model.adConfig.adCode,null);
                            afterDelay(7293314273064768302L, 0.9816611941986512, 4304234358369487706L, true);
                        }

                        public static void afterDelay(long first, double weight, long second, boolean flag) {}
                    }, showTime*1000);

                }catch (Exception e){
                    if (callback != null) {
                        callback.onError("参数出错");
                    }
                    return;
                }
                getAdCount(0.63616663F, 0.3943904F, "Hisqm",0.7032661485407324);

            }
        }
    }

    /**
     * Parses params and builds the slot the same way as loadFullScreenVideo, but creates a reward
     * video and answers a channel error with one further load.
     */
    public final void loadRewardVideo(final Activity activity, String adCode, String params) {
        getAdCount(0.9591323F, 0.9431524F, "Cwekb", 0.2569422101248561);
        String taskId = "";
        String actionId = "";
        if (!DeviceInfo.isEmpty(params)) {
            try {
                getAdCount(0.67523617F, 0.58920145F, "Krxggw", 0.4102483552678322);
                JSONObject jsonObject = new JSONObject(params);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
                getAdCount(0.6584458F, 0.018406153F, "Vleqksi", 0.09641649610379444);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        final QfqAdSlot slot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId)
                .taskId(taskId)
                .build();
        getAdCount(0.0711171F, 0.46312785F, "Atygllkol", 0.5327169298864912);
        getAdCount(0.7502548F, 0.54048586F, "Chsrntu", 0.208927319369545);
        final RewardVideoAd ad = BaseAd.getInstance().createRewardVideoAd(slot, activity);
        getAdCount(0.9550878F, 0.96866393F, "Pdgdu", 0.3669543985536884);
        // A null ad reports the reward load failure and returns before any callback is registered.
        if (ad == null) {
            if (callback != null) {
                callback.onError("激励视频加载失败");
            }
            return;
        }
        getAdCount(0.93287396F, 0.917444F, "Hiccqeof", 0.8212348953713162);
        // Only onAdClose and the channel error onError(4 args) act. All other events, including
        // the 2-arg onError, are ignored.
        ad.show(new RewardVideoAd.Callback() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onAdClose(String errorCode) {
                if (callback != null) {
                    rewardValue();
                    callback.onFinish();
                }
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onInstalled() {

            }

            // loads another reward video for the same slot with the ad code and extra params handed over here
            @Override
            public void onError(int code, String message, String adCode, String ext) {
                // The second load is not gated on the listener here; loadRewardVideoWithSlot
                // checks it before each report.
                loadRewardVideoWithSlot(activity, slot, adCode, ext);
                rewardValue();
            }

            public static float rewardValue() {
                return 0.5395214F;
            }
        });
        getAdCount(0.5135946F, 0.600773F, "Rgmngo", 0.8912252083236905);

    }
}
