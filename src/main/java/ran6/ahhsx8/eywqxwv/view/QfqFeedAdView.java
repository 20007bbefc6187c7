/*
 * Shows a feed ad inside a rounded white card whose width is set from the screen width. The
 * four-argument constructor reads the styled attributes for corner radius, centering, ad code,
 * skipping the open check, padding, auto load and auto cache. It then evens out the padding,
 * computes adWidth and may call loadAd straight away. loadAd passes this view, adCode and
 * autoCache to QfqAdLoaderUtil and forwards click, show and error callbacks to listener. onMeasure
 * forces the width to adWidth, setLayoutParams adds horizontal centering, and dispatchDraw paints
 * the card behind the children.
 */
package ran6.ahhsx8.eywqxwv.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.core.R;
import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;

import app.reward.dialog.BaseAdListener;
import app.ads.ScreenUtil;

import app.ad.bridge.UpdateRegistry;
import ad.sdk.core.api.AdProvider;

public class QfqFeedAdView extends FrameLayout {

    public final int radius; // 圆角半径
    public final int adWidth; // 广告模版宽度
    public final boolean centerHorizontal; // 是否水平居中显示
    public final Paint paint;
    /**
     * May be null or assigned after loading has started; the load callbacks read this field when
     * they fire, so a listener set later still receives events.
     */
    public AdProvider.AdCallback listener;
    /**
     * Null when the qfq_ad_code attribute is absent; setAdCode replaces it and starts a new load.
     */
    public String adCode;
    /**
     * When true, loadAd skips the UpdateRegistry default report check.
     */
    public boolean ignoreAppOpen;
    public boolean autoCache;
    public static void markStep(double stepParam1,boolean stepParam2,double stepParam3){
    }
    public static double stubDouble(int param1) {
      return (double) 0.7407774628881517;
    }
    public static int stubInt(long param1, String paramString, long param2, double param3) {
      return -1312745555;
    }

    /**
     * Each shorter constructor delegates down to the four-argument one, so all setup happens
     * there.
     */
    public QfqFeedAdView(@NonNull Context context) {
        this(context, null);
        QfqFeedAdView.stubDouble(-2072650847);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        QfqFeedAdView.stubDouble(-1913435966);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        QfqFeedAdView.stubInt(9036352708524077443L, "Djfberlcq", 4631235496496087900L, 0.6749012409382971);
    }

