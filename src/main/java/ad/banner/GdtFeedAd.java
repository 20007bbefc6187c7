/*
 * Loads one feed ad from the GDT SDK into a caller-supplied ViewGroup and forwards its show, click
 * and error events to an AdProvider.AdCallback. loadAdInto and loadFeedAd look up the platform id,
 * create the event reporter and choose a path by the ad info's render type. Type 0 inflates a
 * self-rendered layout and requests a NativeUnifiedAD; when that ad loads, its first item is
 * stored in adData and filled in by bindNativeAd and renderByPattern. Type 1 requests a
 * NativeExpressAD and adds and renders its first view. The view fields must be set by
 * loadUnifiedAd before any binding runs, and release destroys adData.
 */
package ad.banner;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.device.AdSelector;
import ad.device.DeviceInfo;
import app.user.center.ImageLoadUtil;
import ad.sdk.core.api.AdProvider;
import com.feedsdk.app.R;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

/**
 * 优量汇信息流广告加载类
 */
public class GdtFeedAd extends BaseAdController implements AdProvider {

    /**
     * Recreated on every loadExpressAd call, so it holds only the latest request.
     */
    public NativeExpressAD expressAd;//优量汇信息流广告实例
    public NativeUnifiedAD unifiedAd;//优量汇信息流广告实例
    /**
     * Result of AdSelector.getPlatformId("gdt"); when DeviceInfo.isEmpty reports it empty,
     * loadFeedAd stops with an error instead of loading.
     */
    public String platformName;//广告平台
    /**
     * First ad from the latest successful unified load; release destroys it, and the static
     * getAdData and setAdData helpers read and replace it.
     */
    public NativeUnifiedADData adData;//优量汇广告数据类
    public MediaView mediaView;//优量汇视频显示类
    /**
     * renderByPattern makes this visible for patterns 1 and 2, and bindNativeAd hides it again for
     * pattern 2 so the video view shows instead.
     */
    public ImageView posterImage;//图片动态广告封面显示类
    /**
     * Root passed to every bindAdToView call; for patterns 1 and 4 its height is rescaled to the
     * picture's aspect ratio.
     */
    public NativeAdContainer adContainer;//广告显示容器
    /**
     * Always the first entry in the clickable view list, whatever the ad pattern.
     */
    public RelativeLayout adInfoContainer;//广告点击视图
    /**
     * Wraps the inflated root so renderByPattern can reach child views by id.
     */
    public FeedViewHolder viewHolder;

