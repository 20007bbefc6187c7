/*
 * Gets the push message handler held by the QfqManager singleton and asks it for the notification
 * of a hand-made UMessage. The test then checks the channel id, the custom content view, the small
 * icon, and that the channel was registered with NotificationManager. The agreed session is
 * started first so the app's start-up has handed its handler over.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import stub.backend.BackendServer;
import vip.qqf.charging.AppSession;

/**
 * The message handler that the app hands to the push SDK at start builds its own notification
 * on the "common_umeng" channel, with the app's icon. (The app's SDK config sets no push secret, so
 * PushHelper.initPush registers no device token here.)
 */
@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Test
    public void appsPushHandlerBuildsItsNotification() throws Exception {
        // Starting an agreed session runs the app's start-up, which sets the handler read below;
        // the session itself is not used again.
        AppSession app = AppSession.agreed();

        Context context = RuntimeEnvironment.getApplication();
        UMessage message = new UMessage();
        message.builder_id = 1;
        message.title = "红包到账";
        message.text = "你有一个红包待领取";
        Notification notification = QfqManager.getMessageHandler(QfqManager.getInstance()).getNotification(context, message);
        assertEquals("common_umeng", notification.getChannelId());
        assertNotNull(notification.contentView);
        // The icon must be a real resource: a null icon or a zero resource id fails.
        assertTrue(notification.getSmallIcon() != null && notification.getSmallIcon().getResId() != 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must be registered with the system, not only named on the notification.
        assertNotNull(manager.getNotificationChannel("common_umeng"));
    }
}
