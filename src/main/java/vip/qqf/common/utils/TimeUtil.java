/*
 * Computes the start of the next calendar day in the default time zone.
 */
package vip.qqf.common.utils;

import java.util.Calendar;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 明天零点（下次请求时间）
     */
    public static long getNextDayTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        // The day is added before the fields are zeroed so Calendar rolls over month and year, and
        // the last day of a month yields midnight on the first of the next.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
