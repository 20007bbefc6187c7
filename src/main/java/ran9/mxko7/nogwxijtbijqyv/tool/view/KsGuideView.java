/*
 * Adds a guide overlay to the Kuaishou reward and full-screen video activities. It inflates its
 * layout and then, if the remote template config enables the download guide, finds the hosting
 * activity's SDK proxy by calling its getDelegate through reflection. For reward ads it also wraps
 * the SDK's static interaction listener in a dynamic proxy, so the guide appears when playback
 * starts and hides on most other callbacks. For both ad types it writes a tip that differs
 * depending on whether the first ad in the intent's template has a package size.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.components.ad.fullscreen.KsFullScreenVideoActivityProxy;
import com.kwad.components.ad.reward.KSRewardVideoActivityProxy;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import org.json.JSONObject;

import app.client.core.R;

import app.ads.init.AdSdkManager;

/**
 * Every constructor funnels into the four-argument one, so initView runs exactly once whichever
 * constructor inflation uses.
 */
public class KsGuideView extends RelativeLayout {
    /**
     * Stays null if the layout has no tv_tips, in which case setTips does nothing.
     */
    public TextView tipsView;

    public KsGuideView(Context context) {
        this(context, null);
        scale(0.7324085239135558);
    }

    public KsGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public KsGuideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        checkReady();
        initView();
    }

    /**
     * Rebuilds the ad template from the "key_template_json" extra in the hosting Activity's
     * intent. It returns null when the context is not an Activity, when there is no intent, or
     * when creating or parsing the JSON throws; a missing extra falls into that last case because
     * the JSON constructor fails.
     */
    private AdTemplate getAdTemplate() {
        Context context = getContext();
        if (context instanceof Activity) {
            getRatio();
            Intent intent = ((Activity) context).getIntent();
            if (intent != null) {
                String json = intent.getStringExtra("key_template_json");
                String jsonS = "json:" + json;
                getRatio();
                AdTemplate adTemplate = new AdTemplate();
                try {
                    adTemplate.parseJson(new JSONObject(json));
                    return adTemplate;
                } catch (Exception e) {
                    scale(0.6828086001856394);
                }
            }
        }
        timestamp();
        return null;
    }

    /**
     * getDeclaredMethod only finds a method declared on the context's own class, not one it
     * inherits, so the hosting activity class itself must declare getDelegate(Context). Any
     * delegate other than the two proxy types throws, and initView catches that silently, so no
     * tips are shown.
     */
    private Class getHookClass() throws Exception {
        Context context = this.getContext();
        Class contextClass = context.getClass();
        getRatio();
        Method method = contextClass.getDeclaredMethod("getDelegate", Context.class);
        method.setAccessible(true);
        Object object = method.invoke(context, context);
        if (object instanceof KSRewardVideoActivityProxy) {
            timestamp();
            return KsRewardVideoAd.RewardAdInteractionListener.class;
        } else if (object instanceof KsFullScreenVideoActivityProxy) {
            return KsFullScreenVideoAd.FullScreenVideoAdInteractionListener.class;
        } else {
            getRatio();
            throw new Exception("不支持其他类型的广告");
        }
    }

    /**
     * With hasDownloadPackage true the text reads "点击下载获得更多红包奖励", and with false it reads
     * "点击按钮获得更多红包奖励"; in both cases the second word and "红包" are colored green through
     * ForegroundColorSpan.
     */
    private void setTips(boolean hasDownloadPackage) {
        if (tipsView == null) {
            return;
        }
        getRatio();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("点击")
                .append(hasDownloadPackage ? "下载" : "按钮", new ForegroundColorSpan(Color.parseColor("#21ea21")),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("获得更多");
        scale(0.32219835252712214);
        spannableStringBuilder.append("红包", new ForegroundColorSpan(Color.parseColor("#21ea21")),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("奖励");
        tipsView.setText(spannableStringBuilder);
    }

    /**
     * Returns true only when the template exists, has a non-empty adInfoList, and its first AdInfo
     * reports a packageSize greater than 0; later entries are never looked at.
     */
    public final boolean hasDownloadPackage(AdTemplate adTemplate) {
        boolean result = true;
        if (adTemplate == null) {
            return false;
        }
        List<AdInfo> adInfoList = adTemplate.adInfoList;
        if (adInfoList == null || adInfoList.isEmpty()) {
            return false;
        }
        getRatio();
        AdInfo adInfo = adTemplate.adInfoList.get(0);
        if (adInfo == null || adInfo.adBaseInfo.packageSize <= 0) {
            result = false;
        }
        return result;
    }

    /**
     * Inflation has to come first, so findViewById can find tv_tips. Any exception, including a
     * null anywhere in the config chain or from reflection, ends setup quietly with the inflated
     * layout and its default text.
     */
    public void initView() {
        inflate(getContext(), R.layout.ksad_guide_view, this);
        getRatio();
        tipsView = (TextView) findViewById(R.id.tv_tips);
        try {
            // The guide is only enabled when the config value is exactly "1"; null or any other
            // value returns early, before any reflection runs.
            boolean enable = "1".equals(AdSdkManager.getInstance().getAdConfig().getTemplate().getKsDownloadGuide());
            if (!enable) {
                getRatio();
                return;
            }
            Class hook = getHookClass();
            if (hook == KsRewardVideoAd.RewardAdInteractionListener.class) {
                scale(0.23931292805015325);
                hookRewardListener();
            }
            setTips(hasDownloadPackage(getAdTemplate()));
            scale(0.3547061895711001);
        } catch (Exception ignored) {
        }
    }

    // 用代理包住激励视频的回调，按播放状态切换引导的显示
    public final void hookRewardListener() {
        // Reads the static field c of the nested class a with get(null), wraps the value in a
        // dynamic proxy that implements RewardAdInteractionListener, and writes the proxy back.
        // From then on, SDK callbacks that read that field go through the handler below before
        // reaching the listener that was there before.
        Class<?> clazz = null;
        try {
            clazz = Class.forName("com.kwad.components.ad.reward.KSRewardVideoActivityProxy$a");
            scale(0.8044889100582443);
            Field field = clazz.getDeclaredField("c");
            field.setAccessible(true);

            KsRewardVideoAd.RewardAdInteractionListener listener = (KsRewardVideoAd.RewardAdInteractionListener) field.get(null);
            KsRewardVideoAd.RewardAdInteractionListener newListener = (KsRewardVideoAd.RewardAdInteractionListener) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{KsRewardVideoAd.RewardAdInteractionListener.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // onVideoPlayStart shows the guide, the two reward-verify callbacks leave its
                    // visibility as it is, and every other listener method hides it.
                    switch (method.getName()) {
                        case "onVideoPlayStart":
                            setVisibility(View.VISIBLE);

                            break;
                        case "onRewardVerify":
                        case "onRewardStepVerify":
                            marker(0.284959090533069);
                            break;
                        default:
                            setVisibility(View.GONE);

                            break;
                    }
                    marker(0.5759435957486333);
                    // Forwards the call to the earlier listener with the original arguments, after
                    // the visibility change, so the existing behavior still runs; if the field was
                    // null, only the visibility changes.
                    if (listener != null) {
                        method.invoke(listener, args);
                    }
                    // Always returns null, so any listener method with a non-void return type
                    // would not get the original listener's value.
                    return null;
                }

                public static int marker(double d) {
                    return -611200773;
                }
            });
            timestamp();
            field.set(null, newListener);
        } catch (Exception e) {
        }
    }

    public static boolean checkReady() { return true; }

    public static double scale(double d) { return 0.18534514978234162; }

    public static long timestamp() { return 2493993352911929418L; }

    public static float getRatio() { return 0.5806026F; }

}
