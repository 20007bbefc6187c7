/*
 * Wraps an ad SDK and a bridge layer behind static helpers for pop-up dialogs, splash, rewarded
 * and full-screen video, interstitial, feed, native feed and content-unit ads. Each helper builds
 * a QfqAdSlot or JSON message, asks BaseAd, AdBridge or the CPU view for a loader, and turns that
 * loader's listener events into the caller's simpler callback; when no loader comes back, the
 * caller gets an immediate failure instead. Pop-up windows share three static maps that cache
 * session providers per activity class and key, hold one callback per window and message, and make
 * sure each activity class gets a single destroy observer. Feed loaders and cached pop-up
 * providers are released when the hosting ComponentActivity reaches ON_DESTROY.
 */
package ran6.ahhsx8.eywqxwv.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

import app.reward.dialog.BaseAdListener;
import app.reward.dialog.BaseVideoAdListener;
import ran6.ahhsx8.eywqxwv.ad.callback.CommonUtils;
import ran6.ahhsx8.eywqxwv.ad.callback.DialogCallback;
import ran6.ahhsx8.eywqxwv.ad.callback.FeedAdAdapter;
import app.reward.dialog.RewardDialogInfo;
import ran6.ahhsx8.eywqxwv.ad.callback.RewardVideoListener;
import ran6.ahhsx8.eywqxwv.ad.callback.SkipVideoCallback;
import ran6.ahhsx8.eywqxwv.ad.callback.VideoAdCallback;
import app.user.center.UserCenterViewModel;
import app.ads.ScreenUtil;

import ad.sdk.core.api.AdLoader;
import ad.sdk.core.api.AdProvider;
import ad.sdk.core.api.AdSessionProvider;
import ad.sdk.core.api.BannerAd;
import ad.sdk.core.api.BaseAd;
import ad.sdk.core.api.CustomAd;
import ad.sdk.core.api.FullscreenAd;
import ad.sdk.core.api.InterstitialAd;
import ad.sdk.core.api.RewardVideoAd;
import app.ad.bridge.AdBridge;

import vip.qqf.common.loader.QfqAdLoader;

/**
 * Stateless apart from the three static maps below; every entry point is static and returns before
 * the ad finishes, reporting outcomes only through callbacks.
 */
public class QfqAdLoaderUtil {

    public static final String TAG = "QfqAdLoaderUtil";

    /**
     * Maps activity class name plus popWindowKey to the session provider reused for that window,
     * e.g. "com.x.MainActivity" + "sign" gives "com.x.MainActivitysign"; entries are destroyed and
     * removed by the ON_DESTROY observer whose activity class name is a prefix of the key.
     */
    public static Map<String, AdSessionProvider> popWindowLoaders = new HashMap<>();
    /**
     * Holds at most one pending callback per popWindowKey plus message hash; an entry is removed
     * as soon as the session reports an event or closes, so each stored callback fires once.
     */
    public static Map<String, DialogCallback> dialogCallbacks = new HashMap<>();
    //缓存页面 避免重复监听
    public static Map<String, String> lifecycleActivities = new HashMap<>();

    /**
     * 加载弹窗广告
     * @param popWindowKey 弹窗的ID，用于缓存回调.(不能包含页面Key，逻辑实现了活动页面生命周期监听，页面destroy 会调用close)
     * @param rewardDialogInfo 弹窗信息
     * @param dialogCallback 弹窗回调
     */
    public static void showPopWindowWithParams(Activity activity, String popWindowKey, RewardDialogInfo rewardDialogInfo, DialogCallback dialogCallback) {
        // The dialog message is whatever RewardDialogInfo.toString() produces, so its hash also
        // forms part of the callback key in showPopWindow.
        showPopWindow(activity, popWindowKey, rewardDialogInfo.getMode(), rewardDialogInfo.toString(), dialogCallback);
    }

