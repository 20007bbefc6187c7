/*
 * Registers QfqActiveStateReceiver in a fresh state and checks its timing. Registering reports
 * once at once, stores the time of the next report, at least half an hour ahead, in MMKV under
 * lastUploadTimeKey, and sets an alarm. A broadcast that arrives before that time leaves the
 * stored time as it was. A second register call leaves exactly one registration of the static
 * instance.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QfqActiveStateReceiverTest {

    @Test
    public void registeringReportsOnceAndSchedulesTheNextReportInHalfAnHour() {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV must be initialized before the receiver reads or writes its stored time.
        MMKV.initialize(app);
        // Taken before registering, so that before plus 30 minutes (1,800,000 ms) is a lower bound
        // on the stored next time.
        long before = System.currentTimeMillis();
        // a new process: the receiver of an earlier test's application is gone
        QfqActiveStateReceiver.instance = null;

        // Registering posts its first report to the main looper; the idle below lets it run and
        // store the next time.
        QfqActiveStateReceiver.register(app);
        shadowOf(Looper.getMainLooper()).idle();

        // Despite the key's name, the value checked here is the time of the next report, not of
        // the last one.
        long next = MMKV.defaultMMKV().decodeLong(QfqActiveStateReceiver.lastUploadTimeKey);
        assertTrue(next >= before + 30 * 60 * 1000L);
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        assertNotNull(shadowOf(alarmManager).getNextScheduledAlarm());

        // A broadcast before that time reports nothing and keeps the next time.
        QfqActiveStateReceiver.sendActiveBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(next, MMKV.defaultMMKV().decodeLong(QfqActiveStateReceiver.lastUploadTimeKey));

        // each later config fetch registers again: the receiver stays registered once
        QfqActiveStateReceiver.register(app);
        // Only registrations of the static instance are counted, so a second registration of the
        // same receiver would show up as 2.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.getBroadcastReceiver() == QfqActiveStateReceiver.instance).count());
    }
}
