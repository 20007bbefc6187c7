/*
 * Opens the privacy web page through HelpNavigator from a plain host and follows the path that
 * withdraws consent. The page's 删除同意政策 button starts QfqPrivacyActivity for a result. The test
 * builds that screen from the captured intent, taps its exit button and hands its result code back
 * to the web screen by hand, because Robolectric does not pass results between activities built
 * separately. The web screen must then finish, the consent flag must be cleared and an EXIT_APP
 * broadcast must be sent.
 */
package ran6.ahhsx8.eywqxwv.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import app.ads.HelpNavigator;
import app.ads.core.R;
import ran6.ahhsx8.eywqxwv.splash.QfqPrivacyActivity;
import vip.qqf.common.utils.QfqPreferencesUtil;
import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;

/** The privacy page (an ext web page) whose bottom button withdraws consent and exits. */
@RunWith(RobolectricTestRunner.class)
public class QfqPrivacyWebActivityTest {

    @Test
    public void withdrawingConsentOnThePrivacyPageExitsTheApp() {
        Activity host = JobRun.host();
        // Consent is marked as already shown, so the test starts from an agreed state that
        // withdrawal can undo.
        QfqPreferencesUtil.putBoolean(host, "HAS_SHOW_PRIVACY", true);
        HelpNavigator.openPrivacyWebActivity(host);
        QfqPrivacyWebActivity web = JobRun.next(host, QfqPrivacyWebActivity.class);
        assertTrue(shadowOf((WebView) web.findViewById(R.id.tbsWebview)).getLastLoadedUrl().endsWith("privacy"));

        ArrayList<View> buttons = new ArrayList<>();
        // The button is found by its text anywhere in the window, so no view id is needed.
        web.getWindow().getDecorView().findViewsWithText(buttons, "删除同意政策", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // The captured request holds the started intent; only that intent is used to build the
        // privacy screen.
        ShadowActivity.IntentForResult request = shadowOf(web).getNextStartedActivityForResult();
        QfqPrivacyActivity privacy = Robolectric.buildActivity(QfqPrivacyActivity.class, request.intent).setup().get();
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.ll_content_2).getVisibility());

        privacy.findViewById(R.id.tv_exit_app).performClick();
        shadowOf(web).receiveResult(request.intent, shadowOf(privacy).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
        assertFalse(QfqPrivacyActivity.hasShow(host));
        // The broadcast is searched for among every intent the application has sent, in any order.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "EXIT_APP".equals(i.getAction())));
    }
}
