/*
 * Shows a short-lived dialog with two text lines, an optional icon and a spinning circle. onCreate
 * reads QfqPullVideoDialog2Model from its extra and closes at once if there is none; otherwise it
 * binds the views and schedules finishAction on a MainThreadDelayer. onDestroy stops the animation
 * and clears the delayer's queue, so the timed finish cannot run after the activity is gone.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.adsdk.client.R;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqPullVideoDialog2Model;

import ad.device.DeviceInfo;
import ad.splash.MainThreadDelayer;
import app.user.center.ImageLoadUtil;

/**
 * Two-line "watch a video" dialog (text1, text2, icon) that closes itself after adConfig.time
 * seconds, 3 by default; back presses are ignored.
 */
public class QfqVideoDialog2Activity extends AppCompatActivity {

    private QfqPullVideoDialog2Model model;

    private ImageView circleIv;
    private ImageView iconIv;
    private TextView text1Tv;
    private TextView text2Tv;
    private TextView tipTv;

    private MainThreadDelayer handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fade set before super.onCreate for the entry; finishAction sets it again after finish
        // for the exit.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog2);

        try {
            model = (QfqPullVideoDialog2Model) getIntent().getSerializableExtra("ext_pull_video_dialog_2_model");
        } catch (Exception e) {
            model = null;
        }

        if (model == null) {
            // Closes before initView runs, so on this path circleIv and handler stay null, which
            // onDestroy checks for.
            finishAction();
            return;
        }

        initView();
        bindData();

        // e.g. adConfig.time 5 gives 5000 ms; missing or zero gives 3 * 1000 = 3000 ms.
        int delayTime = 3;
        if (model.adConfig != null && model.adConfig.time > 0) {
            delayTime = model.adConfig.time;
        }
        handler = new MainThreadDelayer();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAction();
            }
        }, delayTime * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (circleIv != null) {
            circleIv.clearAnimation();
        }
        if (handler != null) {
            // Removing with a null token clears every pending post on the delayer's handler,
            // including the timed finish.
            handler.handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onBackPressed() {
    }

    private void initView() {
        circleIv = findViewById(R.id.qfq_pull_dialog2_circle_iv);
        iconIv = findViewById(R.id.qfq_pull_dialog2_icon_iv);
        text1Tv = findViewById(R.id.qfq_pull_dialog2_text1_tv);
        text2Tv = findViewById(R.id.qfq_pull_dialog2_text2_tv);
        tipTv = findViewById(R.id.qfq_pull_dialog2_video_tip_tv);

        // Shown only when ads are on; INVISIBLE keeps its space, so the layout does not shift.
        tipTv.setVisibility(DeviceInfo.isAdTurnOn() ? View.VISIBLE : View.INVISIBLE);
    }

    private void bindData() {
        // Null or empty text becomes "", which also clears any text from the layout.
        text1Tv.setText(DeviceInfo.isEmpty(model.text1) ? "" : model.text1);
        text2Tv.setText(DeviceInfo.isEmpty(model.text2) ? "" : model.text2);

        Animation circleAnimation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        circleAnimation.setInterpolator(new LinearInterpolator());
        // One turn every 3500 ms, repeating without end.
        circleAnimation.setDuration(3500);
        circleAnimation.setRepeatCount(-1);
        circleIv.startAnimation(circleAnimation);

        // Loads only when both the icon object and its URL are present; otherwise the layout's
        // image stays.
        if (model.icon != null && !DeviceInfo.isEmpty(model.icon.iconUrl)) {
            ImageLoadUtil.loadImage(this, model.icon.iconUrl, iconIv);
        }
    }

    private void finishAction() {
        finish();
        // Called after finish so the fade applies to the exit.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }
}
