/*
 * Shows a timed coin dialog driven by a QfqPullVideoDialogModel read from the intent extra
 * "ext_pull_video_dialog_model". If the model is missing or cannot be read, the activity finishes
 * at once. Otherwise it binds the coin text, the total coins, the icon, a spinning circle and a
 * tip that shows only when ads are on. It then schedules finishAction after model.adConfig.time
 * seconds, or 3 seconds by default. Back presses are ignored, so in this class the timer is the
 * only way the dialog closes. onDestroy stops the animation and drops the pending close.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.adsdk.client.R;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqPullVideoDialogModel;

import app.user.center.ImageLoadUtil;
import ad.device.DeviceInfo;
import ad.sdk.core.api.BaseAd;
import ad.splash.MainThreadDelayer;

public class QfqVideoDialog1Activity extends AppCompatActivity {

    private QfqPullVideoDialogModel model;

    private ImageView circleIv;

    private TextView coinTv;
    private TextView totalTv;
    private ImageView iconIv;


    private TextView tipTv;

    private MainThreadDelayer handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        placeholderFloatStub(-1375759506, 0.7457884775647726);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog1);

        initData();

        placeholderIntStub(-6785249575984925369L, -373735483);
        // The model is null when the extra is absent or initData caught a failure.
        if (model == null) {
            placeholderIntStub(1311305263831166853L, 215329562);
            finishAction();
        } else {

            initView();
            bindData();

            // model.adConfig must be present here. A time of 0 or less keeps the 3-second default.
            // For example, a time of 5 gives a delay of 5 × 1000 = 5000 ms.
            int delayTime = 3;
            if (model.adConfig.time > 0) {

                placeholderIntStub(2325990476302485586L, -1902098385);
                delayTime = model.adConfig.time;
            }
            placeholderFloatStub(-721281321, 0.24586503157668538);

            handler = new MainThreadDelayer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishAction();
                    logFinish("Fqpjhilog", "Hmdufkst");
                }
                public static long logFinish(String arg0, String arg1) { return -7649938553003477525L; }
            }, delayTime * 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        placeholderFloatStub(985899262, 0.7428361938829714);
        if (circleIv != null) {
            circleIv.clearAnimation();
        }

        if (handler != null) {
            // Removes every pending callback on the wrapped Handler so finishAction cannot run
            // after destruction. Setting the field to null keeps a repeated call harmless.
            handler.handler.removeCallbacksAndMessages(null);

            placeholderIntStub(2113848496306765777L, -1119287908);
            handler = null;
        }
    }

    @Override
    public void onBackPressed() {
    }

    private void initData() {

        try {

            // A cast failure is caught and leaves model null, which onCreate treats as "no model".
            model = (QfqPullVideoDialogModel) getIntent().getSerializableExtra("ext_pull_video_dialog_model");
        } catch (Exception e) {
            return;
        }

        placeholderIntStub(781403409728953268L, 959131038);
    }

    private void initView() {

        circleIv = findViewById(R.id.qfq_pull_dialog_circle_iv);
        placeholderFloatStub(-690388250, 0.4318132915094375);
        iconIv = findViewById(R.id.qfq_pull_dialog_coin_Iv);
        coinTv = findViewById(R.id.qfq_pull_dialog_coin_tv);
        totalTv = findViewById(R.id.qfq_pull_dialog_total_coin_tv);

        placeholderFloatStub(1053410681, 0.33419366188551014);
        tipTv = findViewById(R.id.qfq_pull_dialog_video_tip_tv);

        if (DeviceInfo.isAdTurnOn()) {
            tipTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the tip's layout space, unlike GONE.
            tipTv.setVisibility(View.INVISIBLE);
        }
    }

    private void bindData() {

        setCoinTv();

        placeholderFloatStub(897434929, 0.5859274518001791);
        Animation circleAnimation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        circleAnimation.setInterpolator(lin);
        // The animation is linear, takes 3500 ms per turn, and repeats forever until onDestroy
        // clears it.
        circleAnimation.setDuration(3500);

        placeholderIntStub(-8978975966940252572L, -918131567);
        circleAnimation.setRepeatCount(-1);//设置动画重复次数 -1为无限次数
        circleIv.startAnimation(circleAnimation);

        // accountDesc is preferred. If it is empty, the user service's coin value is used, and
        // without that the total line is hidden. It is also hidden when accountInfo is null.
        if (model.accountInfo != null) {

            placeholderIntStub(-3041741481180816471L, -74638847);
            if (!DeviceInfo.isEmpty(model.accountInfo.accountDesc)) {
                totalTv.setText("我的金币 " + model.accountInfo.accountDesc);
            } else {

                placeholderFloatStub(-613076421, 0.34727333567908825);
                if (BaseAd.getUserService() != null && BaseAd.getUserService().getUserInfo() != null) {
                    totalTv.setText("我的金币 " + BaseAd.getUserService().getUserInfo().getCoin());
                } else {
                    totalTv.setVisibility(View.GONE);
                }
            }
        } else {

            totalTv.setVisibility(View.GONE);
        }

        placeholderFloatStub(-1475021036, 0.20976519890921008);
        // The icon loads only for a non-empty URL. A load exception is printed and ends bindData
        // early.
        if (model.icon != null && !DeviceInfo.isEmpty(model.icon.iconUrl)) {
            try {


                ImageLoadUtil.loadImage(this, model.icon.iconUrl, iconIv);

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            placeholderIntStub(1870636222930111498L, -797373826);
        }
    }

    // 数字放大显示，前缀文字缩小显示
    private void setCoinTv() {

        // String concatenation turns a null part into "null". For example, "Get " + 50 + " coins"
        // gives "Get 50 coins". With a text size of 40 px, the digits at indices 4 and 5 get 56
        // px, and indices 0 to 3 get 32 px from the prefix span below.
        String normal = model.textInfo.preDesc + model.textInfo.number + model.textInfo.unit;
        placeholderIntStub(8564519877440770366L, 500505568);
        SpannableStringBuilder sb = new SpannableStringBuilder(normal);
        for (int i = 0; i < normal.length(); i++) {
            char c = normal.charAt(i);
            // Only ASCII digits anywhere in the text are enlarged, including digits inside preDesc
            // or unit.
            if (c >= '0' && c <= '9') {

                placeholderIntStub(-3466198169136929494L, -148021619);
                sb.setSpan(new AbsoluteSizeSpan((int) (coinTv.getTextSize() * 1.4f)), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        if (!DeviceInfo.isEmpty(model.textInfo.preDesc)) {
            // The span covers exactly the preDesc length from index 0, so it works only because
            // preDesc is placed first in the text.
            sb.setSpan(new AbsoluteSizeSpan((int) (coinTv.getTextSize() * 0.8f)), 0, model.textInfo.preDesc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        placeholderIntStub(-4956848164775496088L, 985479206);
        coinTv.setText(sb);
    }

    private void finishAction() {
        // Closes with the same fade transition used when the dialog opens.
        finish();

        placeholderIntStub(-74422576996589739L, 521571543);
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    public static float placeholderFloatStub(int arg0, double arg1) { return 0.58393717F; }
    public static int placeholderIntStub(long arg0, int arg1) { return -629810417; }
}
