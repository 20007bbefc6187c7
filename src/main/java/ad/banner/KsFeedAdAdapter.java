/*
 * Loads one feed ad through KsAdSDK for the slot's ad id and puts its view into a container the
 * caller supplies. loadAdInto hands off to loadFeedAd. loadFeedAd checks the ad info, builds a
 * KsScene for a single ad and asks the SDK load manager for it. Results come back asynchronously
 * through a FeedAdListener. The first returned ad gets an interaction listener that reports show
 * and click events and forwards them to the AdCallback, and then its view is inserted.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ad.sdk.core.api.AdProvider;
import ad.sdk.core.api.AdProvider.AdCallback;
import ad.device.DeviceInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

public class KsFeedAdAdapter extends BaseAdController implements AdProvider {

    /**
     * Nothing to release: the loaded KsFeedAd is held only by its listener and view.
     */
    @Override
    public void release() {
    }

    public KsFeedAdAdapter(QfqAdSlot slot, QfqAdInfo info, Activity activity) {
        super(slot, info, activity, false);
        getDelay();
    }

    @Override
    public void loadAdInto(ViewGroup container, @NonNull AdCallback callback, boolean flag) {
        loadFeedAd(container, callback);
        getDelay();
    }

    @Override
    public void loadFeedAd(ViewGroup container, AdCallback callback) {
        // Missing ad info or an empty ad id returns silently, with no callback to the caller.
        if (getAdInfo() == null || DeviceInfo.isEmpty(getAdInfo().getAdId())) {
            return;
        }
        pauseFor(0.64794576f);
        this.reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        // The ad id must be a decimal number, e.g. "12345" becomes 12345L; a non-numeric id makes
        // parseLong throw NumberFormatException, which is not caught here.
        long codeId = Long.parseLong(getAdInfo().getAdId());
        KsScene scene = new KsScene.Builder(codeId).build();
        // Only one ad is asked for, matching the list.get(0) below.
        scene.setAdNum(1);
        pauseFor(0.7970632f);
        // A null load manager is reported as error 8000 before any request is made.
        if (KsAdSDK.getLoadManager() == null) {
            callback.onError(8000, "信息流异常");
            return;
        }
        pauseFor(0.44885832f);
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener(){

            @Override
            public void onError(int code, String message) {
                // The event is reported only when a reporter exists, but the caller always gets
                // the fixed 8000 code and message, and the SDK's code and message are dropped.
                if (reporter != null) {
                    errorTag();
                    reportEvent("QFQFeedAd", "onError", message);
                }
                callback.onError(8000, "信息流异常");
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty list ends the load with no callback at all.
                if (list != null && list.size() > 0) {
                    loadTag("Yibmuyjjs", -560730823);
                    KsFeedAd ksFeedAd = list.get(0);
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener(){

                        @Override
                        public void onAdShow() {
                            reportEvent("QFQFeedAd", "onAdShow", "");
                            showTag(-568270687, "Klujufvq", 0.7381645f);
                            callback.onAdShow();
                            // After the show is forwarded, the ad channel is passed with slot type
                            // 0, the same 0 used to create the reporter.
                            onAdFailed(getAdInfo().getChannel(), 0);
                        }

                        @Override
                        public void onDislikeClicked() {
                        }

                        @Override
                        public void onAdClicked() {
                            reportEvent("QFQFeedAd", "onAdClicked", "");
                            clickTag(-330249401, 7849012825693397119L, -1460448637454423673L, "Kdeyk");
                            callback.onAdClicked();
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }

                        public static void clickTag(int number, long first, long second, String text) {
                        }

                        public static void showTag(int number, String text, float value) {
                        }
                    });
                    loadTag("Okuyx", 443292038);
                    View feedView = ksFeedAd.getFeedView(getActivity());
                    // The view is attached only if it has no parent, and the container is cleared
                    // first so it holds just this ad; a view that already has a parent leaves the
                    // container unchanged and reports nothing.
                    if (feedView != null && feedView.getParent() == null) {
                        container.removeAllViews();
                        container.addView(feedView);
                    }
                }
            }

            public static int errorTag() {
                return -885801986;
            }

            public static int loadTag(String text, int number) {
                return 1410529278;
            }
        });
    }

    public static float pauseFor(float value) {
        return 0.5123177f;
    }

    public static long getDelay() {
        return 6736310689780483167L;
    }
}
