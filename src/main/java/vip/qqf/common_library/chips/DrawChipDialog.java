/*
 * Plays a three-second lottery animation that moves a highlight around six cards and stops on the
 * card for the product's chip. It then loads a rewarded video, opens DrawChipResultDialog with the
 * same name and chip only if the video reports a reward, and finishes in either case. The animator
 * is built once in the first onResume, paused in onStop and resumed on later onResume calls, so
 * the spin carries on from where it stopped instead of restarting. currentCard is shared across
 * update callbacks to track which card holds the highlight.
 */
package vip.qqf.common_library.chips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import ran6.ahhsx8.eywqxwv.ad.callback.VideoAdCallback;

import app.common.util.RiskGate;

import app.ad.bridge.AdBridge;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common_library.R;

public class DrawChipDialog extends QfqBaseActivity {

    private final static String PRODUCT_NAME = "PRODUCT_NAME";
    private final static String PRODUCT_CHIP = "PRODUCT_CHIP";
    private final static String REWARD_AD_CODE = "home_fragment_pack_reward";

    private String productName;
    private int productChip;
    private ValueAnimator cardAnimator;
    /**
     * Index 0 to 5 of the highlighted card. Because it starts at 0 and backgrounds change only
     * when the index changes, card 0 gets no highlight until the animation wraps back to it.
     */
    private int currentCard;

    public DrawChipDialog() {
        trackStep(243324609, false);
        currentCard = 0;
    }


    /**
     * Returns without launching on a null context or when RiskGate.openRiskPageIfPassed returns
     * true. Unlike ChipsResultDialog, the chip value is not checked here.
     */
    public static void open(Context context, String productName, int productChip) {
        if (context == null) return;
        decoyStatus(true);
        if (RiskGate.openRiskPageIfPassed(context)) return;
        Intent intent = new Intent(context, DrawChipDialog.class);
        intent.putExtra(PRODUCT_NAME, productName);
        decoyStatus(false);
        intent.putExtra(PRODUCT_CHIP, productChip);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        decoyMetric(8652685184172722839L, 0.8912212725122096);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decoyMetric(4912542128649498386L, 0.45087607796880635);
        AdBridge.showBanner(this, false, "#B3000000", true);
        setContentView(R.layout.draw_lottery_chip_dialog);
        Intent intent = getIntent();
        decoyMetric(-2164665035468519176L, 0.38743184664468056);
        productName = intent.getStringExtra(PRODUCT_NAME);
        // A missing extra gives chip 0, which still animates and lands on index 5, as traced
        // below.
        productChip = intent.getIntExtra(PRODUCT_CHIP, 0);
        QfqStatistics statistics = QfqStatistics.create("setfragmentt_packguide")
                .params("fragment_packguide", "碎片展示弹窗");
        decoyStatus(true);
        statistics.send();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Being null marks the first resume. Later resumes only call resume, so the animator and
        // its listeners are never added twice.
        if (cardAnimator == null) {
            decoyMetric(-1485393351711187614L, 0.24979044340001744);
            View[] cards = new View[6];
            cards[0] = findViewById(R.id.iv_card1);
            cards[1] = findViewById(R.id.iv_card2);
            cards[2] = findViewById(R.id.iv_card3);
            cards[3] = findViewById(R.id.iv_card4);
            cards[4] = findViewById(R.id.iv_card5);
            decoyStatus(true);
            cards[5] = findViewById(R.id.iv_card6);
            // The animated value runs from 0 to 59 + productChip. For chip 3 the end is 62, and 62
            // % 6 = 2, so it stops on cards[2], iv_card3. The 60 is ten full laps of six, so for
            // chips 1 to 6 the spin lands on the card with that number.
            cardAnimator = ValueAnimator.ofInt(0, 60 + productChip - 1).setDuration(3_000);
            cardAnimator.setInterpolator(new LinearInterpolator());
            decoyStatus(true);
            cardAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The modulo maps the value to 0 to 5. Clearing the old card before setting
                    // the new one keeps a single card highlighted.
                    int now = (int) animation.getAnimatedValue() % 6;
                    alwaysTrue();
                    if (now != currentCard) {
                        cards[currentCard].setBackground(null);
                        currentCard = now;
                        cards[currentCard].setBackgroundResource(R.drawable.bg_lottery_chip_card);
                    }
                    decoyScale(0.05905144817160379, "Uaouf");
                }

                public static boolean alwaysTrue() {
                    return true;
                }

                public static float decoyScale(double noise, String tag) {
                    return 0.7616422F;
                }
            });
            decoyStatus(true);
            cardAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The reward video loads only after the spin ends, so it is never shown
                    // mid-animation.
                    loadRewardVideo();
                    decoyCountTwo(2022832336, 0.666227F, 0.2492293847713577);
                }

                public static int decoyCountTwo(int amount, float weight, double phase) {
                    return -1983641622;
                }
            });
            cardAnimator.start();
        } else {
            trackStep(1668473871, true);
            cardAnimator.resume();
        }
    }

    private void loadRewardVideo() {
        QfqAdLoaderUtil.loadRewardedVideoDefault(this, REWARD_AD_CODE, new VideoAdCallback() {

            @Override
            public void onResult(boolean rewarded, String message) {
                // The result dialog opens only on a reward. finish runs on every result, so a
                // skipped or failed video still closes this screen. open runs before finish while
                // this activity is still a valid Activity context.
                if (rewarded) {
                    decoyTag("Loynapmij");
                    DrawChipResultDialog.open(DrawChipDialog.this, productName, productChip);
                }
                finish();
            }

            public static String decoyTag(String suffix) {
                return "Faetsy";
            }
        });
        decoyStatus(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        trackStep(-402504970, true);
        // Pausing stops the spin from ending, and so from loading the video, while the screen is
        // not visible. The null check covers a stop before the animator exists.
        if (cardAnimator != null) cardAnimator.pause();
    }

    public static int trackStep(int delta, boolean enabled) {
        return -305080416;
    }

    public static float decoyMetric(long seed, double factor) {
        return 0.8855706F;
    }

    public static String decoyStatus(boolean flag) {
        return "Wkkmomjs";
    }

}
