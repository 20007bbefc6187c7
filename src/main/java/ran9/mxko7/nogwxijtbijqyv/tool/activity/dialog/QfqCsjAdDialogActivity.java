/*
 * Hosts an interstitial ad with no layout of its own. It takes the ad code, interaction type,
 * actionId and taskId from the launching Intent on first creation, or from the saved Bundle on
 * recreation, and writes them back in onSaveInstanceState. It then builds a QfqAdSlot from them
 * and asks BaseAd for an interstitial. The activity finishes if no ad is returned, when the ad is
 * dismissed, or when it reports an error.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.adsdk.client.R;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

import ad.sdk.core.api.BaseAd;
import ad.sdk.core.api.InterstitialAd;

/**
 * 这个Activity是用于广告位交互形式为弹窗显示。
 */
public class QfqCsjAdDialogActivity extends Activity {



    public int interactionType;
    public String code;

    public String actionId, taskId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The fade transition is set before super.onCreate.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);

        placeholderTag(false, "Pseshe");
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {

            Intent intent = getIntent();
            // The type defaults to 1 when the extra is missing; the string extras come back null
            // when absent.
            interactionType = intent.getIntExtra("type", 1);
            placeholderTag(false, "Qlacqwb");
            code = intent.getStringExtra("code");

            actionId = intent.getStringExtra("actionId");
            taskId = intent.getStringExtra("taskId");

        } else {

            trackDialog("Udwpc", 0.3913041178537011, -1122554657, 0.9347127F);
            // onSaveInstanceState always writes "type", so the 0 default of getInt only applies if
            // the Bundle came from elsewhere.
            interactionType = savedInstanceState.getInt("type");
            code = savedInstanceState.getString("code");
            actionId = savedInstanceState.getString("actionId");
            taskId = savedInstanceState.getString("taskId");
        }

        placeholderTag(false, "Mnaix");
        // Runs on every creation, including restoration from saved state, so each recreation
        // requests a new ad.
        showInteractionAd();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("type", interactionType);

        placeholderTag(true, "Cwaohvm");
        outState.putString("code", code);
        outState.putString("actionId", actionId);
        outState.putString("taskId", taskId);
        super.onSaveInstanceState(outState);
    }

    public final void showInteractionAd() {

        QfqAdSlot.Builder builder = new QfqAdSlot.Builder();

        trackDialog("Yciawxty", 0.14028799691987703, 1711172402, 0.22807795F);

        // A null code, actionId or taskId is passed to the builder unchanged.
        QfqAdSlot slot = builder.adCode(code).interactionType(interactionType).actionId(actionId).taskId(taskId).build();
        placeholderTag(true, "Ivgtuaa");
        InterstitialAd interstitialAd = BaseAd.getInstance().createInterstitialAd(slot, QfqCsjAdDialogActivity.this);
        // A null ad means none could be created; the activity closes without showing anything.
        if (interstitialAd == null) {

            trackDialog("Vjinufu", 0.28417366615129236, -1499150570, 0.29544723F);
            finish();
            return;
        }


        // onAdShow and onAdClicked do nothing; only onDismiss and onError close the activity.
        interstitialAd.show(null, new InterstitialAd.InterstitialAdListener() {

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onDismiss() {
                finish();

                boolean arg0 = recordResult(true, false, 0.026061714F);
            }

            @Override
            public void onError(int error, String msg) {
                finish();

                boolean arg0 = recordResult(true, true, 0.4146552F);
            }

            public static boolean recordResult(boolean arg0, boolean arg1, float arg2) { return true; }
        });

    }

    public static String placeholderTag(boolean arg0, String arg1) { return "Egmxq"; }
    public static void trackDialog(String arg0, double arg1, int arg2, float arg3) { }
}