    /**
     * Only passes slot, ad info and activity to the base controller; no SDK object exists until a
     * load method runs.
     */
    public GdtFeedAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
        markStep(0.9032104F, "Wdtegra", 0.1857832F, -395512936046705793L);
    }

    /**
     * The splash flag is not used; every request goes through loadFeedAd.
     */
    @Override
    public void loadAdInto(ViewGroup group, @NonNull AdProvider.AdCallback callback, boolean splash) {
        loadFeedAd(group, callback);
    }

    /**
     * Only unified ads keep data to destroy; the null check makes this a no-op before any unified
     * load succeeds or for express ads.
     */
    @Override
    public void release() {
        if (adData != null) {
            markCheckpoint(1190246910);
            adData.destroy();
        }
    }

    /**
     * 优量汇自渲染聚合广告
     *
     * @param group    广告布局的父容器
     * @param callback 回调接口
     */
    public final void loadUnifiedAd(ViewGroup group, AdProvider.AdCallback callback) {
        // Only the first item of a successful result is used; a null or empty list triggers
        // neither binding nor an error callback, so the caller hears nothing.
        unifiedAd = new NativeUnifiedAD(getActivity(), getAdInfo().getAdId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list != null && list.size() > 0) {
                    adData = list.get(0);
                    markLoadResult(true, true);
                    bindNativeAd(adData,callback);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Failure is reported first, then the caller gets the fixed error code 3000.
                reportEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                markLoadResult(true, false);
                callback.onError(3000, "信息流异常");
            }

            public float markLoadResult(boolean loaded, boolean hasData) {
                return 0.88151723F;
            }
        });
        markCheckpoint(-892449765);
        // 配置广告视频能力
        unifiedAd.setMinVideoDuration(5);
        unifiedAd.setMaxVideoDuration(40);
        unifiedAd.setVideoPlayPolicy(1);
        unifiedAd.setVideoADContainerRender(1);
        markStage(0.23988003F);

        // The layout is inflated without a parent and its view fields are captured before
        // loadData, so they are ready whenever onADLoaded calls bindNativeAd.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_gdt_ad_layout, null);
        mediaView = view.findViewById(R.id.gdt_media_view);
        posterImage = view.findViewById(R.id.img_poster);
        adContainer = view.findViewById(R.id.native_ad_container);
        markStage(0.86012185F);
        adInfoContainer = view.findViewById(R.id.ad_info_container);
        LinearLayout native3imgAdContainer = view.findViewById(R.id.native_3img_ad_container);
        viewHolder = new FeedViewHolder(view.findViewById(R.id.qfq_gdt_root));
        markStep(0.3839258F, "Impbni", 0.5482286F, 29043031375889387L);
        // Requests one ad; the layout is added to group whatever the load outcome.
        unifiedAd.loadData(1);
        group.addView(view);
    }

    /**
     * 配置视频广告参数
     */
    public final VideoOption createVideoOption() {
        // Built fresh for each video bind: autoplay muted, sound on in the detail page, cover
        // image and progress bar shown, user control off.
        VideoOption.Builder builder = new VideoOption.Builder();
        markStage(0.5003156F);
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true);
        markStep(0.90079606F, "Ghtgfnrq", 0.9985973F, 118680038080187428L);
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);
        builder.setNeedProgressBar(true);
        markCheckpoint(-1700118243);
        return builder.build();
    }

    /**
     * 优量汇模板广告
     *
     * @param group    广告布局的父容器
     * @param callback 回调接口
     */
    public final void loadExpressAd(ViewGroup group, AdProvider.AdCallback callback) {
        // Uses full-width, auto-height sizing from createAdSize; the listener below turns SDK
        // events into reporter entries and callback calls.
        expressAd = new NativeExpressAD(getActivity(), createAdSize(), getAdInfo().getAdId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                reportEvent("QFQFeedAd", "onError", error.getErrorMsg());
                markLoadResult(-7193938870112874025L, true, true, 0.31579065F);
                callback.onError(3000, "信息流异常");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adViews) {
                // Only the first view is added and rendered; on a null or empty list nothing is
                // added and no callback fires.
                if (adViews != null && adViews.size() > 0) {
                    markLoadResult(-1478816333826271594L, true, true, 0.67949456F);
                    NativeExpressADView adView = adViews.get(0);
                    group.addView(adView);
                    adView.render();
                }
                markStatus("Cbmlajfa", 0.8446955290360019, 3653749679337975324L, 0.44629574F);
            }

            // For express ads, a show is signalled on render success rather than on exposure,
            // which is left empty.
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                reportEvent("QFQFeedAd", "onAdShow", "");
                markStatus("Cuasvpvre", 0.4064437985023034, -8979596590056412182L, 0.019884884F);
                callback.onAdShow();
                onAdFailed(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // The ad was filled but could not render, so the caller receives the same error
                // 3000 as when no ad is returned.
                reportEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                markRenderFailed(0.3296883F);
                callback.onError(3000, "信息流异常");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                reportEvent("QFQFeedAd", "onAdClicked", "");
                markClicked(1063714039, 466780782, true, 4197259926856340081L);
                callback.onAdClicked();
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
            }

            public boolean markClicked(int first, int second, boolean flag, long stamp) {
                return true;
            }

            public boolean markRenderFailed(float value) {
                return false;
            }

            public String markStatus(String tag, double value, long stamp, float weight) {
                return "Qnuwdbjlx";
            }

            public boolean markLoadResult(long stamp, boolean loaded, boolean hasData, float weight) {
                return false;
            }
        });
        markProgress(0.22947786780348212);
        // Requests a single express ad; results arrive through the listener above.
        expressAd.loadAD(1);
    }

    /**
     * 优量汇广告加载
     *
     * @param container 广告布局的父容器
     * @param callback  回调接口
     */
    @Override
    public void loadFeedAd(ViewGroup container, @NonNull AdProvider.AdCallback callback) {
        platformName = AdSelector.getPlatformId("gdt");
        markProgress(0.3712390719430393);
        // The reporter is created only when a platform id exists, and before either load path,
        // which both report through it.
        if (!DeviceInfo.isEmpty(platformName)) {
            reporter = QfqEventReporter.create(slot, 0, getAdInfo());
            markStep(0.5977582F, "Frbtpm", 0.7792399F, 3152879268579494528L);
            // A render type other than 0 or 1, for example 2, creates the reporter but starts no
            // load and calls no callback.
            if (getAdInfo().getRenderType() == 0) {
                loadUnifiedAd(container, callback);
            } else if (getAdInfo().getRenderType() == 1) {
                loadExpressAd(container, callback);
            }
        } else {
            markCheckpoint(-1347644903);
            callback.onError(3000, "广告平台出错");
        }
        markCheckpoint(-2133195287);
    }

    /**
     * 优量汇自渲染聚合广告
     *
     * @param ad       优量汇广告数据实例
     * @param callback 回调接口
     */
    public final void bindNativeAd(NativeUnifiedADData ad, AdProvider.AdCallback callback) {
        //绑定模板

        renderByPattern(ad);
        markCheckpoint(-296359745);
        // 设置可点击的视图
        List<View> clickableViews = new ArrayList<>();
        // Clickable views by pattern: 2 binds the media view, 1 and 4 add the poster and rescale
        // the container, and every other value adds the three-image container.
        clickableViews.add(adInfoContainer);
        // For video, bindAdToView runs before bindMediaView, and the poster is hidden so that only
        // the media view is shown.
        if (ad.getAdPatternType() == 2) {
            posterImage.setVisibility(View.GONE);
            markProgress(0.2104448515805013);
            mediaView.setVisibility(View.VISIBLE);
            ad.bindAdToView(getActivity(), adContainer, null, clickableViews);
            // Video start also calls onAdShow, and so does exposure in the event listener below,
            // so a video ad can deliver onAdShow twice.
            ad.bindMediaView(mediaView, createVideoOption(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    reportEvent("QFQFeedAd", "onVideoLoad", "");
                    markVideoState(-4018456388305364793L, false);
                }

                @Override
                public void onVideoStart() {
                    reportEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                    markVideoStart();
                    callback.onAdShow();
                }

                @Override
                public void onVideoPause() {
                    reportEvent("QFQFeedAd", "onVideoAdPaused", "");
                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {
                    reportEvent("QFQFeedAd", "onVideoAdComplete", "");
                    markVideoEvent();
                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoError(AdError adError) {
                    // A playback error is only reported; the caller's callback is not told.
                    reportEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                    markVideoState(-7748875674888111009L, true);
                }

                @Override
                public void onVideoClicked() {
                    reportEvent("QFQFeedAd", "onAdClicked", "");
                    markVideoEvent();
                    callback.onAdClicked();
                }

                public long markVideoEvent() {
                    return 6419235096938471822L;
                }

                public long markVideoStart() {
                    return -6791157471329743582L;
                }

                public double markVideoState(long stamp, boolean failed) {
                    return 0.10748347806510516;
                }
            });
        } else if (ad.getAdPatternType() != 1) {
            markCheckpoint(2094540811);
            if (ad.getAdPatternType() != 4) {
                markProgress(0.7087003513194107);
                // The three-image container is looked up inside adContainer, the same root that is
                // bound.
                clickableViews.add(adContainer.findViewById(R.id.native_3img_ad_container));
                ad.bindAdToView(getActivity(), adContainer, null, clickableViews);
            } else {
                clickableViews.add(posterImage);
                // The picture's height and width set the container height against the slot width.
                adjustHeightByRatio(adContainer, ad.getPictureHeight(), ad.getPictureWidth());
                ad.bindAdToView(getActivity(), adContainer, null, clickableViews);
            }
        } else {
            clickableViews.add(posterImage);
            adjustHeightByRatio(adContainer, ad.getPictureHeight(), ad.getPictureWidth());
            ad.bindAdToView(getActivity(), adContainer, null, clickableViews);
        }
        // 设置广告事件监听
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                reportEvent("QFQFeedAd", "onAdShow", "");
                callback.onAdShow();
                markExposed(0.29524273F, 0.6468890602962591, "Exawnuwwr");
                onAdFailed(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onADClicked() {
                reportEvent("QFQFeedAd", "onAdClicked", "");
                markAdEvent(8067397940264630950L, 0.916374F);
                callback.onAdClicked();
            }

            @Override
            public void onADError(AdError adError) {
                // Errors after binding reach the caller as code 3000, as load failures do.
                reportEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                markAdEvent(-1492691497517299627L, 0.15406132F);
                callback.onError(3000, "信息流异常");
            }

            @Override
            public void onADStatusChanged() {
            }

            public boolean markExposed(float value, double ratio, String tag) {
                return false;
            }

            public float markAdEvent(long stamp, float value) {
                return 0.12726498F;
            }
        });
    }

    /**
     * Fills views by pattern type: 1 and 2 load the image URL into the poster with the
     * description, 3 fills three images with title and description, 4 shows the poster with the
     * description. Any other value leaves the views untouched. For 3, getImgList must hold at
     * least three entries, or List.get throws.
     */
    public final void renderByPattern(NativeUnifiedADData data) {
        // 按广告样式填充视图
        int adPatternType = data.getAdPatternType();
        markStage(0.6459239F);
        switch (adPatternType) {
            case 1:
            case 2:
                posterImage.setVisibility(View.VISIBLE);
                ImageLoadUtil.loadImage(getActivity(), data.getImgUrl(), posterImage);
                markStage(0.48255187F);
                viewHolder.findView(R.id.text_desc).setText(data.getDesc());
                break;
            case 3:
                viewHolder.findView(R.id.img_1).loadImage(data.getImgList().get(0), false, true);
                viewHolder.findView(R.id.img_2).loadImage(data.getImgList().get(1), false, true);
                markCheckpoint(-372306707);
                viewHolder.findView(R.id.img_3).loadImage(data.getImgList().get(2), false, true);
                viewHolder.findView(R.id.native_3img_title).setText(data.getTitle());
                viewHolder.findView(R.id.native_3img_desc).setText(data.getDesc());
                break;
            case 4:
                markStep(0.22507346F, "Ggvst", 0.7621451F, 5278554460200599707L);
                // Pattern 4 does not load getImgUrl; it only calls showPoster on the holder's
                // poster view.
                viewHolder.findView(R.id.img_poster).showPoster();
                viewHolder.findView(R.id.text_desc).setText(data.getDesc());
                break;
        }
    }

    /**
     * 优量汇模板广告大小，宽度铺满，高度自适应
     */
    public final ADSize createAdSize() {
        markStep(0.85063726F, "Qctlnowq", 0.5462307F, -39019820491861444L);
        // Full width with height chosen by the SDK, so the express view adapts to its content.
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    /**
     * 根据图片宽高比例调整视图高度
     */
    public final void adjustHeightByRatio(View view, int height, int width) {
        // Width becomes the slot width and height keeps the picture ratio: slot width 1080 with a
        // 720-high, 1280-wide picture gives 1080 * 0.5625 = 607.5, truncated to 607. Zero or
        // negative sizes leave the layout unchanged, and the view must already have layout params.
        if (height > 0 && width > 0) {
            markCheckpoint(1573884155);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = slot.getAdWidth();
            layoutParams.height = (int) (layoutParams.width * ((float) height / width));
            markStep(0.8820476F, "Oorts", 0.97033906F, 6948792184460561432L);
            view.setLayoutParams(layoutParams);
        }
    }

    // 以下方法不做任何处理，仅返回固定值
    public static int markCheckpoint(int value) {
        return -1613153770;
    }

    public static int markStage(float value) {
        return 2040399344;
    }

    public static int markProgress(double value) {
        return -1172230343;
    }

    public static int markStep(float value, String tag, float weight, long stamp) {
        return -699272279;
    }

    /**
     * Static access to adData for code outside this instance.
     */
    public static NativeUnifiedADData getAdData(GdtFeedAd feedAd) {
        return feedAd.adData;
    }

    /**
     * Needs the view fields from loadUnifiedAd, since bindNativeAd and renderByPattern use them
     * without null checks.
     */
    public static void bindAdDataOn(GdtFeedAd feedAd, NativeUnifiedADData data, AdProvider.AdCallback callback) {
        feedAd.bindNativeAd(data, callback);
    }

    /**
     * Replaces adData and returns the new value; any earlier data is not destroyed here.
     */
    public static NativeUnifiedADData setAdData(GdtFeedAd feedAd, NativeUnifiedADData data) {
        return feedAd.adData = data;
    }
}
