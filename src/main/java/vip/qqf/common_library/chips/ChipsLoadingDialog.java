/*
 * Animates a progress bar from empty to full over three seconds, then loads a rewarded video. If
 * the video succeeds it posts an award request. When that request succeeds it marks the award in
 * `ChipManager`, opens `ChipsResultDialog` with the names and chips from its intent, fires and
 * clears any pending listener, and finishes. A failed video or request just finishes. The animator
 * is created on the first `onResume`, paused in `onStop` and resumed on later resumes.
 */
package vip.qqf.common_library.chips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import ran6.ahhsx8.eywqxwv.ad.callback.VideoAdCallback;

import app.common.util.RiskGate;
import app.lucky.chips.ChipManager;

import app.ad.bridge.AdBridge;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common_library.R;

public class ChipsLoadingDialog extends QfqBaseActivity {

    /**
     * The same code is passed to the video loader and sent as the `adcode` parameter of the award
     * request.
     */
    private static final String REWARD_AD_CODE = "home_fragment_pack_reward";
    private static final String PRODUCT_NAMES = "PRODUCT_NAMES";
    private static final String PRODUCT_CHIPS = "PRODUCT_CHIPS";

    private ObjectAnimator progressAnim;
    private ChipLoadingProgressBar progressBar;
    private String[] productNames;
    private int[] productChips;

    public static void open(Context context, String[] names, int[] chips) {
        if (context == null)
            return;
        // Same entry checks as `ChipsDialog.open`, but there is no single-instance flag here.
        if (RiskGate.openRiskPageIfPassed(context))
            return;
        Intent intent = new Intent(context, ChipsLoadingDialog.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(PRODUCT_NAMES, names);
        intent.putExtra(PRODUCT_CHIPS, chips);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdBridge.showBanner(this, false, "#B3000000", true);
        setContentView(R.layout.activity_chips_loading_dialog);
        QfqStatistics.create("setfragmentt_packguide")
                .params("fragment_packguide", "蒙层")
                .send();
        Intent intent = getIntent();
        // Kept in fields because they are only needed later, inside the award callback.
        productNames = intent.getStringArrayExtra(PRODUCT_NAMES);
        productChips = intent.getIntArrayExtra(PRODUCT_CHIPS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null animator marks the first resume; later resumes continue from the point where
        // `onStop` paused it.
        if (progressAnim == null) {
            progressBar = findViewById(R.id.progress_bar);
            // "progress" is resolved to `setProgress` on the bar, which invalidates it, so the bar
            // fills from 0 to 1 over 3000 ms.
            progressAnim = ObjectAnimator.ofFloat(progressBar, "progress", 0, 1);
            progressAnim.setDuration(3000);
            progressAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The video starts loading only once the bar has run its full three seconds.
                    loadRewardVideo();
                }
            });
            progressAnim.start();
        } else {
            progressAnim.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressAnim != null) {
            progressAnim.pause();
        }
    }

    private void loadRewardVideo() {
        QfqAdLoaderUtil.loadRewardedVideoDefault(this, REWARD_AD_CODE, new VideoAdCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                // A false result ends this screen with no award request.
                if (success) {
                    getReward();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
    }

    private void getReward() {
        QfqHttpUtil post = QfqHttpUtil.emptyPost();
        // The host comes from `ChipManager`, and the endpoint path is added to it.
        post.setBaseUrl(ChipManager.getBaseUrl());
        post.setPath("api/lucky-draw/award-big-gift");
        post.addParam("adcode", REWARD_AD_CODE);
        post.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // The award is marked before the result screen opens. The pending listener runs
                // once and is then cleared, so a later award does not call it again.
                ChipManager.markAwarded();
                ChipsResultDialog.open(ChipsLoadingDialog.this, productNames, productChips);
                if (ChipManager.getPendingListener() != null) {
                    ChipManager.getPendingListener().onAction();
                    ChipManager.setPendingListener(null);
                }
                // Finishing after starting the result screen leaves that screen in this one's
                // place.
                finish();
            }

            @Override
            public void onError(String code) {
                super.onError(code);
                finish();
            }
        });
    }
}
