/*
 * Turns notifications off, opens a web page as the screen below, and shows the notification prompt
 * over it. Its go button launches the app's notification settings for this package, after which
 * the guide strip opens and then closes itself. A second show on the same day must not bring the
 * prompt back, which ties the two halves of the test together through stored state.
 */
package vip.qqf.common_library.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;
import vip.qqf.charging.AppSession;
import vip.qqf.common_library.R;

/**
 * With notifications off, the prompt shows once a day; "去开启" opens the app's notification
 * settings and then the guide strip, which closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionDialogTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Test
    public void promptLeadsToTheSettingsAndTheGuideOncePerDay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With notifications still enabled, show() would have no reason to prompt, so this must
        // come before it.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // agreed() starts a session with the user agreement already accepted, without the newcomer
        // flow of launch().
        AppSession session = AppSession.agreed();
        // the screen below: the reward popup's page, whose close calls show()
        session.open(new Intent(app, vip.qqf.common_library.web.MyCommonWebActivity.class)
                .putExtra("ext_webView_from_url", "http://web-test.app-host.example/raise/home"));

        // show takes the current top activity as the one to start the prompt from.
        NotificationPermissionDialog.show(session.top());
        assertTrue(session.await(() -> session.top() instanceof NotificationPermissionDialog));
        android.app.Activity dialog = session.top();
        dialog.findViewById(R.id.tv_go).performClick();
        // peek leaves the intent recorded, so the session's own tracking of started activities
        // still sees it.
        Intent settings = shadowOf(dialog).peekNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // One step lets the settings launch be followed by the guide.
        session.run(1);
        assertTrue(session.await(() -> session.top() instanceof NotificationGuideActivity));
        // Six more steps let the guide's own timer close it.
        session.run(6);
        assertTrue(session.await(() -> !(session.top() instanceof NotificationGuideActivity)));

        // Same day as the first prompt, so this call must do nothing.
        NotificationPermissionDialog.show(session.top());
        session.run(1);
        assertTrue(!(session.top() instanceof NotificationPermissionDialog));
    }
}
