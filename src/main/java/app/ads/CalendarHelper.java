/*
 * Reads and writes the device calendar through the CalendarContract content provider. The main
 * path is addEvent: it resolves a calendar id with getOrCreateCalendar, which uses the first
 * existing calendar or creates a local one and queries again. It then fills in default times,
 * returns early if an identical event already exists, and inserts the event plus an alert reminder
 * at its start. Most failures come back as -1 or false; hasCalendarPermission lets callers check
 * the read and write calendar permissions first.
 */
package app.ads;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHelper {

    /**
     * 判断日历事件是否存在
     * @param whereClause 查询条件
     * @param selectionArgs 参数
     * @return 存在则返回true，否则返回false
     */
    public static boolean hasEvents(Context context, String whereClause, String[] selectionArgs) {
        ContentResolver cr = context.getContentResolver();
        // Only the row count matters; a null projection fetches every column. The cursor is closed
        // on both return paths.
        Cursor cursor = cr.query(CalendarContract.Events.CONTENT_URI, null, whereClause, selectionArgs, null);
        if (cursor != null && cursor.getCount() != 0) {
            // 存在符合条件的事件
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        // 不存在符合条件的事件
        return false;
    }

    public static int getCalendarId(Context context) {
        Uri userCalendarUri = CalendarContract.Calendars.CONTENT_URI;
        // Takes the first row in the provider's default order, which need not be the calendar
        // created by createCalendar. The finally block closes the cursor even after the early
        // returns, and any exception, such as a missing column, gives -1.
        Cursor myCursor = context.getContentResolver().query(userCalendarUri, null, null, null, null);
        try {
            if (myCursor != null) {
                if (myCursor.getCount() > 0) {
                    myCursor.moveToFirst();
                    return myCursor.getInt(myCursor.getColumnIndex(CalendarContract.Calendars._ID));
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        } catch (Exception e) {
            return -1;
        } finally {
            if (myCursor != null) {
                myCursor.close();
            }
        }
    }

    // 获取或创建日历
    public static int getOrCreateCalendar(Context context) {
        int calendarId = getCalendarId(context);
        // 0 is accepted as a valid id; only negative values trigger creation.
        if (calendarId >= 0) {
            return calendarId;
        } else {
            long result = createCalendar(context);
            if (result >= 0) {
                // Queries again instead of using the returned row id, so the result is whatever
                // calendar comes first, and it can still be -1.
                return getCalendarId(context);
            } else {
                return -1;
            }
        }
    }

    public static long createCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, "your");
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "your@your.com");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.your");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "YourName");
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "your@your.com");
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        // Inserting into Calendars is only allowed as a sync adapter, with an account name and
        // type in the query that match the values put above.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "your@your.com")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.your")
                .build();
        Uri uri = context.getContentResolver().insert(calendarUri, value);
        if (uri == null) {
            return -1;
        } else {
            // parseId reads the trailing path segment of the returned uri as the new row id.
            return ContentUris.parseId(uri);
        }
    }

    public static boolean addEvent(Context context, String title, String desc, long startTime, long endTime, String address) {
        // Title and description are required; address is not checked.
        if (context == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(desc)) {
            return false;
        }

        int calendarId = getOrCreateCalendar(context);
        if (calendarId < 0) {
            return false;
        }

        TimeZone tz = TimeZone.getDefault();

        // 0 marks an unset time, so start defaults to now.
        if (startTime == 0) {
            startTime = Calendar.getInstance().getTimeInMillis();
        }
        if (endTime == 0) {
            // 默认持续59分钟
            endTime = startTime + 3540000;
        }

        // 检查是否已经添加了日历
        String whereClause = "(" + CalendarContract.Events.DTSTART + " = ?)" + " AND (" + CalendarContract.Events.DTEND + " = ?)" + " AND (" + CalendarContract.Events.TITLE + " = ?)" + " AND (" + CalendarContract.Events.DESCRIPTION + " = ?)"
                + " AND (" + CalendarContract.Events.EVENT_LOCATION + " = ?)" + " AND (" + CalendarContract.Events.EVENT_TIMEZONE + " = ?)";
        // A duplicate must match all six fields exactly, so the same title at another time or in
        // another time zone counts as a new event.
        String[] selectionArgs = {String.valueOf(startTime), String.valueOf(endTime), title, desc, address, tz.getID()};

        // An existing match returns true, the same result as a fresh insert. This query runs
        // outside the try, so a provider exception here reaches the caller.
        if (hasEvents(context, whereClause, selectionArgs)) {
            return true;
        }

        try {

            ContentValues calEvent = new ContentValues();
            calEvent.put(CalendarContract.Events.DTSTART, startTime);
            calEvent.put(CalendarContract.Events.DTEND, endTime);
            calEvent.put(CalendarContract.Events.TITLE, title);
            calEvent.put(CalendarContract.Events.DESCRIPTION, desc);
            calEvent.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            calEvent.put(CalendarContract.Events.EVENT_LOCATION, address);
            calEvent.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());

            Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, calEvent);

            // A null insert result makes parseId throw, which the catch below turns into false.
            long id = ContentUris.parseId(uri);
            if (id == 0) {
                return false;
            }

            ContentValues reminderValues = new ContentValues();
            reminderValues.put(CalendarContract.Reminders.EVENT_ID, id);
            // Zero minutes means the alert fires at the event's start time.
            reminderValues.put(CalendarContract.Reminders.MINUTES, 0);
            reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

            Uri uriRem = context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);

            // If the reminder insert fails, the event stays in the calendar but the method still
            // returns false.
            if (uriRem == null || ContentUris.parseId(uriRem) == 0) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean hasCalendarPermission(Context context) {
        if (context == null) {
            return false;
        }
        // Both read and write must be granted for true.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

}
