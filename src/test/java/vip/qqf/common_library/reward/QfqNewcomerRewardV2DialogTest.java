/*
 * Launches the app as a user the server treats as new. The main screen then opens the newcomer
 * packet. Its button plays a video; after the ads are closed, the server marks the award given and
 * the reward popup shows a non-zero amount. The popup's close button appears only after the
 * progress fills.
 */
package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.BackendServer;
import vip.qqf.charging.AppSession;
import vip.qqf.common_library.R;

/**
 * A new user's main screen opens the newcomer packet (WithdrawManager.checkFirstAward); its
 * button plays the video, the server gives the award and the reward popup shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqNewcomerRewardV2DialogTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Test
    public void newcomerPacketFromTheMainScreenGivesTheAwardAfterTheVideo() throws Exception {
        Backend server = BackendServer.backend();
        // Reset before launch, since the main screen checks it at start; the award then sets it
        // back to true.
        server.newcomerDone = false;
        AppSession app = AppSession.launch();
        assertTrue(app.await(() -> app.top() instanceof QfqNewcomerRewardV2Dialog));
        // the button shows its word
        assertTrue(((TextView) app.top().findViewById(R.id.tv_get_reward)).getText().length() > 0);
        // tap returns whether the view was found and clicked on the top screen.
        assertTrue(app.tap(R.id.tv_get_reward));
        // Four steps let the video start before the ads are closed.
        app.run(4);
        assertTrue(app.await(app::closeAds));
        assertTrue(app.await(() -> app.top() instanceof QfqRewardV2Dialog));
        assertTrue(server.newcomerDone);
        TextView reward = app.top().findViewById(R.id.tv_reward);
        // The amount fills in after the popup shows, so it is awaited; empty or 0 means the award
        // had not arrived yet.
        assertTrue(app.await(() -> reward.getText().length() > 0 && !"0".contentEquals(reward.getText())));
        // once the progress is full, the popup can be closed
        app.run(6);
        View close = app.top().findViewById(R.id.iv_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // The popup is gone from the session, not just covered by another screen.
        assertTrue(app.await(() -> app.find(QfqRewardV2Dialog.class) == null));
    }
}
