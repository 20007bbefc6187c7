/*
 * Loads one feed ad per request through the ad SDK's TTAdNative and places it into a
 * caller-supplied container, reporting each step through reportEvent and an AdCallback. loadFeedAd
 * creates the shared adNative on first use, then branches on the ad info's render type.
 * Self-rendered ads go through requestFeedAd, which inflates a layout matching the ad's image mode
 * and wires clicks and impressions through registerInteraction. Template ads go through
 * loadExpressAd, which renders an SDK view and adds it once rendering succeeds. Both paths build
 * their request with buildAdSlot, and the latest ads are kept in fields so release can destroy the
 * express one.
 */
package ad.banner;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import app.host.library.R;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.pop.QfqPopSpeModel;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;
import ad.sdk.core.api.AdProvider;
import ad.device.DensityUtil;
import app.user.center.ImageLoadUtil;
import app.ads.init.AdSdkManager;
import ad.splash.MainThreadDelayer;

public class NativeFeedAd2 extends BaseAdController implements AdProvider {

    /**
     * Last template ad returned by loadExpressAd; kept so release can destroy it.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Last self-rendered ad returned by requestFeedAd; release does not touch it.
     */
    public TTFeedAd feedAd;

    /**
     * Created on the first loadFeedAd call and reused by later loads; requestFeedAd and
     * loadExpressAd dereference it, so they must only run after loadFeedAd has set it.
     */
    public TTAdNative adNative;
    /**
     * Used only in onRenderSuccess to postpone showing the rendered express view when the
     * container carries a QfqPopSpeModel tag.
     */
    public MainThreadDelayer requestHelper;

    public NativeFeedAd2(QfqAdSlot sdkAdSlotItem, QfqAdInfo qfqAdInfo, Activity activity) {
        super(sdkAdSlotItem, qfqAdInfo, activity, false);
        requestHelper = new MainThreadDelayer();
    }


    /**
     * Delegates straight to loadFeedAd with the same container and callback.
     */
    @Override
    public void loadAdInto(final ViewGroup viewContainer, @NonNull final AdProvider.AdCallback callback, boolean isSupportDislike) {
        this.loadFeedAd(viewContainer, callback);
    }

