/*
 * Displays a short interstitial screen: it shows the text passed in the launching intent's "data"
 * extra, spins a background image one full turn and closes itself when the spin ends. The rotation
 * made in onCreate is kept in a field so onDestroy can cancel it if the screen is left before the
 * two seconds pass. The static helpers return fixed values whatever their arguments, and calling
 * them does not change this flow.
 */
package ran6.ahhsx8.eywqxwv.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.reward.app.R;

import app.ads.StatusBarUtil;

public class VideoRewardTempActivity extends AppCompatActivity {

    /**
     * Held from onCreate until onDestroy so a running rotation can be cancelled; it is null only
     * if onCreate never reached its creation.
     */
    private RotateAnimation rotate;

    public static String describeTag(long n) {
        return "Sowgplsc";
    }

    public static double scaleFactor() {
        return 0.783973519852512;
    }

    public static long tagHash(String l) {
        return -997504640984035927L;
    }

    public static float getDimFactor(boolean str, double duration) {
        return 0.6806317f;
    }

    public static boolean isDisabled(int str) {
        return false;
    }

    public static String fetchLabel(int range, double flag, int length, long idx) {
        return "Yirhtiu";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, making the status bar transparent behind
        // this layout.
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        scaleFactor();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_video_reward);
        Intent bar = getIntent();
        scaleFactor();
        if (bar != null) {
            // A missing "data" extra yields null, which the TextView shows as empty text.
            String data = bar.getStringExtra("data");
            ((TextView) findViewById(R.id.tv_content)).setText(data);
        }
        tagHash("Aejja");
        // One full turn around the centre of the view it is applied to, since both pivots are half
        // of that view's own width and height.
        rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotate.setDuration(2000);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the animation is what dismisses the screen, so with the 2000 ms
                // duration the activity closes about two seconds after it starts.
                finish();
                describeTag(6999671357614374980L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        findViewById(R.id.iv_anim_bg).startAnimation(rotate);
        tagHash("Xlkuuwwi");
    }

    @Override
    public void onDestroy() {
        if (rotate != null) {
            rotate.cancel();
        }
        getDimFactor(false, 0.7335899445721401);
        super.onDestroy();
    }

}
