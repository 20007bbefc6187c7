/*
 * Shows a floating red-packet view that opens a reward dialog when tapped or, when shaking is
 * enabled, when the phone is shaken. refreshFloatPacket runs a chain of callbacks: remote config,
 * then the withdraw list (cached or fetched), then updateFloatPacket. updateFloatPacket asks the
 * server whether to show the view and switches between a static image and a looping shake
 * animation. The dialogOpen flag is shared by the tap, shake and close paths. It blocks a second
 * dialog until the close callback and any close animation have finished.
 */
package vip.qqf.common_library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import ran6.ahhsx8.eywqxwv.ab.ABTestConfig;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.storage.QfqWithdrawListModel;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import app.ads.AccessibilityUtil;
import vip.qqf.common.utils.TimeUtil;
import app.config.RemoteConfigLoader;

import app.reward.withdraw.WithdrawManager;

import app.ad.bridge.AdBridge;
import app.ad.bridge.UpdateRegistry;
import ad.device.DensityUtil;

import vip.qqf.common_library.R;
import vip.qqf.common_library.reward.QfqFloatPackageDialog;

/**
 * Registers itself as the accelerometer listener only between ON_RESUME and ON_PAUSE of the
 * lifecycle passed to bindLifecycle.
 */
public class QfqFloatPacketView extends FrameLayout implements SensorEventListener {
    public final QfqFloatLayout floatLayout;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public boolean canShake;
    /**
     * Added once in the constructor and reused for every close animation; its drawable is cleared
     * after each run.
     */
    public LottieAnimationView closeAnimationView;
    public LottieAnimationView shakeAnimationView;
    public LifecycleObserver lifecycleObserver;
    /**
     * Boxed so null can mean no server answer has been parsed yet; it keeps the last parsed value
     * between requests.
     */
    public Boolean showFloatPacket;
    /**
     * Set when a dialog opens and cleared only after the close path finishes, so tap and shake
     * cannot stack dialogs.
     */
    public boolean dialogOpen;

    public QfqFloatPacketView(@NonNull Context context) {
        this(context, null);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The close animation view is added after the inflated layout, so it is drawn above it. The
     * whole view starts GONE and becomes visible only after the server check in updateFloatPacket.
     */
    public QfqFloatPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.view_qfq_float_packet, this);
        createCloseAnimationView();
        setVisibility(GONE);
        setTranslationZ(10);
        floatLayout = findViewById(R.id.float_view);
        floatLayout.setOnClickListener(this::onFloatViewClick);
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        AccessibilityUtil.applyAccessibilityDelegate(findViewById(R.id.iv_float_view));
    }