    /**
     * Destroys only the template ad; with no express ad loaded yet, this does nothing.
     */
    @Override
    public void release() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * Builds an SDK request for exactly one ad with the given code id, a 640x320 accepted image
     * size and deep links enabled. The download type is 0 only when the configured pop-confirm
     * value is 0; any other value, for example 2, gives 1.
     */
    public final AdSlot buildAdSlot(QfqAdSlot sdkAdSlotItem, String adId) {
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder();
        // download type: 0 without confirmation popup, 1 with popup
        adSlotBuilder.setCodeId(adId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setSupportDeepLink(true);
        // Only template ads get an express size: the slot width is converted from pixels to dp and
        // the height is 0. For self-rendered ads the SDK gets only the image size above.
        if (getAdInfo().getRenderType() == 1) { //模板
            adSlotBuilder.setExpressViewAcceptedSize(DensityUtil.pxToDp(getActivity(), sdkAdSlotItem.getAdWidth()), 0);
        }

        return adSlotBuilder.build();
    }

    @Override
    public void loadFeedAd(final ViewGroup viewContainer, @NonNull final AdCallback callback) {
        // Without an ad manager no native loader can be made, so the caller gets error 2000 at
        // once and nothing is requested.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            callback.onError(2000, "广告平台出错");
            return;
        }
        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }
        // A fresh reporter is created for every load, so events from this request are tied to the
        // current slot and ad info.
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        // Render type 0 goes to the self-rendered path and 1 to the template path; any other value
        // starts no request and calls no callback.
        if (getAdInfo().getRenderType() == 0) { //自渲染
            requestFeedAd(viewContainer, callback);
        } else if (getAdInfo().getRenderType() == 1) { //模板
            loadExpressAd(viewContainer, callback);
        }
    }

    public final void requestFeedAd(final ViewGroup viewContainer, final AdCallback callback) {
        // The SDK error code and message are forwarded to the callback unchanged, unlike the
        // template path, which always reports 2000.
        adNative.loadFeedAd(buildAdSlot(slot, getAdInfo().getAdId()), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                reportEvent("QFQFeedAd", "onError", message);
                callback.onError(code, message);

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // Only the first ad in the list is used, matching the ad count of 1 set in
                // buildAdSlot.
                if (list != null && list.size() > 0) {
                    feedAd = list.get(0);
                    int mode = feedAd.getImageMode();
                    // image modes: 2 small, 3 large, 4 group, 5 video
                    //大图
                    if (mode == 2 || mode == 3) {
                        // Modes 2 and 3 share the large-picture layout, so both show a single
                        // image scaled to the slot width.
                        View adContainer = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_pic, null);
                        TextView adTitleTv = adContainer.findViewById(R.id.tv_listitem_ad_title);
                        TextView adDescTv = adContainer.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView adImageView = adContainer.findViewById(R.id.iv_listitem_image);
                        ImageView adIconView = adContainer.findViewById(R.id.adDefaultIcon);

                        // Sizing happens before the view is attached; fitHeightToAdWidth relies on
                        // the inflated child already having layout params from the layout.
                        fitHeightToAdWidth(adImageView);
                        viewContainer.addView(adContainer);

                        adTitleTv.setText(feedAd.getTitle());
                        adDescTv.setText(feedAd.getDescription());
                        adIconView.setImageBitmap(feedAd.getAdLogo());

                        // Only the first image is loaded, and only when it exists and the SDK
                        // marks it valid; otherwise the image view stays empty.
                        if (null != feedAd.getImageList() && !feedAd.getImageList().isEmpty()) {
                            TTImage image = feedAd.getImageList().get(0);
                            if (image != null && image.isValid()) {
                                ImageLoadUtil.loadImage(getActivity(), image.getImageUrl(), adImageView);
                            }
                        }
                        // The whole inflated root is registered as the click area, so a tap
                        // anywhere on the item counts as an ad click.
                        registerInteraction(adContainer, feedAd, callback);
                    } else if (mode == 4) {//多图
                        View adContainer = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_group_pic, null);
                        viewContainer.addView(adContainer);
                        TextView adTitleTv = adContainer.findViewById(R.id.tv_listitem_ad_title);
                        TextView adDescTv = adContainer.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView adImage1Tv = adContainer.findViewById(R.id.iv_listitem_image1);
                        ImageView adImage2Tv = adContainer.findViewById(R.id.iv_listitem_image2);
                        ImageView adImage3Tv = adContainer.findViewById(R.id.iv_listitem_image3);
                        ImageView adIconView = adContainer.findViewById(R.id.adDefaultIcon);

                        LinearLayout layoutImageGroup = adContainer.findViewById(R.id.layout_image_group);

                        adTitleTv.setText(feedAd.getTitle());
                        adDescTv.setText(feedAd.getDescription());
                        adIconView.setImageBitmap(feedAd.getAdLogo());

                        // Fewer than three images leaves all three image views empty, though
                        // title, description and logo are still shown.
                        if (null != feedAd.getImageList() && feedAd.getImageList().size() >= 3) {
                            // 加载三张组图
                            List<TTImage> images = feedAd.getImageList();
                            TTImage image1 = images.get(0);
                            TTImage image2 = images.get(1);
                            TTImage image3 = images.get(2);
                            if (null != image1 && image1.isValid()) {
                                ImageLoadUtil.loadImage(getActivity(), image1.getImageUrl(), adImage1Tv);
                            }
                            if (null != image2 && image2.isValid()) {
                                ImageLoadUtil.loadImage(getActivity(), image2.getImageUrl(), adImage2Tv);
                            }
                            if (null != image3 && image3.isValid()) {
                                ImageLoadUtil.loadImage(getActivity(), image3.getImageUrl(), adImage3Tv);
                            }
                        }

                        // The whole three-image row is given the slot width and a height of width
                        // / 1.78.
                        fitHeightToAdWidth(layoutImageGroup);

                        registerInteraction(adContainer, feedAd, callback);
                    } else if (mode == 5){//视频
                        View adContainer = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_video, null);
                        TextView adTitleTv = adContainer.findViewById(R.id.tv_listitem_ad_title);
                        TextView adDescTv = adContainer.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView adIconView = adContainer.findViewById(R.id.adDefaultIcon);
                        FrameLayout adVideoView = adContainer.findViewById(R.id.iv_listitem_video);

                        fitHeightToAdWidth(adVideoView);
                        viewContainer.addView(adContainer);

                        adTitleTv.setText(feedAd.getTitle());
                        adDescTv.setText(feedAd.getDescription());
                        adIconView.setImageBitmap(feedAd.getAdLogo());

                        // Video events only feed reportEvent; none reach the callback, so a video
                        // error after a successful fill does not report a failure to the caller.
                        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {

                            @Override
                            public void onVideoLoad(TTFeedAd ad) {
                                reportEvent("QFQFeedAd", "onVideoLoad", "");
                            }

                            @Override
                            public void onVideoError(int errorCode, int extraCode) {
                                reportEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                reportEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                reportEvent("QFQFeedAd", "onVideoAdPaused", "");
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                reportEvent("QFQFeedAd", "onVideoAdContinuePlay", "");
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {

                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ad) {
                                reportEvent("QFQFeedAd", "onVideoAdComplete", "");
                            }
                        });

                        if (adContainer != null) {
                            final View videoView = feedAd.getAdView();
                            if (videoView != null) {
                                // Android refuses to add a view that already has a parent, so the
                                // SDK video view is placed into the frame only if it is still
                                // detached; old children are cleared first.
                                if (videoView.getParent() == null) {
                                    adVideoView.removeAllViews();
                                    adVideoView.addView(videoView);
                                }
                            }
                        }
                        registerInteraction(adContainer, feedAd, callback);
                    } else {
                        // An image mode other than 2, 3, 4 or 5 cannot be laid out, so it is
                        // reported and the caller gets error 2000.
                        reportEvent("QFQFeedAd", "onError", "解析错误");
                        callback.onError(2000, "信息流异常");
                    }

                } else {
                    // An empty or null list is only reported here; the callback is not called on
                    // this branch.
                    reportEvent("QFQFeedAd", "onError", "解析错误");
                }
            }
        });

    }

    public final void loadExpressAd(final ViewGroup viewContainer, final AdCallback callback) {
        // SDK load errors are reported with the SDK's message, but the caller always receives code
        // 2000.
        adNative.loadNativeExpressAd(buildAdSlot(slot, getAdInfo().getAdId()), new TTAdNative.NativeExpressAdListener() {
            @Override

            public void onError(int code, String err) {
                reportEvent("QFQFeedAd", "onError", err);
                callback.onError(2000, "信息流异常");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty or null result is treated like a load error, so the callback gets 2000.
                if (list == null || list.size() <= 0) {
                    reportEvent("QFQFeedAd", "onError", "信息流异常");
                    callback.onError(2000, "信息流异常");
                    return;
                }
                expressAd = list.get(0);
                // The container's context is cast to Activity, so the container must live in an
                // Activity context or this throws ClassCastException.
                expressAd.setDislikeCallback((Activity) viewContainer.getContext(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        // Choosing any dislike reason clears the whole container, removing the
                        // rendered ad.
                        viewContainer.removeAllViews();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        reportEvent("QFQFeedAd", "onAdClicked", "");
                        callback.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int i) {

                    }

                    @Override
                    public void onRenderSuccess(final View view, float v, float v1) {
                        // The container's tag must be a QfqPopSpeModel or null, otherwise the cast
                        // throws. A non-null tag postpones showing the ad by delay multiplied by
                        // 1000; for example delay 3 passes 3000 to postDelayed.
                        QfqPopSpeModel popSpeModel = (QfqPopSpeModel) viewContainer.getTag();
                        if (popSpeModel != null) {
                            requestHelper.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The view work is pushed onto the UI thread, since the
                                    // delayed runnable's thread is not guaranteed to be it.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Clearing first makes the rendered view the
                                            // container's only child, so repeated loads do not
                                            // stack ads.
                                            viewContainer.removeAllViews();
                                            viewContainer.addView(view);
                                            reportEvent("QFQFeedAd", "onAdShow", "");
                                            callback.onAdShow();
                                            onAdFailed(getAdInfo().getChannel(), 0);
                                        }
                                    });
                                }
                            }, popSpeModel.delay * 1000);
                        } else {
                            viewContainer.removeAllViews();
                            viewContainer.addView(view);
                            reportEvent("QFQFeedAd", "onAdShow", "");
                            callback.onAdShow();
                            onAdFailed(getAdInfo().getChannel(), 0);
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        reportEvent("QFQFeedAd", "onRenderFail", "填充成功，展示失败");
                        callback.onError(2000, "信息流异常");
                    }
                });
                // interaction type 4: app download
                if (expressAd.getInteractionType() == 4) {
                    // Download progress callbacks are ignored; only failure, completion and
                    // install are reported, with the file and app names joined by a comma.
                    expressAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            reportEvent("QFQFeedAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            reportEvent("QFQFeedAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            reportEvent("QFQFeedAd", "onInstalled", String.format("%s,%s", fileName, appName));
                        }
                    });
                }
                // render is called only after the dislike, interaction and download listeners are
                // attached, so their callbacks are in place before any render result arrives.
                expressAd.render();
            }
        });

    }

    /**
     * The container is cast to ViewGroup, so callers must pass a ViewGroup; the inflated layout
     * roots passed here are used as the click area.
     */
    public final void registerInteraction(View clickContainer, TTNativeAd ad, final AdCallback callback) {

        List<View> clickableViews = new ArrayList<>();
        // One list serves as both the clickable and the creative views, so a tap on the container
        // counts for both.
        clickableViews.add(clickContainer);

        ad.registerViewForInteraction((ViewGroup) clickContainer, clickableViews, clickableViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                // A click is reported and forwarded only when the SDK supplies the ad object.
                if (ttNativeAd != null) {
                    reportEvent("QFQFeedAd", "onAdClicked", "");
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                // Creative clicks are only reported; the callback's onAdClicked is not called for
                // them.
                reportEvent("QFQFeedAd", "onAdCreativeClick", "");
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                // Impressions come from the SDK's own visibility tracking, so onAdShow fires only
                // after the registered view is shown, not when the layout is built.
                reportEvent("QFQFeedAd", "onAdShow", "");
                callback.onAdShow();
                onAdFailed(getAdInfo().getChannel(), 0);
            }
        });

        // interaction type 4: app download
        if (ad.getInteractionType() == 4) {
            // Download-type ads get the host Activity, which the SDK uses when it starts the app
            // download.
            ad.setActivityForDownloadApp(getActivity());
        }
    }

    /**
     * Sets the view's width to the slot width in pixels and its height to width / 1.78, truncated.
     * For example, a width of 720 gives 720 / 1.78 = 404.49, so the height becomes 404. The view
     * must already have layout params, or this throws a NullPointerException.
     */
    public final void fitHeightToAdWidth(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = slot.getAdWidth();
        params.height = (int) (params.width / 1.78);
        view.setLayoutParams(params);
    }
}
