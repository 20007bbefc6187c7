/*
 * Robolectric checks of the popup screens that PopupLauncher.showPopWindow starts from a host
 * activity: the type number picks the screen class and the JSON fills it. The open helper turns
 * the recorded start intent into a created activity and fails if the class is not the expected
 * one. The first case follows button data back to the page, through a callback that
 * PendingCallbackManager keeps under the md5 of the page URL, and checks the close countdown. The
 * second case closes a type 4 window through notifyPopWindowFinish, given the same URL. Both cases
 * drive the main looper by hand, so posted work and timed countdowns run only when a case asks for
 * it.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import com.adsdk.client.R;

import ad.device.PopupLauncher;
import ad.device.SignUtil;
import ad.splash.PendingCallbackManager;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.pop.QfqTakePopActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QfqPopAdWindowActivityTest {

    /**
     * Both cases key on this value: its md5 names the page callback, and notifyPopWindowFinish is
     * given the raw URL.
     */
    private static final String FROM_URL = "http://127.0.0.1/task.html";

    /**
     * Only create runs here, so each caller picks how far the lifecycle goes: the first case stays
     * created, the second goes on to visible.
     */
    private <T extends Activity> ActivityController<T> open(Activity host, int type, String json, Class<T> cls) {
        PopupLauncher.showPopWindow(type, FROM_URL, host, json);
        // Reading the recorded start also removes it from the host's record; if showPopWindow
        // started nothing, next is null and the line below throws.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).create();
    }

    @Test
    public void buttonResultGoesBackToThePageAndCloseWaitsForCountdown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, so that the lambda can store the value the screen passes back.
        final String[] result = new String[1];
        // Registered before the screen opens, under the same md5 key of FROM_URL that the screen's
        // button presses are expected to reach.
        PendingCallbackManager.getInstance().addCallback(SignUtil.md5(FROM_URL), value -> result[0] = value);

        // Type 0 opens QfqPopAdWindowActivity; closeButton.time 2 sets a two-second countdown on
        // the close button.
        QfqPopAdWindowActivity pop = open(host, 0, "{\"title\":\"恭喜获得\",\"hasReward\":1,\"rewardCount\":\"30\",\"rewardUnit\":\"金币\","
                + "\"topButtonInfo\":{\"text\":\"翻倍领取\",\"data\":\"double\"},\"closeButton\":{\"time\":2,\"data\":\"close\"}}",
                QfqPopAdWindowActivity.class).get();
        assertEquals("恭喜获得", ((TextView) pop.findViewById(R.id.qfq_pop_title_tv)).getText().toString());
        // The reward line is rewardCount followed directly by rewardUnit, with nothing between
        // them.
        assertEquals("30金币", ((TextView) pop.findViewById(R.id.qfq_pop_reward_tv)).getText().toString());

        // The close button counts down from closeButton.time before it can be used.
        View close = pop.findViewById(R.id.qfq_pop_close_rl);
        // At the start the countdown shows the full time, "2" seconds.
        assertEquals("2", ((TextView) pop.findViewById(R.id.qfq_pop_count_tv)).getText().toString());
        close.performClick();
        // The click came before the countdown ended, so it neither closes the screen nor passes
        // anything on.
        assertFalse(pop.isFinishing());

        // A value other than triggerad/close/inherit is only forwarded.
        pop.findViewById(R.id.qfq_pop_top_btn).performClick();
        // The top button's data "double" reaches the page callback unchanged, and the screen stays
        // open.
        assertEquals("double", result[0]);
        assertFalse(pop.isFinishing());

        // Three seconds is more than the two-second countdown, so every countdown tick has run
        // before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        close.performClick();
        // The close click's effects are checked only after an idle pass, so the result and the
        // finish may be posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The close button's own data "close" is passed on before the screen finishes, and it
        // replaces the earlier "double".
        assertEquals("close", result[0]);
        assertTrue(pop.isFinishing());
    }

    @Test
    public void webPageClosesThePackWindowByItsFinishKey() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 4 opens QfqTakePopActivity; this case takes it up to visible, since the finish key
        // applies to a shown window.
        QfqTakePopActivity pop = open(host, 4, "{\"title\":\"t\",\"text1\":\"a\",\"topButtonInfo\":{\"text\":\"领取\",\"data\":\"get\",\"able\":1}}",
                QfqTakePopActivity.class).start().resume().visible().get();
        assertEquals("a", ((TextView) pop.findViewById(R.id.qfq_pop_desc_tv)).getText().toString());

        // Only the page URL is given here; the window opened from that URL is expected to close
        // itself.
        PopupLauncher.notifyPopWindowFinish(FROM_URL);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pop.isFinishing());
    }
}