//------------Event--------------------------------------------------------------------------------

    private void onFloatViewClick(View view) {
        showPackageDialog();
    }

    /**
     * Before adding a new observer, removes the stored one from the given lifecycle, so binding
     * the same lifecycle twice leaves one observer. A null lifecycle is still handed to
     * floatLayout but adds no sensor observer.
     */
    public void bindLifecycle(Lifecycle lifecycle) {
        if (floatLayout != null) {
            floatLayout.observeLifecycle(lifecycle);
            if (lifecycle != null) {
                if (lifecycleObserver != null) {
                    lifecycle.removeObserver(lifecycleObserver);
                    lifecycleObserver = null;
                }
                lifecycleObserver = (LifecycleEventObserver) this::onLifecycleEvent;
                lifecycle.addObserver(lifecycleObserver);
            }
        }
    }

    /**
     * Sensor events are received only while the owner is resumed; events other than ON_RESUME and
     * ON_PAUSE are ignored.
     */
    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_RESUME == event) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        } else {
            if (Lifecycle.Event.ON_PAUSE == event) {
                sensorManager.unregisterListener(this, accelerometer);
            }
        }
    }

    /**
     * 根据加速度判定是否打开红包弹窗
     *
     * @param event the sensor event
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // 晃动时打开弹窗
        if (getVisibility() == VISIBLE && canShake) {
            int sensorType = event.sensor.getType();
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // All three axes must exceed 8 m/s² at once. Gravity alone loads mostly one axis,
                // so a phone at rest does not trigger this. Readings of (9, 9, 9) open the dialog,
                // but (12, 2, 9) do not.
                if (Math.abs(x) > 8 && Math.abs(y) > 8 && Math.abs(z) > 8) {
                    showPackageDialog();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    //-----------Method--------------------------------------------------------------------------------

    public void refreshFloatPacket() {
        // Asynchronous: the result arrives later through checkShowFloatPacket and then
        // updateFloatPacket.
        RemoteConfigLoader.fetchConfig(this::checkShowFloatPacket);
    }

    private void checkShowFloatPacket(ABTestConfig config) {
        // Reuses the withdraw list already held by the manager and fetches it only when none is
        // cached yet.
        QfqWithdrawListModel value = WithdrawManager.observeWithdrawList().getValue();
        if (value == null) {
            WithdrawManager.fetchWithdrawList(model -> onWithdrawListLoaded(config, model));
        } else {
            updateFloatPacket(config, value);
        }
    }

    private void onWithdrawListLoaded(ABTestConfig config, QfqWithdrawListModel model) {
        updateFloatPacket(config, model);
    }

    private String getBaseUrl() {
        String baseUrl;
        // The beta flag from the SDK config selects the test host instead of the production host.
        if (QfqManager.getInstance().getConfig().isBeta()) {
            //测试环境
            baseUrl = "http://test-server.example/";
        } else {
            //生产环境
            baseUrl = "https://server.example/";
        }
        return baseUrl;
    }

    /**
     * update FloatPacket
     */
    public final void updateFloatPacket(ABTestConfig config, QfqWithdrawListModel model) {
        //AB测试控制是否显示、红包列表是否有配置、今天看视频的时间，没满足条件直接隐藏
        if (config == null || !config.isShowFloatPacket()
                || !UpdateRegistry.getDefaultReport().isEnabled()
                || model == null
                || model.list == null
                || model.list.isEmpty()
                || model.todayVideoTime <= 0) {
            // Any failed local condition hides the whole view without making a network request.
            setVisibility(GONE);
            return;
        }
        //超过记录的时间后才请求是否显示悬浮红包
        long lastRequestTime = MMKV.defaultMMKV().decodeLong("REQUEST_SHOW_FLOAT_PACKET_TIME");
        long nowTime = System.currentTimeMillis();
        // The stored time is the next day's time once the server has said not to show the view.
        // Until then, no request is made and visibility stays unchanged. A never-written key
        // decodes as 0, so the first check always requests.
        if (nowTime > lastRequestTime) {
            QfqHttpUtil.get(getBaseUrl(), "api/hong-bao-withdraw/is-show-float-hong-bao")
                    .execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                        @Override
                        public void onSuccess(JSONObject object) {
                            super.onSuccess(object);
                            if (object != null) {
                                try {
                                    // getBoolean throws if the key is missing or not a boolean. In
                                    // that case the field keeps whatever value an earlier response
                                    // set.
                                    showFloatPacket = object.getBoolean("isShowFloatHongBao");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFinish(boolean success) {
                            super.onFinish(success);
                            // 是否显示红包view
                            if (showFloatPacket != null && showFloatPacket) {
                                setVisibility(VISIBLE);
                                floatLayout.setVisibility(VISIBLE);
                                ImageView imageView = findViewById(R.id.iv_float_view);
                                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                                //拥有广告权限或广告信息为"0"时，不播放摇一摇动画
                                if (AdBridge.hasAdPermission() || TextUtils.equals("0", AdBridge.getAdInfo())) {
                                    hideShakeView();
                                    canShake = false;
                                } else {
                                    showShakeView();
                                    canShake = true;
                                }
                                imageView.setLayoutParams(lp);
                            } else {
                                setVisibility(GONE);
                                // Only a successful "don't show" answer postpones the next request
                                // to the next day. After a failed request, the next refresh asks
                                // again.
                                if (success) {
                                    MMKV.defaultMMKV().encode("REQUEST_SHOW_FLOAT_PACKET_TIME", TimeUtil.getNextDayTimeMillis());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Accelerometer events arrive many times per second at SENSOR_DELAY_GAME, so this guard stops
     * one shake from opening several dialogs. The float layout stays hidden while the dialog is
     * open.
     */
    public final void showPackageDialog() {
        if (dialogOpen) {
            return;
        }
        dialogOpen = true;
        floatLayout.setVisibility(GONE);
        QfqFloatPackageDialog.open(getContext(), this::onDialogClosed);
    }

    /**
     * 显示摇一摇动画
     */
    public final void showShakeView() {
        // Created and added to floatLayout only the first time. Later calls just restart the same
        // animation.
        if (shakeAnimationView == null) {
            shakeAnimationView = new LottieAnimationView(getContext());
            shakeAnimationView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dpToPx(getContext(), 92),
                    DensityUtil.dpToPx(getContext(), 112)));
            shakeAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            shakeAnimationView.setAnimation("shake_packet.json");
            shakeAnimationView.setImageAssetsFolder("lottie/images_shake_packet/");
            floatLayout.addView(shakeAnimationView);
        }
        shakeAnimationView.playAnimation();
        // The shake animation replaces the static image rather than overlaying it.
        findViewById(R.id.iv_float_view).setVisibility(GONE);
    }

    /**
     * 隐藏摇一摇动画
     */
    public final void hideShakeView() {
        // Only pauses the animation. The view stays in floatLayout so showShakeView can resume it.
        if (shakeAnimationView != null) {
            shakeAnimationView.pauseAnimation();
        }
        findViewById(R.id.iv_float_view).setVisibility(VISIBLE);
    }

    /**
     * Called from the constructor. Calling it again adds a second close view and leaves the first
     * one unreferenced.
     */
    public final void createCloseAnimationView() {
        closeAnimationView = new LottieAnimationView(getContext());
        closeAnimationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(closeAnimationView);
    }

    private void onDialogClosed(boolean status) {
        // true plays the close animation and defers refreshing and unlocking until it ends. false
        // refreshes and unlocks at once, which lets floatLayout reappear if the server still
        // allows it.
        if (status) {
            playCloseAnimation();
        } else {
            refreshFloatPacket();
            dialogOpen = false;
        }
    }

    public final void playCloseAnimation() {
        closeAnimationView.setAnimation("close_float_packet.json");
        closeAnimationView.playAnimation();
        closeAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The listener removes itself so later close animations do not run this cleanup
                // twice. Clearing the drawable leaves the close view empty until the next
                // setAnimation.
                closeAnimationView.removeAnimatorListener(this);
                closeAnimationView.cancelAnimation();
                closeAnimationView.setImageDrawable(null);
                refreshFloatPacket();
                dialogOpen = false;
            }
        });
    }

}
