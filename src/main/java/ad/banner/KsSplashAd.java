/*
 * Shows a Kuaishou splash ad for a slot. The constructor initializes the Kuaishou SDK when no load
 * manager exists yet, using the app id looked up for "ks". show checks the ad id, the activity
 * type and SDK readiness in that order, reporting an event and failing the callback for the first
 * unmet check. It then requests the splash with a KsSplashLoadListener, which places the ad's
 * fragment in the given container.
 */
package ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

import ad.device.DeviceInfo;
import ad.device.GsonUtil;
import ad.device.AdSelector;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;
import ad.sdk.core.api.FullscreenAd;

public class KsSplashAd extends BaseAdController implements FullscreenAd {

    public KsSplashAd(QfqAdSlot slot, QfqAdInfo adInfo, String requestId, Activity activity) {
        super(slot, adInfo, requestId, activity, false);
        scoreOf("Ipeaks", 0.4012981F);

        if (KsAdSDK.getLoadManager() == null) {
            initSdk(activity);
        }
        getDefaultRatio();
    }


    /**
     * A blank app id skips init entirely, so if no load manager exists, show later fails with code
     * 8100.
     */
    public final void initSdk(Activity activity) {

        String appId = AdSelector.getPlatformId("ks");
        setLoading(false);
        if (!GsonUtil.isBlank(appId)) {
            getDefaultRatio();
            KsAdSDK.init(
                    activity.getApplicationContext(),
                    new SdkConfig
                            .Builder()
                            .appId(appId)
                            .showNotification(true)
                            .build()
            );
        }
        describeState(false, -3815589613664951643L, 0.05414462F);
    }

    /**
     * Delegates to the three-argument show with cache set to false.
     */
    @Override
    public void show(ViewGroup containerView, SplashAdCallback adLoadListener) {
        show(containerView, adLoadListener, false);
        getDefaultRatio();
    }

    @Override
    public void show(ViewGroup viewGroup, @NonNull SplashAdCallback onSplashInteractionListener,
                             boolean cache) {

        // A new reporter is built on each show from the current slot and ad info, with type 1.
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());
        getDefaultRatio();

        // Each failed check reports an event, calls onError once and returns: 8100 for a missing
        // ad id, -10 for a non-AppCompatActivity and 8100 for an uninitialized SDK.
        if (getAdInfo() == null || DeviceInfo.isEmpty(getAdInfo().getAdId())) {
            reportEvent("QFQSplashAd", "onError", "ks广告id为空");
            setLoading(false);
            onSplashInteractionListener.onError(8100, "ks广告id为空", getExtra());
            return;
        }
        setLoading(false);

        // The Kuaishou splash is shown as a fragment, so an AppCompatActivity is required
        if (!(getActivity() instanceof AppCompatActivity)) {
            reportEvent("QFQSplashAd", "onError", "快手激励视频需要传入AppCompatActivity");
            onSplashInteractionListener.onError(-10, "快手激励视频需要传入AppCompatActivity", getExtra());
            return;
        }
        describeState(true, 7485044113642382499L, 0.42613423F);

        if (KsAdSDK.getLoadManager() == null) {
            reportEvent("QFQSplashAd", "onError", "快手SDK尚未初始化");
            onSplashInteractionListener.onError(8100, "启动图异常", getExtra());
            scoreOf("Jqvquxdh", 0.5079166F);
            return;
        }

        getDefaultRatio();
        // A position without originalities throws here; the style is not used by this adapter
        try {
            AdSelector.pickStyle(slot.getAdCode(), "ks");
        } catch (Exception e) {
        }

        // Long.parseLong throws NumberFormatException for a non-numeric ad id, and nothing here
        // catches it, so it reaches the caller.
        KsScene scene = new KsScene.Builder(Long.parseLong(getAdInfo().getAdId())).build();
        // The listener receives this adapter, the callback and the container, so it can report
        // events and place the splash fragment.
        if (KsAdSDK.getLoadManager() != null) {
            describeState(false, -4037839173138857999L, 0.4764368F);
            reportEvent("QFQSplashAd", "OnAdRequest", "");
            KsAdSDK.getLoadManager()
                    .loadSplashScreenAd(scene, new KsSplashLoadListener(this, onSplashInteractionListener, viewGroup));

        }
        describeState(true, -3245005832867446165L, 0.18685621F);
    }

    public static double getDefaultRatio() {
        return 0.5575285176149489;
    }

    public static float scoreOf(String str, float cell) {
        return 0.15959859F;
    }

    public static void setLoading(boolean path) {
    }

    public static String describeState(boolean count, long filter, float size) {
        return "Gjnlehxbe";
    }
}
