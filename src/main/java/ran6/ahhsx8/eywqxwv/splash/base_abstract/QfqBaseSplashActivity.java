/*
 * Runs the splash screen: it shows a timed progress bar while an SDK initializes, offers a
 * one-time storage and phone-state permission prompt, then loads a splash ad into a container and
 * finishes when the ad ends. onCreate calls initSplash once the privacy page has been shown. The
 * permission prompt and the system dialog lead back into initSplash(false), which starts the
 * animator, registers the init callback and asks QfqManager to initialize. When the animator ends
 * without a successful init, it triggers up to two automatic retries and then a tap-to-retry
 * message. A WeChat login button offers a second route whose state is read from QfqManager.
 */
package ran6.ahhsx8.eywqxwv.splash.base_abstract;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.host.main.R;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.splash.QfqPrivacyActivity;
import ran6.ahhsx8.eywqxwv.splash.QfqSplashConfig;
import ran6.ahhsx8.eywqxwv.splash.QfqSplashManager;

import app.ads.AppUtil;
import app.ads.StatusBarUtil;
import app.ads.ToastUtil;
import app.ads.SdkInitializer;
import app.ads.LimitWindowStats;
import app.callback.SplashAdListener;
import app.update.model.BooleanCallback;
import app.wechat.WechatBindHelper;

import ran6.ahhsx8.eywqxwv.util.QfqCommonUtil;
import app.ad.bridge.UpdateRegistry;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.AnimationUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;

public abstract class QfqBaseSplashActivity extends AppCompatActivity {

    public final String TAG = "QfqSplashActivity";

    /**
     * MMKV key set to true after the first permission round, whether it was declined at the
     * pre-prompt or answered in the system dialog; once it is set, checkPermission returns null
     * and the prompt never appears again.
     */
    private static final String REQUESTED_PERMISSION_KEY = "REQUESTED_PERMISSION";

    private static final int PERMISSION_REQ_CODE = 0x46;

    public ViewGroup mAdContainer;

    /**
     * Taken from the intent extra "code", falling back to "splash". Only "splash" starts the
     * progress animation and keeps the container padding; any other value clears the padding and
     * passes true as the last argument of loadSplashWithoutBackup.
     */
    public String mSplashCode;

    private TextView tvStatus;

    private ProgressBar pbSplash;

    /**
     * Replaced on every startProgressAnimation call; its end listener is what drives timeouts,
     * retries and the login error text.
     */
    public ValueAnimator progressAnim;

    /**
     * Registered with QfqManager at most once per activity, guarded by the null check in
     * initSplash, so retries do not stack duplicate callbacks.
     */
    private BooleanCallback mCallback;

    /**
     * Static, so it is shared by every instance; it is true between onCreate and onDestroy.
     */
    public static boolean isOnCreate;

    /**
     * Set when the animator is cancelled. Android fires onAnimationEnd after onAnimationCancel, so
     * this flag lets the end handler tell a cancel from a real timeout.
     */
    private boolean isCancel;

    private ImageView btnWxLogin;

    /**
     * Set only on a successful init and never reset; a timeout retries only while this is false.
     */
    private boolean isSdkInitSuccess = false;

    /**
     * Counts automatic retries after timeouts. Any non-zero value makes initSplash call
     * requestInit and switches the status text to the retry wording.
     */
    private int reloadSplashTimes;

    private View llProgressContainer;

    /**
     * Set by a tap on the error message; the next initSplash consumes it so that pass calls
     * requestInit instead of requestPermission.
     */
    private boolean retryInit;

    public int getContentLayoutId() {
        return R.layout.activity_qfq_splash;
    }

    /**
     * Must run after setContentView. The views found here are used unchecked by the animator,
     * status text and retry handlers; only the login button is null-checked.
     */
    public void initLayoutView() {
        mAdContainer = findViewById(R.id.splash_container);
        llProgressContainer = findViewById(R.id.ll_progress_container);
        pbSplash = findViewById(R.id.pb_splash);
        tvStatus = findViewById(R.id.tv_status);
        initWechatLoginView();
    }