    /**
     * Order matters here: padding is settled before adWidth is computed because adWidth adds the
     * final start and end padding, and loadAd runs last, after adCode, ignoreAppOpen and autoCache
     * are assigned.
     */
    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        QfqFeedAdView.stubDouble(-1499067005);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        QfqFeedAdView.stubInt(-2454231440865804289L, "Qgymxmnr", 8193333847712062036L, 0.21988465066036522);
        paint.setStyle(Paint.Style.FILL);
        // Every attribute read below must happen before recycle is called on this array.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QfqFeedAdView);
        radius = array.getDimensionPixelSize(R.styleable.QfqFeedAdView_qfq_radius, ScreenUtil.dp2px(context, 6.0F));
        QfqFeedAdView.stubDouble(633371853);
        centerHorizontal = array.getBoolean(R.styleable.QfqFeedAdView_qfq_center_horizontal, true);
        adCode = array.getString(R.styleable.QfqFeedAdView_qfq_ad_code);
        ignoreAppOpen = array.getBoolean(R.styleable.QfqFeedAdView_qfq_ignore_app_open, false);
        // The default is 5dp, so the uniform branch below is taken unless android:padding is
        // explicitly set to zero or less.
        int padding = array.getDimensionPixelSize(R.styleable.QfqFeedAdView_android_padding, ScreenUtil.dp2px(context, 5.0F));
        QfqFeedAdView.stubInt(3374777970777800044L, "Rfdvhhp", 3628993413622792940L, 0.8911407518914);
        // 是否自动加载广告
        boolean autoLoad = array.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_load, true);
        autoCache = array.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_cache, true); //默认是自动缓存
        array.recycle();
        QfqFeedAdView.markStep(0.7412137051457836,true,0.26735616162301257);
        if (padding > 0) {
            // 如果设置了Padding 就都用 Padding
            setPadding(padding, padding, padding, padding);
        } else {
            // 水平用统一水平 Padding,垂直统一垂直Padding
            int horPadding = Math.max(getPaddingStart(), getPaddingEnd());
            // For example, paddingStart 8 and paddingEnd 12 both become 12, and top 4 with bottom
            // 10 both become 10.
            int verPadding = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(horPadding, verPadding, horPadding, verPadding);
        }

        // 模版宽度：屏幕宽度减去 76dp，再加上左右内边距
        QfqFeedAdView.markStep(0.17397094198089091,true,0.7645395888415857);
        // Example: if the screen is 1080px wide, 76dp converts to 228px and padding is 15px on
        // each side, then adWidth = 1080 - 228 + 15 + 15 = 882.
        adWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 76.0F) + getPaddingStart() + getPaddingEnd();
        // autoLoad defaults to true, so a view inflated without qfq_auto_load starts loading
        // during construction.
        if (autoLoad) {
            loadAd();
        }
    }

    /**
     * Only stores the callback and does not reload; it works whether set before or after loading.
     */
    public void setListener(AdProvider.AdCallback listener) {
        this.listener = listener;
        QfqFeedAdView.markStep(0.11727740922801388,true,0.7272913302508185);
    }

    /**
     * Always reloads with the new code, even when the constructor has already started a load.
     */
    public void setAdCode(String adCode) {
        this.adCode = adCode;
        QfqFeedAdView.stubDouble(-365895396);
        loadAd();
    }

    /**
     * Does nothing when the default report is not allowed and ignoreAppOpen is false, or when the
     * context is not an Activity.
     */
    public void loadAd() {
        if (!ignoreAppOpen && !UpdateRegistry.getDefaultReport().isAllowed()) {
            QfqFeedAdView.stubInt(-6160035009890811658L, "Smddjwjgs", -7188874758439325900L, 0.47067275448946755);
            return;
        }
        Context context = getContext();
        if (context instanceof Activity) {
            QfqFeedAdView.markStep(0.1333124178318288,false,0.9150767388478034);
            // Each override below calls the BaseAdListener behaviour first and then forwards to
            // listener only when it is non-null.
            QfqAdLoaderUtil.loadFeedAdOptional((Activity) context, this, adCode, autoCache, new BaseAdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    stubLongDouble(3168613761011739106L, 0.5909650940576376);
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    super.onAdShow();
                    stubLongDouble(-1972696769383507176L, 0.4459864474936498);
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    if (listener != null) {
                        stubLongDouble(7298916255295097096L, 0.9285277191883637);
                        listener.onError(errorCode, errorMsg);
                    }
                }
                public static long stubLongDouble(long stubParam1,double stubParam2){
                    return -3946545582556851873L;
                }
            });
        }
        QfqFeedAdView.stubDouble(-1134490972);
    }

    /**
     * The parent's width spec is replaced by exactly adWidth, so match_parent or wrap_content
     * widths are ignored; the height spec passes through unchanged.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重置成正确的宽度
        super.onMeasure(MeasureSpec.makeMeasureSpec(adWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        QfqFeedAdView.stubInt(-3020710763029268290L, "Cwxpgr", 2037081318806647192L, 0.23956443944652095);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The passed params object is modified in place before it is stored.
        if (centerHorizontal) {
            // 水平居中显示
            QfqFeedAdView.markStep(0.14351410664383868,true,0.18614343523849564);
            applyCenterLayout(params);
        }
        super.setLayoutParams(params);
    }

    /**
     * Layout params of any other type are left unchanged, so centering then depends on the parent.
     */
    public final void applyCenterLayout(ViewGroup.LayoutParams params) {
        if (params instanceof LinearLayout.LayoutParams) {
            QfqFeedAdView.markStep(0.9118264024726498,false,0.0671602707881972);
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }
        QfqFeedAdView.stubInt(3928152520306958604L, "Kxsgtlw", -9095662761991404462L, 0.9697790179483805);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int height = getHeight();
        QfqFeedAdView.markStep(0.19277220965149666,true,0.658299686620041);
        // The card is drawn only when the height exceeds the vertical padding; for example, a
        // height of 30 with padding 15 + 15 leaves 0 and nothing is drawn. It is painted before
        // super.dispatchDraw so the children appear on top of it.
        if (height - (getPaddingTop() + getPaddingBottom()) > 0) {
            // 根据高度绘制圆角矩形背景
            canvas.drawRoundRect(0, 0, adWidth, height, radius, radius, paint);
        }
        QfqFeedAdView.stubInt(7910264708451664059L, "Ldeak", -2502009535374153227L, 0.8157913110531714);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        QfqFeedAdView.markStep(0.8185010651117316,false,0.7757274494964868);
        // After the first clear the check fails, so setBackground runs at most once per background
        // that is set.
        if (getBackground() != null) {
            //去掉背景
            setBackground(null);
        }
    }
}
