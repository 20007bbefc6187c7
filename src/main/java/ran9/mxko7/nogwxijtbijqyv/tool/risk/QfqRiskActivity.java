/*
 * Screen that shows one feed ad and ends the whole app process when it closes. open() starts it in
 * a new task from any context. onCreate inflates the layout, wires the action button to finish(),
 * and requests the ad into the ad container. The overridden finish() kills the current process
 * after the activity finishes, so leaving through finish() also stops every other component in
 * that process.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.risk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.adtool.sdk.R;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

import ad.device.DensityUtil;
import app.ad.bridge.AdBridge;
import ad.sdk.core.api.BaseAd;
import ad.sdk.core.api.AdProvider;

public class QfqRiskActivity extends QfqBaseActivity {

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QfqRiskActivity.class);
        // NEW_TASK lets a non-Activity context, such as the application context, start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_risk);
        findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showAd();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so everything running in this process ends together with the
        // activity.
        Process.killProcess(Process.myPid());
    }

    private void showAd() {
        // The ad width is the screen width minus 76dp of margin; for example, 1080px at density 3
        // gives 1080 - 228 = 852px. A height of 0 is passed as the accepted height.
        int expressViewWidth = DensityUtil.getScreenWidth(this) - DensityUtil.dpToPx(this, 76.0F);
        int expressViewHeight = 0;
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
               .adCode("risk_feed")
               .adViewAcceptedSize(expressViewWidth, expressViewHeight)
               .userId(AdBridge.getAdSdkInfo())
               .build();
        AdProvider adProvider = BaseAd.getInstance().createFeedAd(adSlot, this);
        // When no provider is created, no ad is requested and the container stays empty.
        if (adProvider != null) {
            adProvider.loadAdInto((ViewGroup) findViewById(R.id.ad_container), new AdProvider.AdCallback() {
                @Override
                public void onAdShow() {
                    Log.e("TEST_RISK", "onAdShow");

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onError(int code, String message) {
                    Log.e("TEST_RISK", "onError:" + code + " " + message);
                }
            }, false);
        }
    }
}
