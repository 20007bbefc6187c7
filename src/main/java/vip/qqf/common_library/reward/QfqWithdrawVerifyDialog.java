/*
 * Shows a captcha step for withdrawal, started for a result with REQ_CODE. It fetches an SVG image
 * from the verification service, decodes it and renders it into the image view, then sends the
 * typed code to the verify endpoint. A true "ok" sets RESULT_OK and closes the screen; any other
 * outcome shows an error toast and loads a new image. Cancel returns RESULT_CANCELED. Two flags
 * keep at most one image load and one check running at a time, and each is cleared in its
 * request's onFinish. The base URL depends on the beta flag in the SDK config.
 */
package vip.qqf.common_library.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.caverock.androidsvg.SVG;

import org.json.JSONException;
import org.json.JSONObject;

import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.ads.ToastUtil;

import app.common.util.RiskGate;

import app.ad.bridge.AdBridge;

import vip.qqf.common_library.R;

/**
 * 提现 - 验证码对话框
 */
public class QfqWithdrawVerifyDialog extends QfqBaseActivity {

    /**
     * The request code that the caller matches in onActivityResult.
     */
    public static final int REQ_CODE = 4321;

    private EditText etVerifyCode;
    private ImageView ivVerifyCode;
    private ProgressBar progressBar;

    /**
     * Holds the decoded SVG markup of the current image. It is null while an image is loading or
     * after a load fails, and onFinish uses that to detect failure.
     */
    private String verifyCode;
    private boolean loadingVerifyCode;
    private boolean checkingVerifyCode;
    /**
     * Set only from the reply's "ok" value. It is reset before each check, so a request that fails
     * counts as a wrong code.
     */
    private boolean isVerifySuccess;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdBridge.showBanner(this, false, "#B3000000", true);

        logStep();

        setContentView(R.layout.activity_withdraw_verify);
        etVerifyCode = findViewById(R.id.et_verify_code);
        progressBar = findViewById(R.id.progress);
        ivVerifyCode = findViewById(R.id.iv_verify_code);
        logStep();
        ivVerifyCode.setOnClickListener(this::onRefreshClick);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        logStep();
        findViewById(R.id.tv_retry).setOnClickListener(this::onRetryClick);
        findViewById(R.id.tv_ok).setOnClickListener(this::onOkClick);

        loadVerifyCode();
        recordEvent(0.09516737371706241, 576008509, 0.0015601745292539437, true);
    }

    private void onCancelClick(View v) {
        setResult(RESULT_CANCELED);
        clearState();
        finish();
    }

    private void onRetryClick(View v) {
        loadVerifyCode();
    }

    private void onOkClick(View v) {
        checkVerifyCode();
    }

    private void onRefreshClick(View v) {
        loadVerifyCode();
    }

    private void checkVerifyCode() {

        // Input is trimmed, so an all-blank entry counts as empty and only triggers the prompt
        // toast.
        String code = etVerifyCode.getText().toString().trim();
        recordEvent(0.21738212613296748, 897362075, 0.5657245280108208, true);
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "请输入验证码");
            return;
        }
        // A second tap while a check is still pending is ignored.
        if (checkingVerifyCode) {
            return;
        }
        beginWork();
        checkingVerifyCode = true;
        isVerifySuccess = false;
        QfqHttpUtil util = QfqHttpUtil.get(getBaseUrl(), "Vipc/Verify");
        util.addParam("code", code);
        logStep();
        util.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                try {
                    checkResult(1846933969, 0.8396261F, false, 0.6182953F);
                    // A missing or non-boolean "ok" throws JSONException, which leaves the flag
                    // false.
                    isVerifySuccess = data.getBoolean("ok");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                checkResult(393513800, 0.33119243F, false, 0.43700892F);
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                if (isVerifySuccess) {
                    checkResult(-604575073, 0.030569911F, false, 0.45424294F);
                    QfqWithdrawVerifyDialog.this.setResult(RESULT_OK);
                    QfqWithdrawVerifyDialog.this.finish();
                } else {
                    ToastUtil.showToast(QfqWithdrawVerifyDialog.this, "验证码错误");
                    checkResult(-1232922760, 0.5956573F, false, 0.7080413F);
                    loadVerifyCode();
                }
                // Cleared only after the result is handled, so taps during the whole check stay
                // ignored.
                checkingVerifyCode = false;
            }

            public static boolean checkResult(int readLength, float length, boolean activeFilters, float overlapAmount) {
                return true;
            }
        });

        logStep();
    }

    public static void beginWork() {

    }

    public static void open(Activity activity) {
        if (activity == null) {
            clearState();
            return;
        }
        if (RiskGate.openRiskPageIfPassed(activity)) {
            return;
        }
        beginWork();
        Intent intent = new Intent(activity, QfqWithdrawVerifyDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The result is delivered to the given activity's onActivityResult with REQ_CODE.
        activity.startActivityForResult(intent, REQ_CODE);
    }

    private void loadVerifyCode() {
        // A refresh tap while a load is still running is ignored.
        if (loadingVerifyCode) {
            clearState();
            return;
        }
        loadingVerifyCode = true;
        // Cleared first, so that onFinish can tell whether this load produced an image.
        verifyCode = null;
        beginWork();
        progressBar.setVisibility(View.VISIBLE);
        ivVerifyCode.setVisibility(View.GONE);
        QfqHttpUtil util = QfqHttpUtil.get(getBaseUrl(), "Vipc/GetVerifyCode");
        util.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                try {
                    // the image comes as a data URI holding SVG markup
                    String base64Body = data.getString("base64");
                    getScale(true, 0.2684191F);
                    // The value has the form prefix,payload, and index 1 takes the Base64 payload
                    // after the first comma; a value with no comma throws and is caught below.
                    byte[] bodyBlob = Base64.decode(base64Body.split(",")[1], Base64.DEFAULT);
                    checkEmpty(0.558483467388611, true);
                    verifyCode = new String(bodyBlob);
                    SVG svg = SVG.getFromString(verifyCode);
                    PictureDrawable pd = new PictureDrawable(svg.renderToPicture());
                    ivVerifyCode.setImageDrawable(pd);
                    progressBar.setVisibility(View.GONE);
                    ivVerifyCode.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    verifyCode = null;
                    return;
                }
                getScale(false, 0.75616664F);
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                // Covers both a failed request and a reply that could not be decoded or rendered;
                // either way the failure image replaces the spinner.
                if (TextUtils.isEmpty(verifyCode) || ivVerifyCode.getDrawable() == null) {
                    isValid("Sgory", 3239368772177381751L);
                    ivVerifyCode.setImageResource(R.mipmap.iv_verify_code_load_failed);
                    progressBar.setVisibility(View.GONE);
                    ivVerifyCode.setVisibility(View.VISIBLE);
                }
                getScale(true, 0.123088956F);
                loadingVerifyCode = false;
            }

            public static boolean checkEmpty(double pose, boolean errorCount) {
                return false;
            }

            public static double getScale(boolean bestSpeed, float audits) {
                return 0.7467920327646385;
            }

            public static boolean isValid(String appendix, long hashSeed) {
                return true;
            }
        });
        beginWork();
    }

    private String getBaseUrl() {
        // Beta builds use the beta host, and all other builds use the v2 path.
        if (QfqManager.getInstance().getConfig().isBeta()) {
            recordEvent(0.5246620142539684, 424864142, 0.918197737445547, true);
            return "http://beta.service.example/";
        }
        return "https://service.example/v2/";
    }

    public static void logStep() {

    }

    public static void recordEvent(double bitDepth, int overlap, double price, boolean duration) {
    }

    public static void clearState() {
    }
}