    /**
     * Called from onActivityResult when request 70 returns RESULT_OK, after the analytics, tracker
     * and ad SDK initializers have run.
     */
    public abstract void onConsentToPrivacyAgreement();

    /**
     * Runs at the end of every initSplash pass that is not diverted to the permission prompt, so
     * it can run several times when retries happen.
     */
    public abstract void onInitSplash();

    /**
     * Runs after the base handling of each init result, for success and for failure alike.
     */
    public abstract void onSdkInitResult(boolean success);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Status bar transparency is applied before super.onCreate.
        StatusBarUtil.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        isOnCreate = true;
        setContentView(getContentLayoutId());
        QfqStatistics.create("app_init_w")
                .params("init_state_w", "启动页展示").send();
        initLayoutView();
        // Both a null intent and a missing or empty extra end up as "splash".
        mSplashCode = getIntent() != null ? getIntent().getStringExtra("code")
                : null;
        if (TextUtils.isEmpty(mSplashCode)) {
            mSplashCode = "splash";
        }
        // Until the privacy page has been shown, nothing starts here; the later entry point is the
        // onConsentToPrivacyAgreement hook.
        if (QfqPrivacyActivity.hasShow(this)) {
            initSplash(true);
        }
    }

    @Override
    public void onDestroy() {
        isOnCreate = false;
        // Cancelling the animator sets isCancel, so its end callback will not start another retry
        // after destruction.
        stopProgressAnimation();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key, together with the empty onBackPressed, keeps the user on the
        // splash screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initWechatLoginView() {
        btnWxLogin = findViewById(R.id.btn_wx_login);
        if (btnWxLogin != null) {
            btnWxLogin.setOnClickListener(v -> {
                handleWechatLogin(v);
            });
        }
        //全屏模式
        if (QfqManager.getInstance().getConfig().isImmersive()) {
            findViewById(R.id.iv_splash_top).setPadding(0, 0, 0, 0);
            findViewById(R.id.splash_container).setPadding(0, 0, 0, 0);
        }
    }

    public void initSplash(boolean checkPermissions) {
        // With true, a non-null permission list diverts to the prompt and returns; every path out
        // of the prompt calls back with false, so the prompt is never reached twice in one chain.
        if (checkPermissions) {
            final String[] permissions = checkPermission();
            if (permissions != null) {
                //申请权限
                QfqCommonUtil.checkPermissions(granted -> handlePermissionState(permissions, granted));
                return;
            }
        }
        // 初始化进度动画
        if ("splash".equals(mSplashCode)) {
            startProgressAnimation();
        }
        if (mCallback == null) {
            mCallback = success -> handleSdkInitResult(success);
            QfqManager.getInstance().addCallback(mCallback);
        }
        // Once reloadSplashTimes is above 0 it stays there, so every later pass re-requests init
        // instead of going through requestPermission.
        if (retryInit || reloadSplashTimes > 0) {
            retryInit = false;
            QfqManager.getInstance().requestInit(getApplication());
        } else if (!QfqManager.getInstance().isLoginPending()) {
            QfqManager.getInstance().requestPermission(this);
        }
        onInitSplash();
    }

    /**
     * On success the ad load starts. On failure with a login pending, the progress bar is hidden
     * and the WeChat button appears, and the error text is shown only when login status is 3. Any
     * other failure hides the button.
     */
    private void handleSdkInitResult(boolean success) {
        if (success) {
            isSdkInitSuccess = true;
            startSplash();
            QfqManager.getInstance().bindShareCode(getApplicationContext());
        } else {
            if (null != btnWxLogin) {
                if (QfqManager.getInstance().isLoginPending()) {
                    stopProgressAnimation();
                    if (3 == QfqManager.getInstance().getLoginStatus()) {
                        wechatLoginError();
                    }
                    btnWxLogin.setVisibility(View.VISIBLE);
                } else {
                    btnWxLogin.setVisibility(View.GONE);
                }
            }
        }
        onSdkInitResult(success);
    }

    /**
     * Reached after the third timeout. It shows the configured error tip, or the built-in text
     * when the tip is missing or there is no config, and makes the progress area tappable.
     */
    private void sdkInitError() {
        if (progressAnim != null && progressAnim.isRunning()) {
            progressAnim.cancel();
        }
        QfqSplashConfig splashConfig = QfqSplashManager.getInstance().getConfig();
        String sdkInitError = splashConfig != null ? splashConfig.getLoadSplashErrorTips() : null;
        if (TextUtils.isEmpty(sdkInitError)) {
            sdkInitError = "加载失败，点击重试";
        }
        tvStatus.setText(sdkInitError);
        //点击进度重新加载
        llProgressContainer.setOnClickListener(v ->
                onRetryClick(v));
    }

    private void onRetryClick(View v) {
        // The listener is cleared first so repeated taps cannot start several retries.
        llProgressContainer.setOnClickListener(null);
        retryInit = true;
        initSplash(true);
    }

    /**
     * A true result means the pre-prompt was accepted. Shown events are sent at most once for
     * storage, even though both storage permissions are in the list, and once for phone state
     * before the system dialog opens. A decline sets the key and carries on without any
     * permissions.
     */
    private void handlePermissionState(String[] permissions, boolean granted) {
        if (granted) {
            boolean write = false;
            for (String permission : permissions) {
                if (!write) {
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                        write = true;
                        LimitWindowStats.sendWindowShown("存储权限");
                    } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                        write = true;
                        LimitWindowStats.sendWindowShown("存储权限");
                    }
                }
                if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    LimitWindowStats.sendWindowShown("读手机信息权限");
                }
            }
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQ_CODE);
        } else {
            MMKV.defaultMMKV().encode(REQUESTED_PERMISSION_KEY, true);
            initSplash(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQ_CODE) {
            // 标记是否做过第一次权限申请
            MMKV.defaultMMKV().encode(REQUESTED_PERMISSION_KEY, true);
            // Android delivers an empty array when the request is interrupted; this returns before
            // initSplash is called again.
            if (permissions.length == 0) {
                return;
            }
            boolean write = false;
            // 记录读写是否同意
            boolean granted;
            // Marks each permission as already asked, which shouldRequestPermission reads later.
            // The storage event uses the grant result of whichever storage entry comes first.
            for (int i = 0; i < permissions.length; i++) {
                granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                    QfqPreferencesUtil.putBoolean(this, "request_phone_permission", true);
                    LimitWindowStats.sendLimitWindowEvent("读手机信息权限", granted);
                }
                if (!write) {
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                            || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
                        write = true;
                        QfqPreferencesUtil.putBoolean(this, "request_storage_permission", true);
                        LimitWindowStats.sendLimitWindowEvent("存储权限", granted);
                    }
                }
            }
            // 记录未被授予的权限
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    UpdateRegistry.getDefaultReport().setStoragePermissionGranted(true);
                }
                if (Manifest.permission.READ_PHONE_STATE.equals(permission) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    UpdateRegistry.getDefaultReport().setPhoneStatePermissionGranted(true);
                }
            }
            initSplash(false);
        }
    }

    private String[] checkPermission() {
        // 已经申请过一次权限就不再适配弹框
        if (MMKV.defaultMMKV().decodeBool(REQUESTED_PERMISSION_KEY)) {
            return null;
        }
        List<String> permissions = new ArrayList<>();
        // If either storage permission needs asking, both are added. Example: storage granted and
        // phone state missing gives just [READ_PHONE_STATE].
        if (shouldRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || shouldRequestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // On a preview SDK, phone state is never requested.
        if (!AppUtil.isPreviewSdk()) {
            if (shouldRequestPermission(Manifest.permission.READ_PHONE_STATE)) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        if (!permissions.isEmpty()) {
            return permissions.toArray(new String[0]);
        }
        return null;
    }

    private boolean shouldRequestPermission(String permission) {
        // READ_PHONE_STATE uses the phone key; every other permission uses the storage key.
        boolean requested = QfqPreferencesUtil.getBoolean(this,
                Manifest.permission.READ_PHONE_STATE.equals(permission) ? "request_phone_permission" : "request_storage_permission", false);
        // True when the permission is not granted, unless it was asked before and the rationale is
        // now false (the user chose not to be asked again). Example: asked once, rationale false,
        // so it returns false and is skipped.
        return !(requested && !shouldShowRequestPermissionRationale(permission)) && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED exits the app, RESULT_OK initializes the SDKs, and any other result code
        // is ignored.
        if (requestCode == 70) {
            if (resultCode == RESULT_CANCELED) {
                // 退出app
                exitApp();
            } else if (resultCode == RESULT_OK) {
                SdkInitializer.initSensorsAnalytics(this.getApplication());
                SdkInitializer.initTracker();
                SdkInitializer.initAdSdk(this.getApplication());
                onConsentToPrivacyAgreement();

            }
        }
    }

    private void exitApp() {
        // Broadcasts the "EXIT_APP" action for any receivers registered for it, then closes this
        // screen.
        Intent intent = new Intent("EXIT_APP");
        sendBroadcast(intent);
        finish();
    }

    private void handleWechatLogin(View v) {
        // Login status 2 marks a login in progress; it is set just below, before the checks, so
        // repeat taps return here. Each failing check calls markLoginFailed to leave that state.
        if (QfqManager.getInstance().getLoginStatus() == 2) {
            return;
        }
        QfqStatistics.create("wechatLogin")
                .params("login_state", "登陆点击").send();
        QfqManager.getInstance().updateLoginStatus((byte) 2);
        String weChatAppId = QfqManager.getInstance().getWeChatAppId(getApplicationContext());
        if (TextUtils.isEmpty(weChatAppId)) {
            QfqManager.getInstance().markLoginFailed();
            ToastUtil.showToast(getApplicationContext(), "请联系客服绑定微信APPId");
            QfqStatistics.create("wechatLogin")
                    .params("login_state", "登陆取消,缺少APPID").send();
            return;
        } else {
            if (WechatBindHelper.getBindInfo(getApplicationContext(), QfqManager.getInstance().getWeChatAppId(getApplicationContext())) == null) {
                QfqManager.getInstance().markLoginFailed();
                QfqStatistics.create("wechatLogin")
                        .params("login_state", "登陆取消,没有微信").send();
                return;
            } else {
                //是否已经注销
                if (QfqPreferencesUtil.getBoolean(getApplicationContext(), "logout_close_account", false)) {
                    QfqManager.getInstance().markLoginFailed();
                    ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.qfq_logout));
                    QfqStatistics.create("wechatLogin")
                            .params("login_state", "登陆取消,账户已注销").send();
                    return;
                } else {
                    btnWxLogin.setVisibility(View.GONE);
                    WechatBindHelper.bindWechat(getApplicationContext(), QfqManager.getInstance().getWeChatAppId(getApplicationContext()));
                    // The animator is restarted only if it is not already running, so an ongoing
                    // load timer keeps going.
                    if (progressAnim == null || !progressAnim.isRunning()) {
                        startProgressAnimation();
                    }
                }
            }
        }

    }

    private void startProgressAnimation() {
        // Cancelling the old animator runs its listeners with isCancel true, so the old run's end
        // does not trigger a retry.
        if (progressAnim != null) {
            progressAnim.cancel();
            progressAnim = null;
        }
        progressAnim = ValueAnimator.ofInt(1, 99);
        QfqSplashConfig qfqConfig = QfqSplashManager.getInstance().getConfig();
        llProgressContainer.setVisibility(View.VISIBLE);
        progressAnim.addUpdateListener(animation -> updateProgressText(qfqConfig, animation));
        progressAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                isCancel = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A pending login takes priority: the end shows the login error text instead of
                // retrying.
                if (QfqManager.getInstance().isLoginPending()) {
                    wechatLoginError();
                    return;
                }
                if (!isCancel && !isSdkInitSuccess) {
                    // 再重试一次
                    if (reloadSplashTimes != 2) {
                        reloadSplashTimes++;
                        initSplash(true);
                    } else {
                        //重试两次后提示加载失败
                        sdkInitError();
                    }
                }
            }
        });
        progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        long timeOut = 15 * 1000L;
        // The default is 15000 ms; a positive configured timeout replaces it, and zero or negative
        // values keep the default.
        if (qfqConfig != null && qfqConfig.getLoadSplashTimeout() > 0) {
            timeOut = qfqConfig.getLoadSplashTimeout();
        }
        progressAnim.setDuration(timeOut);
        AnimationUtil.fixDurationScale();
        progressAnim.start();
        // Cleared after start so the flag left by the previous animator's cancel does not carry
        // into this run.
        isCancel = false;
    }

    /**
     * Configured tips are used as format strings. The reload tip gets the retry count and the
     * percent; the load tip gets only the percent. A bad format, or a null config that throws on
     * access, falls back to the built-in text. Example: retry 1 at 40 gives "正在重试加载第1次…40%".
     */
    private void updateProgressText(QfqSplashConfig qfqSplashConfig, ValueAnimator animation) {
        int cur = (int) animation.getAnimatedValue();
        pbSplash.setProgress(cur);
        String status;
        if (QfqManager.getInstance().isLoginPending()) {
            status = String.format("微信登录中…%d%%", cur);
        } else if (reloadSplashTimes > 0) {
            try {
                status = String.format(Locale.getDefault(), TextUtils.isEmpty(qfqSplashConfig.getReloadSplashTips()) ? "正在重试加载第%d次…%d%%" : qfqSplashConfig.getReloadSplashTips(), reloadSplashTimes, cur);
            } catch (Exception e) {
                status = String.format(Locale.getDefault(), "正在重试加载第%d次…%d%%", reloadSplashTimes, cur);
            }
        } else {
            try {
                status = String.format(Locale.getDefault(), TextUtils.isEmpty(qfqSplashConfig.getLoadSplashTips()) ? "正在加载资源…%d%%" : qfqSplashConfig.getLoadSplashTips(), cur);
            } catch (Exception e) {
                status = String.format(Locale.getDefault(), "正在加载资源…%d%%", cur);
            }
        }
        tvStatus.setText(status);
    }

    private void wechatLoginError() {
        // Acts only when login status is 3, the same value handleSdkInitResult checks.
        if (3 != QfqManager.getInstance().getLoginStatus()) {
            return;
        }
        if (progressAnim != null && progressAnim.isRunning()) {
            progressAnim.cancel();
        }
        pbSplash.setProgress(100);
        String status = "微信登录失败, 点击重试";
        tvStatus.setText(status);
    }

    private void stopProgressAnimation() {
        if (progressAnim != null && progressAnim.isRunning()) {
            progressAnim.cancel();
        }
        // The container is hidden even when no animator is running; this is called on ad show, on
        // destroy and on a pending-login failure.
        llProgressContainer.setVisibility(View.GONE);
    }

    private void startSplash() {
        // Non-"splash" codes get a container with no padding, matching the true flag passed to the
        // loader below.
        if (!"splash".equals(mSplashCode)) {
            mAdContainer.setPadding(0, 0, 0, 0);
        }
        QfqSplashManager.getInstance().addListener(new SplashAdListener() {
            @Override
            public void onAdShow(String viewCode) {
                stopProgressAnimation();
            }

            @Override
            public void onAdFinished(int code) {
                // The activity finishes when the ad finishes, with a fade transition.
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        QfqSplashManager.getInstance().loadSplashWithoutBackup(this, mAdContainer, mSplashCode, !"splash".equals(mSplashCode));
    }
}
