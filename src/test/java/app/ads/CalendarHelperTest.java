/*
 * End-to-end test that the newcomer-reward flow writes events and reminders through the platform's
 * CalendarContract provider. A stub ContentProvider registered under CalendarContract.AUTHORITY
 * answers calendar queries with a single calendar whose id is 3 and records every inserted row in
 * static lists, which the test inspects afterwards. The stub backend is started once per class,
 * the server's newcomer flag is reset, and the provider is registered before the flow is
 * triggered.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;

import app.reward.withdraw.WithdrawManager;
import vip.qqf.common_library.web.MyCommonWebActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stub.backend.BackendServer;
import vip.qqf.charging.AppSession;
import vip.qqf.common_library.reward.QfqNewcomerRewardV2Dialog;
import vip.qqf.common_library.reward.QfqRewardV2Dialog;

/**
 * The newcomer packet opened at start (video, first award) ends in the reward popup, which asks
 * for the calendar and writes the seven evening reminders, each with its alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarHelperTest {

    /** The device's calendar: one calendar, and the rows written to it. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Static so rows inserted through the app's own ContentResolver calls are visible to the
         * test; nothing here clears them, so they hold every insert made in this process.
         */
        static final List<ContentValues> events = new ArrayList<>();
        static final List<ContentValues> reminders = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets a cursor with only the _ID column; only paths under /calendars get
            // a row, so any other lookup finds nothing.
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            if (uri.getPath().startsWith("/calendars")) {
                // Id 3 is the value the test later requires in each event's CALENDAR_ID.
                cursor.addRow(new Object[]{3});
            }
            return cursor;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            // Any path not starting with /events counts as a reminder insert.
            List<ContentValues> rows = uri.getPath().startsWith("/events") ? events : reminders;
            rows.add(values);
            // The id is the row's 1-based position in its list, e.g. the first event comes back as
            // .../events/1, so each insert gets a distinct id.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Test
    public void newcomerRewardWritesSevenEveningReminders() throws Exception {
        BackendServer.backend().newcomerDone = false;
        // Registered before the flow starts, so the app's calendar calls reach this stub.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        AppSession app = AppSession.agreed();
        Activity page = app.open(new Intent(RuntimeEnvironment.getApplication(), MyCommonWebActivity.class)
                .putExtra("ext_webView_from_url", "http://web-test.app-host.example/raise/home"));
        // the main screen's call once the splash is over
        WithdrawManager.checkFirstAward(page, false);
        assertTrue(app.await(() -> app.top() instanceof QfqNewcomerRewardV2Dialog));
        app.run(6);
        assertTrue(app.await(app::closeAds));
        assertTrue(app.await(() -> app.top() instanceof QfqRewardV2Dialog));
        // The reminders are awaited because they are written after the popup appears; the event
        // count and times are checked only once all seven are in.
        assertTrue(app.await(() -> DeviceCalendar.reminders.size() == 7));

        assertEquals(7, DeviceCalendar.events.size());
        Calendar at = Calendar.getInstance();
        for (ContentValues event : DeviceCalendar.events) {
            assertEquals(3, (int) event.getAsInteger(CalendarContract.Events.CALENDAR_ID));
            at.setTimeInMillis(event.getAsLong(CalendarContract.Events.DTSTART));
            // DTSTART becomes minutes since midnight in the default time zone; the check allows
            // 1250 to 1270, i.e. 20:50 to 21:10, so a 21:00 start with up to ten minutes either
            // way passes.
            int minute = at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE);
            assertTrue(minute >= 20 * 60 + 50 && minute <= 21 * 60 + 10);
        }
    }
}
