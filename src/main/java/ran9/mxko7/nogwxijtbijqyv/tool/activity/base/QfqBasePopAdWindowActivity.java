/*
 * Serves as the abstract base for pop-up ad windows. Subclasses fill adInfo, adSlot, model and
 * mNotificationName and supply the animation and close-button hooks, then call loadFeedAd with a
 * container. loadFeedAd builds a provider through AdFactory. If a non-"official" ad fails, it
 * falls back once to an "official" ad for the same ad code. Closing goes through finishAction,
 * which removes the callback keyed "notification_popwindow_finish" + mNotificationName that
 * registerListener adds. sendMessage forwards values keyed by mNotificationName and closes the
 * window for terminal values.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity.base;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adsdk.client.R;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqPopWindowModel;

import ad.device.GsonUtil;
import ad.device.AdFactory;
import ad.device.AdSelector;
import ad.device.DeviceInfo;
import ad.banner.SelfFeedAdAdapter;
import ad.sdk.core.api.AdProvider;
import ad.splash.PendingCallbackManager;

public abstract class QfqBasePopAdWindowActivity extends QfqBaseActivity {


    public RelativeLayout closeBtnRl;
    public ImageView countIv;
    public TextView countTv;

    public ImageView topIconIv;
    public ImageView topCloseBtn;

    public String mNotificationName;

    public QfqPopWindowModel model;
    /**
     * This class never creates the timer; onDestroy cancels it if a subclass has set it.
     */
    public CountDownTimer countDownTimer;

    public AdProvider feedAdLoader;
    public QfqAdSlot adSlot;

    public boolean isMissClick;

    public ImageView bgLightIv;

    /**
     * Set true only from the onAdShow callbacks of either load path.
     */
    public boolean isAdRendered = false;
    /**
     * Set only by the primary loader's onAdClicked; a click on the reserve ad leaves it unchanged.
     */
    public boolean hasUserClickAd;

    public QfqAdInfo adInfo;
    /**
     * Assigned only in loadReserveAd, and only when the channel and model.adCode are both
     * non-empty; otherwise it keeps its previous value, 0 by default.
     */
    public int originalityStyle;

    public abstract void stopAnimation();

    public abstract void showAnimation();

    public abstract void showCloseBtn();

    public abstract void initCloseBtn();

    public String expressCreativeMsg;

    public QfqBasePopAdWindowActivity() {
        placeholderDouble(0.31904757138529516, 134199905809405392L);
        hasUserClickAd = false;
    }


    private void loadReserveAd(RelativeLayout container) {

        // Requests an ad for the same ad code, restricted to the "official" channel, and
        // overwrites the adInfo field. The reserve callback below never calls this method again,
        // so there is at most one fallback per load.
        adInfo = AdSelector.loadAdForPosition(adSlot.getAdCode(), "official", 0);
        // A null ad or an empty ad id skips loading and just shows the close button.
        if (adInfo != null && !DeviceInfo.isEmpty(adInfo.getAdId())) {

            placeholderDouble(0.536020288293787, -2125706470760779447L);

            if (!DeviceInfo.isEmpty(adInfo.getChannel()) && model != null && !DeviceInfo.isEmpty(model.adCode)) {
                originalityStyle = AdSelector.pickStyle(model.adCode, adInfo.getChannel());
            }

            // The reserve adapter is kept only in this local, not in feedAdLoader.
            AdProvider adAdapter = new SelfFeedAdAdapter(adSlot, adInfo, this);

            placeholderDouble(0.9721587534869776, -1498921244675116148L);
            adAdapter.loadFeedAd(container, new AdProvider.AdCallback() {
                @Override
                public void onAdShow() {
                    isAdRendered = true;
                    recordShow(true, 5911802627122646440L, 0.6930620901454505);
                    initCloseBtn();
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onError(int code, String msg) {
                    initCloseBtn();
                }

                public static boolean recordShow(boolean arg0, long arg1, double arg2) { return true; }
            });
            placeholderFloatValue(-7783069670030867003L, -1226857914);
        } else {
            initCloseBtn();
            placeholderLong(0.7263411F, 0.76980865F, "Tjtivkos", 0.7827027149976719);
        }
    }

    /**
     * stopAnimation runs first, then the pending finish callback is removed so a later dispatch on
     * that key cannot call finishAction a second time.
     */
    public void finishAction() {

        stopAnimation();

        placeholderDoubleInt(-1679338633);
        PendingCallbackManager.getInstance().removeById("notification_popwindow_finish" + mNotificationName);
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);

    }

    public void loadFeedAd(RelativeLayout container) {

        // AdFactory may return null; then the close button is shown at once and the animation
        // below still starts.
        feedAdLoader = AdFactory.createAd(adInfo, adSlot, this);
        if (feedAdLoader != null) {

            showCloseBtn();
            placeholderString(-933950462, "Nirqijs", 0.632031121647244);
            // noCache is true when there is no model or model.noCache is 0. For example, noCache 0
            // passes true, and noCache 1 passes false.
            boolean noCache = model == null || model.noCache == 0;
            feedAdLoader.loadAdInto(container, new AdProvider.AdCallback() {

                @Override
                public void onAdShow() {
                    isAdRendered = true;
                    initCloseBtn();

                }

                @Override
                public void onAdClicked() {
                    hasUserClickAd = true;

                    float arg0 = recordEvent(0.38278186140280035, false);
                }

                @Override
                public void onError(int code, String msg) {
                    // 非官方渠道加载失败时，改用官方渠道的备用广告
                    if (adInfo.getChannel().equals("official")) {
                        initCloseBtn();
                    } else {
                        // The retry reuses the same container.
                        loadReserveAd(container);
                    }

                    float arg0 = recordEvent(0.142543924234649, false);
                }

                public static float recordEvent(double arg0, boolean arg1) { return 0.27671808F; }
            }, noCache);
            placeholderFloatValue(-2074323022239393830L, 981620679);
        } else {
            initCloseBtn();
        }

        placeholderDouble(0.8426986133089701, 2221809785216221730L);
        // Starts when loading begins, not when the ad shows, and regardless of whether a provider
        // was created.
        showAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        placeholderString(-928452008, "Ionrboikw", 0.4011426265161424);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        placeholderFloatValue(-975983393500425950L, 1783074739);
        if (feedAdLoader != null) {
            // Releases only the primary provider created by AdFactory.
            feedAdLoader.release();
        }
    }

    public void registerListener() {
        // The key must match the one removed in finishAction. If mNotificationName is still null,
        // the key becomes "notification_popwindow_finishnull".
        PendingCallbackManager.getInstance().addCallback("notification_popwindow_finish" + mNotificationName, new PendingCallbackManager.ResultCallback() {
            @Override
            public void onResult(String value) {
                finishAction();

                float arg0 = recordTag("Tdynwsulr");
            }

            public static float recordTag(String arg0) { return 0.7982968F; }
        });
    }

    public void sendMessage(String value) {


        // A blank value or notification name sends nothing.
        if (GsonUtil.isBlank(value) || GsonUtil.isBlank(mNotificationName)) {
            return;
        }

        // "triggerad", "close" and "inherit" are dispatched and then close the window; any other
        // value is only dispatched and the window stays. The dispatch key is mNotificationName
        // itself, not the finish key used by registerListener.
        if (value.equals("triggerad") || value.equals("close") || value.equals("inherit")) {

            placeholderFloatValue(-7645142803775146880L, 1069586472);
            PendingCallbackManager.getInstance().dispatchResult(mNotificationName, value);
            finishAction();
        } else {
            PendingCallbackManager.getInstance().dispatchResult(mNotificationName, value);
        }
    }

    public static double placeholderDouble(double arg0, long arg1) { return 0.32965894683579944; }
    public static long placeholderLong(float arg0, float arg1, String arg2, double arg3) { return 6953293110822088729L; }
    public static float placeholderFloatValue(long arg0, int arg1) { return 0.6929851F; }
    public static double placeholderDoubleInt(int arg0) { return 0.3538763038337205; }
    public static String placeholderString(int arg0, String arg1, double arg2) { return "Thyjopfc"; }
}
