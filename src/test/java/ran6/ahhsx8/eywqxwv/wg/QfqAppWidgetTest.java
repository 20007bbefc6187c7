/*
 * Drives QfqAppWidget through Robolectric's widget, broadcast and alarm shadows. An update
 * broadcast draws a number into appwidget_text and leaves an alarm whose PendingIntent, when
 * fired, redraws that number plus one. A disabled broadcast must leave no alarm aimed at the
 * widget. Broadcasts and PendingIntents only reach the receiver once the main looper is idled, so
 * each send is followed by idle().
 */
package ran6.ahhsx8.eywqxwv.wg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import ran6.ahhsx8.eywqxwv.R;

/** The home-screen widget counts its updates and asks for the next one 10 s later. */
@RunWith(RobolectricTestRunner.class)
public class QfqAppWidgetTest {

    @Test
    public void updateRedrawsTheCountAndSchedulesTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Registering a widget instance with the widget's layout lets getViewFor(id) return the
        // views the receiver drew.
        int id = widgets.createWidget(QfqAppWidget.class, R.layout.qfq_app_widget);

        // the system's update broadcast reaches the manifest receiver
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, QfqAppWidget.class));
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = widgets.getViewFor(id).findViewById(R.id.appwidget_text);
        // The starting count is read rather than assumed, so the test relies only on the next
        // update adding one, for example 1 → 2.
        int first = Integer.parseInt(count.getText().toString());

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        // The alarm must use elapsed-realtime time with wakeup.
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, next.getType());
        // Sending the alarm's PendingIntent delivers the scheduled update right away instead of
        // waiting for the clock.
        next.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(first + 1), ((TextView) widgets.getViewFor(id).findViewById(R.id.appwidget_text)).getText().toString());
    }

    @Test
    public void withTheLastWidgetRemovedNoUpdateIsScheduled() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, QfqAppWidget.class));
        shadowOf(Looper.getMainLooper()).idle();
        // An empty alarm list also passes, and the test fails only on an alarm whose saved intent
        // targets QfqAppWidget.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            assertNotEquals(new ComponentName(app, QfqAppWidget.class), shadowOf(alarm.operation).getSavedIntent().getComponent());
        }
    }
}