    /**
     * 加载弹窗广告
     * @param popWindowKey 弹窗的ID，用于缓存回调.(不能包含页面Key，逻辑实现了活动页面生命周期监听，页面destroy 会调用close)
     * @param dialogStyle 弹窗样式
     * @param dialogMsg 弹窗参数JSON串
     * @param dialogCallback 弹窗回调
     */
    public static void showPopWindow(Activity activity, String popWindowKey, int dialogStyle, String dialogMsg, DialogCallback dialogCallback) {
        // The full class name is both the lifecycle key and the prefix of every cached provider
        // key, which lets the destroy observer find all windows of this activity class by prefix.
        String lifecycleKey = activity.getClass().getName();
        String loaderKey = lifecycleKey + popWindowKey;
        // An empty popWindowKey always gets a fresh provider that is never cached; a non-empty key
        // reuses the provider cached for this activity class, so repeated calls with the same key
        // drive one session.
        AdSessionProvider sessionProvider = TextUtils.isEmpty(popWindowKey) || !popWindowLoaders.containsKey(loaderKey)
                ? AdBridge.createAdRequest() : popWindowLoaders.get(loaderKey);
        if (!TextUtils.isEmpty(popWindowKey)) {
            //保存弹窗，方便页面退出时，销毁弹窗
            // The first provider saved under a key is kept. Later providers are not stored under
            // that key.
            if (!popWindowLoaders.containsKey(loaderKey)) {
                popWindowLoaders.put(loaderKey, sessionProvider);
            }

            //页面销毁后 销毁页面中所有弹窗
            if (!lifecycleActivities.containsKey(lifecycleKey) && activity instanceof ComponentActivity) {
                // The stored value is unused; the map acts as a set so only one observer is added
                // per activity class even when many windows are shown.
                lifecycleActivities.put(lifecycleKey, "");
                ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            // Removing the observer first keeps one destroyed instance from
                            // running the cleanup again, and the lifecycleActivities entry is
                            // cleared so a new instance of the same class registers a fresh
                            // observer.
                            source.getLifecycle().removeObserver(this);
                            //销毁缓存的弹窗
                            lifecycleActivities.remove(lifecycleKey);
                            // An explicit iterator is used because entries are removed while
                            // walking the map; removing through the map itself during iteration
                            // would throw ConcurrentModificationException.
                            Iterator<Map.Entry<String, AdSessionProvider>> it = popWindowLoaders.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, AdSessionProvider> entry = it.next();
                                if (entry.getKey().startsWith(lifecycleKey)) {
                                    // The provider is destroyed before its entry is dropped so no
                                    // cached session outlives the activity.
                                    entry.getValue().destroy();
                                    it.remove();
                                }
                            }
                        }
                    }
                });
            }
        }

        // Builds the callback key from the window key and the message's hash, e.g. "sign" and a
        // hash of 12345 give "sign12345"; a null key becomes the text "null" by string
        // concatenation.
        String key = popWindowKey + dialogMsg.hashCode();
        // When a callback is already pending under this key, the new one is discarded and the
        // earlier callback receives the result.
        if (dialogCallback != null && !dialogCallbacks.containsKey(key)) {
            dialogCallbacks.put(key, dialogCallback);
        }
        sessionProvider.show(activity, dialogStyle, dialogMsg, new AdSessionProvider.SessionListener() {

            @Override
            public void onEvent(String adId, String msg) {
                // The ad id is saved through the bridge before the caller is notified, on every
                // event even when no callback is pending.
                AdBridge.saveAdId(adId);
                if (dialogCallbacks.containsKey(key)) {
                    // A null or empty message is normalized to "", so callers always receive a
                    // non-null string.
                    dialogCallbacks.get(key).onResult(TextUtils.isEmpty(msg) ? "" : msg);
                    dialogCallbacks.remove(key);
                }
            }

            @Override
            public void onClose() {
                // Closing without a prior event reports "" to a still-pending callback; after
                // onEvent the entry is already gone and close reports nothing.
                if (dialogCallbacks.containsKey(key)) {
                    dialogCallbacks.get(key).onResult("");
                    dialogCallbacks.remove(key);
                }
                // Only uncached providers, those from an empty key, are destroyed on close; cached
                // ones live until the activity's ON_DESTROY cleanup.
                if (TextUtils.isEmpty(popWindowKey) && sessionProvider != null) {
                    sessionProvider.destroy();
                }
            }
        });
    }

    /**
     * Shows a splash ad in viewGroup and maps the SDK's timeout and skip both to onClose, clicks
     * to onClick and errors to onError; a null callback is allowed and simply receives nothing.
     */
    public static void loadSplashAd(Activity activity, ViewGroup viewGroup, String adId, QfqAdLoader.QfqSplashGoCallback qfqSplashGoCallback) {
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(adId)
                .adViewAcceptedSize(1080, 1920)
                .build();
        FullscreenAd splashAdLoader = BaseAd.getInstance().createSplashAd(adSlot, activity);
        // When the SDK cannot create a splash loader, the caller is told through onError so a
        // splash screen can move on instead of waiting.
        if (splashAdLoader == null) {
            Log.w(TAG, "splashAdLoader is null");
            if (qfqSplashGoCallback != null) {
                qfqSplashGoCallback.onError();
            }
            return;
        }
        splashAdLoader.show(viewGroup, new FullscreenAd.SplashAdCallback() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {
                if (qfqSplashGoCallback != null) {
                    qfqSplashGoCallback.onClick();
                }
            }

            @Override
            public void onTimeout() {
                if (qfqSplashGoCallback != null) {
                    qfqSplashGoCallback.onClose();
                }
            }

            @Override
            public void onSkip() {
                if (qfqSplashGoCallback != null) {
                    qfqSplashGoCallback.onClose();
                }
            }

            @Override
            public void onError(int code, String name, String msg) {
                if (qfqSplashGoCallback != null) {
                    qfqSplashGoCallback.onError();
                }
            }
        });
    }

    /**
     * 加载对话框视频
     *
     * @param activity hostActivity
     * @param adType   adType
     * @param adId     adId
     * @param text1    弹窗文案1
     * @param text2    弹窗文案2
     * @param callback callback
     */
    public static void loadDialogVideoWithTexts(Activity activity, int adType, String adId, String text1, String text2, VideoAdCallback callback) {
        // Mode 2 tells showVideoDialog to put text1 and text2 at the top level of the JSON
        // message; the description, number and unit are left empty.
        showVideoDialog(activity, 2, adType, adId, null, 0, null, text1, text2, callback);
    }

    /**
     * 加载对话框视频
     *
     * @param activity hostActivity
     * @param adType   adType
     * @param adId     adId
     * @param preDesc  前缀内容
     * @param number   数字
     * @param unit     单位
     * @param callback callback
     */
    public static void loadDialogVideoAd(Activity activity, int adType, String adId, String preDesc, int number, String unit, VideoAdCallback callback) {
        // Mode 1 tells showVideoDialog to put preDesc, number and unit into a nested textInfo
        // object; text1 and text2 stay null.
        showVideoDialog(activity, 1, adType, adId, preDesc, number, unit, null, null, callback);
    }

    /**
     * 展示视频弹窗，mode 1 使用 preDesc/number/unit，mode 2 使用 text1/text2
     */
    public static void showVideoDialog(Activity activity, int mode, int adType, String adId, String preDesc, int number,
                                       String unit, String text1, String text2, VideoAdCallback adCallback){
        // A null activity fails immediately with onResult(false, null) and no loader is created.
        if (activity == null) {
            if (adCallback != null) {
                adCallback.onResult(false, null);
            }
            return;
        }
        JsonObject obj = new JsonObject();
        JsonObject objAd = new JsonObject();
        // For mode 1 the finished message looks like
        // {"adConfig":{"time":3,"adType":..,"adCode":..},"textInfo":{..},"accountInfo":{"accountDesc":..}};
        // a mode other than 1 or 2 carries no text at all.
        objAd.addProperty("time", 3);
        objAd.addProperty("adType", adType);
        objAd.addProperty("adCode", adId);
        obj.add("adConfig", objAd);

        if(mode == 1) {
            JsonObject objText = new JsonObject();
            objText.addProperty("preDesc", preDesc);
            objText.addProperty("number", number);
            objText.addProperty("unit", unit);
            obj.add("textInfo", objText);
        }

        if(mode == 2) {
            obj.addProperty("text1", text1);
            obj.addProperty("text2", text2);
        }

        //账户金币信息
        JsonObject objAccount = new JsonObject();
        int coin = UserCenterViewModel.getInstance().getCoin();
        // Formats the coin balance with its conversion at 10000 coins per unit, one decimal, e.g.
        // 25000 coins gives "25000≈2.5元"; the default locale decides the decimal separator.
        String CNYAmount = String.format(Locale.getDefault(), "%d≈%.1f元", coin, coin / 10000F);
        objAccount.addProperty("accountDesc", CNYAmount);
        obj.add("accountInfo", objAccount);

        AdLoader adLoader = AdBridge.createAdProvider();
        // The same mode value is passed to the loader as was used to choose the JSON layout, so
        // both must agree.
        adLoader.loadAd(activity, mode, obj.toString(), new AdLoader.AdLoaderListener() {
            @Override
            public void onFinish() {
                // The loader is released before the caller is notified on both finish and error,
                // so callbacks must not use it.
                adLoader.release();
                if (adCallback != null) {
                    adCallback.onResult(true, null);
                }
            }

            @Override
            public void onError(String msg) {
                Log.w(getTag(), "onDialogError:[msg=" + msg + "]");
                adLoader.release();
                if (adCallback != null) {
                    adCallback.onResult(false, null);
                }
            }
        });
    }

    /**
     * @param isActionByType  true 全屏视频，false 激励视频
     * @param codeId          广告ID
     * @param isAutoSkip      传给视频加载器的跳过参数
     * @param videoAdCallback VideoAdCallback
     */
    public static void loadVideoAdByType(Activity activity,
            boolean isActionByType,
            String codeId,
            boolean isAutoSkip,
            VideoAdCallback videoAdCallback) {
        // true goes to the full-screen path, false to the rewarded path without server
        // verification; both always use portrait orientation.
        if (isActionByType) {
            loadFullScreenVideoWithOrientation(activity, codeId, true, isAutoSkip, videoAdCallback);
        } else {
            loadRewardedVideoPlain(activity, codeId, true, isAutoSkip, videoAdCallback);
        }
    }

    /**
     * 默认激励视频
     * 带奖励校验
     */
    public static void loadRewardedVideoWithServer(Activity activity, String adId, boolean isPortrait, boolean isSkipByServer,
                                                   String userSecretKey, String userId, VideoAdCallback callback) {
        // Server verification is used only if both userSecretKey and userId are non-empty;
        // otherwise this behaves like loadRewardedVideoPlain.
        loadRewardedVideo(activity, adId, isPortrait, isSkipByServer, userSecretKey, userId, callback);
    }

    /**
     * 默认激励视频
     */
    public static void loadRewardedVideoPlain(Activity activity, String adId, boolean isPortrait, boolean isSkipByServer, VideoAdCallback callback) {
        loadRewardedVideo(activity, adId, isPortrait, isSkipByServer, null, null, callback);
    }

    /**
     * 默认激励视频
     */
    public static void loadRewardedVideoDefault(Activity activity, String adId, VideoAdCallback callback) {
        // Portrait orientation and true for the skip flag are fixed here.
        loadRewardedVideo(activity, adId, true, true, null, null, callback);
    }

    /**
     * 加载全屏视频广告
     */
    public static void loadFullScreenVideo(Activity activity, String adId, VideoAdCallback adCallback) {
        // Portrait and true for the skip flag are fixed here.
        loadFullScreenVideoWithOrientation(activity, adId, true, true, adCallback);
    }

    /**
     * 统一加载视频广告
     *
     * @param activity  宿主Activity
     * @param adId      广告ID
     * @param callback  VideoAdCallback
     */
    public static void loadVideoAdDefault(Activity activity, int adType, String adId, VideoAdCallback callback) {
        loadVideoAd(activity, adType, adId, true, true, callback);
    }

    /**
     * 统一加载视频广告
     *
     * @param activity     宿主Activity
     * @param adType       广告类型 5 全屏视频，其余为激励视频
     * @param adId         广告ID
     * @param isPortrait   true QfqAdSlot.VIDEO_ORIENTATION_VERTICAL
     *                     false QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL
     * @param isSkipByServer
     *                     传给激励视频加载器的跳过参数
     * @param callback     VideoAdCallback
     */
    public static void loadVideoAd(
            Activity activity,
            int adType,
            String adId,
            boolean isPortrait,
            boolean isSkipByServer,
            VideoAdCallback callback) {
        // adType 5 takes the full-screen path, which always loads portrait through
        // loadFullScreenVideo; every other value takes the rewarded path with the given
        // orientation and skip flag.
        if (adType == 5) {
            loadFullScreenVideo(activity, adId, callback);
        } else {
            loadRewardedVideo(activity, adId, isPortrait, isSkipByServer, null, null, callback);
        }
    }

    /**
     * 默认激励视频
     * 支持服务端数据校验
     * @param activity        Activity
     * @param adId            广告ID
     * @param isPortrait      视频方向
     * @param isSkipByServer  传给视频加载器的跳过参数
     * @param userSecretKey   服务端 secretKey
     * @param userId          服务端 userId
     * @param callback        VideoAdCallback
     */
    public static void loadRewardedVideo(Activity activity, String adId, boolean isPortrait, boolean isSkipByServer,
                                         String userSecretKey, String userId, VideoAdCallback callback) {
        // A null activity fails at once with onResult(false, null) and no SDK call is made.
        if (activity == null) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }

        // The slot asks for a 1080x1920 view and sends the bridge's SDK info as the user id, with
        // orientation taken from isPortrait.
        QfqAdSlot.Builder buy = new QfqAdSlot.Builder()
                .adCode(adId)
                .adViewAcceptedSize(1080, 1920)
            .userId(AdBridge.getAdSdkInfo())
                .orientation(isPortrait ? QfqAdSlot.VIDEO_ORIENTATION_VERTICAL : QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL);

        QfqAdSlot adSlot2 = buy.build();
        RewardVideoAd loader;
        // Both values must be non-empty to pick the server-verified loader; one empty value falls
        // back to the plain loader.
        if (!TextUtils.isEmpty(userSecretKey) && !TextUtils.isEmpty(userId)) {//需要服务端校验
            loader = BaseAd.getInstance().createRewardVideoAd(adSlot2, userSecretKey, userId, activity);
        } else {
            loader = BaseAd.getInstance().createRewardVideoAd(adSlot2, activity);
        }
        // A loader the SDK could not create is reported as a failed result.
        if (loader == null) {
            Log.w(TAG, "videoAdLoader is null");
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        loader.show(new RewardVideoListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                // Only callbacks that also implement CommonUtils hear about the ad becoming
                // visible; plain VideoAdCallbacks get just the final result.
                if (callback != null && callback instanceof CommonUtils) {
                    ((CommonUtils) callback).showVideo();
                }
            }

            @Override
            public void onRewardVerify(int rewardAmount, String rewardName, String code, String msg) {
                super.onRewardVerify(rewardAmount, rewardName, code, msg);
                // With no server keys and a non-empty code and msg, a second rewarded video is
                // loaded that passes code as the secret key and msg as the user id, and this call
                // returns without reporting a result.
                if (TextUtils.isEmpty(userSecretKey)
                        && TextUtils.isEmpty(userId)
                        && !TextUtils.isEmpty(code)
                        && !TextUtils.isEmpty(msg)) {//服务端校验
                    loadRewardedVideoWithServer(activity, adId, isPortrait, isSkipByServer, code, msg, callback);
                    return;
                }
                // Any other verification outcome, including a verified one when server keys were
                // given, is reported as onResult(false, null).
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }

            @Override
            public void onReward(String msg) {
                super.onReward(msg);
                if (callback != null) {
                    // A reward is the only success path of this loader and hands the SDK's message
                    // through to the caller.
                    callback.onResult(true, msg);
                }
            }
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                // A skip notifies only callbacks that implement SkipVideoCallback; this handler
                // itself sends no onResult.
                if (callback != null && callback instanceof SkipVideoCallback) {
                    ((SkipVideoCallback) callback).skipVideo();
                }
            }
        }, isSkipByServer);
    }

    /**
     * Loads a full-screen video with the same slot layout as the rewarded path but without server
     * verification; success is signalled when the ad is closed.
     */
    public static void loadFullScreenVideoWithOrientation(Activity activity, String adId, boolean isPortrait, boolean canSkip, VideoAdCallback callback) {
        if (activity == null) {
            Log.e(TAG, "activity is null");
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }

        QfqAdSlot.Builder buy = new QfqAdSlot.Builder().adCode(adId)
                .adViewAcceptedSize(1080, 1920)
            .userId(AdBridge.getAdSdkInfo())
                .orientation(isPortrait ? QfqAdSlot.VIDEO_ORIENTATION_VERTICAL : QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL);
        QfqAdSlot adSlot = buy.build();

        // The SDK returns this full-screen loader as a BannerAd, and show takes only the listener.
        BannerAd loader = BaseAd.getInstance().createFullScreenAd(adSlot, activity);
        // A loader the SDK could not create is logged and reported as onResult(false, null).
        if (loader == null) {
            Log.e(TAG, "无法获取QfqFullScreenAdLoader");
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        loader.show(new BaseVideoAdListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                if (callback != null && callback instanceof CommonUtils) {
                    ((CommonUtils) callback).showVideo();
                }
            }


            @Override
            public void onAdClose(String msg) {
                super.onAdClose(msg);
                if (callback != null) {
                    // Closing the ad counts as success and passes the close message to the caller.
                    callback.onResult(true, msg);
                }
            }
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                // A skip is passed only to SkipVideoCallback implementers and sends no onResult.
                if (callback != null && callback instanceof SkipVideoCallback) {
                    ((SkipVideoCallback) callback).skipVideo();
                }
            }
        });
    }

    /**
     * Shows an interstitial with a listener that ignores every event, for callers that need no
     * feedback.
     */
    public static void loadInteraction(Activity activity, int adType, final String adId, boolean canSkip) {
        loadInteractionAd(activity, adType, adId, canSkip, new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    public static void loadInteractionAd(
            Activity activity,
            int adType,
            String adId,
            boolean canSkip,
            InterstitialAd.InterstitialAdListener adListener) {
        // With canSkip the bridge opens its own ad dialog and the listener is never called;
        // without it the SDK interstitial is created with adType as the interaction type.
        if(canSkip) {
            AdBridge.startAdDialog(activity, adType, adId);
        }else{
            QfqAdSlot adSlot = new QfqAdSlot.Builder()
                    .adCode(adId)
                    .interactionType(adType)
                    .build();
            InterstitialAd loader = BaseAd.getInstance().createInterstitialAd(adSlot, activity);
            if (loader == null) {
                if (adListener != null) {
                    // A loader the SDK could not create is reported to the listener with code 404
                    // and the text "no adloader".
                    adListener.onError(404, "no adloader");
                }
                return;
            }
            // show is given null as its first argument, and all events go to the caller's
            // listener.
            loader.show(null, adListener);
        }
    }

    public static void loadFeedAd(Activity activity, ViewGroup container, String adId, BaseAdListener messageCallback) {
        // Uses a zero child width and height and always shows the dislike icon.
        loadFeed(activity, container, 0, 0, adId, true, messageCallback);
    }

    public static void loadFeedAdOptional(Activity activity, ViewGroup container, String adId, boolean showDislikeIcon, BaseAdListener messageCallback) {
        loadFeed(activity, container, 0, 0, adId, showDislikeIcon, messageCallback);
    }


    public static void loadFeed(Activity activity, ViewGroup container,
                                int childViewWidth, int childViewHeight, String adId, boolean showDislikeIcon, BaseAdListener messageCallback) {
        // A null or finishing activity or a null container returns silently, without any callback.
        if (activity == null || activity.isFinishing() || container == null) {
            return;
        }
        // 广告宽度固定为屏幕宽度减去两侧边距
        final int adSlotWidth = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(activity, 76.0F);
        if (TextUtils.isEmpty(adId)) {
            // An empty ad id falls back to the activity's simple class name, e.g. "MainActivity",
            // used as the ad code.
            adId = activity.getClass().getSimpleName();
        }
        QfqAdSlot adSlot2 = new QfqAdSlot.Builder()
                .adCode(adId)
                .adViewAcceptedSize(adSlotWidth, 0)
                .userId(AdBridge.getAdSdkInfo())
                .build();
        AdProvider feedAdLoader = BaseAd.getInstance().createFeedAd(adSlot2, activity);

        // The adapter wraps the caller's listener, so even the missing-loader error below reaches
        // it in the adapter's form.
        final FeedAdAdapter callback = new FeedAdAdapter(messageCallback);
        if (feedAdLoader == null) {
            callback.onError(404, "QfqFeedAdLoader is null");
            return;
        }
        // The feed is loaded straight into the container, and the dislike flag is passed to the
        // SDK.
        feedAdLoader.loadAdInto(container, callback, showDislikeIcon);
        // For a ComponentActivity the loader is released on ON_DESTROY; the observer removes
        // itself first so it runs only once.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        feedAdLoader.release();
                    }
                }
            });
        }
    }

    /**
     * 加载模板信息流
     *
     * @param activity        Activity
     * @param width           宽度
     * @param container       广告容器
     * @param childViewWidth  广告位宽度，小于等于0时按屏幕宽度计算
     * @param childViewHeight 广告位高度，小于等于0时取宽度的一半
     * @param adId            广告ID，为空时使用页面类名
     * @param messageCallback callback
     */
    public static void loadNativeFeed(Activity activity, int width, ViewGroup container, int childViewWidth, int childViewHeight, final String adId,
                                      final QfqAdLoader.QfqFeedCallback messageCallback) {
        // A null or finishing activity returns silently, without calling messageCallback.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final int adSlotWidth;
        // A width of zero or less becomes the screen width minus the 76dp margin.
        if (childViewWidth <= 0) {
            adSlotWidth = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(activity, 76.0F);
        } else {
            adSlotWidth = childViewWidth;
        }
        final int adSlotHeight;
        if(childViewHeight <= 0) {
            // A height of zero or less becomes half the slot width, using integer division, e.g.
            // 852 gives 426 and 853 also gives 426.
            adSlotHeight = adSlotWidth / 2;
        }else{
            adSlotHeight = childViewHeight;
        }
        // An empty ad id falls back to the activity's simple class name, matching loadFeed.
        String adCode = adId;
        if (TextUtils.isEmpty(adId)) {
            adCode = activity.getClass().getSimpleName();
        }
        QfqAdSlot adSlot2 = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(adSlotWidth, adSlotHeight)
                .userId(AdBridge.getAdSdkInfo())
                .build();
        // A loader the SDK could not create reports code 404 to messageCallback, if one is given.
        final CustomAd feedLoader = BaseAd.getInstance().createNativeFeedAd(adSlot2, activity);
        if (feedLoader == null) {
            if (messageCallback != null) {
                messageCallback.onAdError(404, "no adloader");
            }
            return;
        }
        // The ad is loaded first and rendered only from onAdLoad, using the separate width
        // argument rather than the slot width computed above.
        feedLoader.load(new CustomAd.FeedListener() {
            @Override
            public void onAdLoad() {
                // 加载完成后按指定宽度渲染到容器中
                feedLoader.render(activity, width, container, messageCallback);
            }

            @Override
            public void onAdError(int code, String msg) {
                // Load errors pass the SDK's code and message through unchanged.
                if (messageCallback != null) {
                    messageCallback.onAdError(code, msg);
                }
            }
        });
    }

    /**
     * 加载CPU条目广告
     *
     * @param activity  Activity
     * @param container 广告容器
     * @param codeId    广告ID
     * @param callback  callback
     */
    public static void loadCpuAd(Activity activity, ViewGroup container, final String codeId, final QfqAdLoader.QfqCpuAdCallback callback) {
        // Uses slot value 1022 for the content-unit view.
        loadCpuAdView(activity, container, codeId, 1022, callback);
    }

    public static void loadCpuAdView(Activity activity, ViewGroup container, final String codeId, final int adSlot, final QfqAdLoader.QfqCpuAdCallback callback) {
        // Each call builds a new custom user id from a random UUID: the 36-character string loses
        // its 4 dashes, leaving 32 hex digits, and the first 16 are kept.
        String sapiId = UUID.randomUUID().toString();
        String userId = sapiId.replace("-", "").substring(0, 16);
        final CPUWebAdRequestParam mCPUWebAdRequestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuLpFontSize.REGULAR)
                .setCustomUserId(userId)
                .build();

        // The status listener maps load failure to onAdError with code 0 and ad impression to
        // onAdShow; every other event leaves the caller unnotified.
        CpuAdView cpuAdView = new CpuAdView(activity, codeId, adSlot, mCPUWebAdRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            /**
             * 请求广告数据失败
             * @param message 失败的原因
             */
            @Override
            public void loadDataError(String message) {
                if (callback != null) {
                    callback.onAdError(0, message);
                }
            }

            /**
             * 广告曝光
             */
            @Override
            public void onAdImpression(String impressionNums) {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            /**
             *  退出内容页
             */
            @Override
            public void onExitLp() {
            }

            /**
             *  内容页状态回调
             */
            @Override
            public void onLpContentStatus(Map<String, Object> event) {
                // Reads the known keys from the event map and appends each one to a summary string
                // only when its value has the expected type, String or Integer.
                if (event != null) {
                    Object type = event.get("type");
                    Object contentId = event.get("contentId");
                    Object act = event.get("act");
                    Object vduration = event.get("vduration");
                    Object vprogress = event.get("vprogress");
                    Object webContentH = event.get("webContentH");
                    Object webScroolY = event.get("webScroolY");
                    StringBuilder infoBuilder = new StringBuilder();
                    if (type instanceof String) {
                        infoBuilder.append("type = ").append(type);
                    }
                    if (contentId instanceof String) {
                        infoBuilder.append(",contentId = ").append(contentId);
                    }
                    if (act instanceof String) {
                        infoBuilder.append(",act =  ").append(act);
                    }
                    if (vduration instanceof Integer) {
                        infoBuilder.append(",vduration =  ").append(vduration);
                    }
                    if (vprogress instanceof Integer) {
                        infoBuilder.append(",vprogress = ").append(vprogress);
                    }
                    if (webContentH instanceof Integer) {
                        infoBuilder.append(", webContentH = ").append(webContentH);
                    }
                    if (webScroolY instanceof Integer) {
                        infoBuilder.append(",webScroolY = ").append(webScroolY);
                    }
                }
            }

            /**
             * 内容曝光
             */
            @Override
            public void onContentImpression(String impressionContentNums) {
            }

            /**
             * 内容点击
             */
            @Override
            public void onContentClick() {
            }

            /**
             * 广告点击
             */
            @Override
            public void onAdClick() {
            }
        });
        // Data is requested before the view is attached, and the container is cleared so it holds
        // only this one content-unit view.
        cpuAdView.requestData();
        container.removeAllViews();
        container.addView(cpuAdView);
    }

    /**
     * Returns the live shared map, not a copy, so changes made by the caller affect which pending
     * dialog callbacks fire.
     */
    public static Map getDialogCallbacks() {
        return dialogCallbacks;
    }

    /**
     * Returns the live provider cache; entries removed here are no longer destroyed by the
     * lifecycle cleanup.
     */
    public static Map getPopWindowLoaders() {
        return popWindowLoaders;
    }

    /**
     * Returns the live set-like map that stops a second destroy observer from being added for the
     * same activity class.
     */
    public static Map getLifecycleActivities() {
        return lifecycleActivities;
    }

    /**
     * Used as the log tag inside anonymous listeners.
     */
    public static String getTag() {
        return TAG;
    }
}
