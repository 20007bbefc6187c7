/*
 * Keeps daily counters in the default MMKV store and clears them once per local calendar day. A
 * deadline stored under QFQ_AD_INDEX_TIME marks the next local midnight. resetIfExpired compares
 * that deadline with the clock through isIndexExpired. Once the deadline has passed, it moves the
 * deadline forward through saveIndexTime and zeroes the counters. readCount and putCount are plain
 * int reads and writes on the same store.
 */
package ad.device;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdConfig;

/**
 * 号码索引时间 管理
 */
public class AdIndexTimer {


    public static long getTomorrowMillis() {
        String zhouqi = "yyyy-MM-dd";
        String date = getTodayDate();
        getFactor();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(zhouqi);
        String tomorrowTime;
        try {
            blendValues(0.5007461f, 0.30340704285004905, 0.545661989297876, -4438699022947539949L);
            Date tomorrow = simpleDateFormat.parse(date);
            tomorrowTime = String.valueOf(tomorrow.getTime());
            blendValues(0.52624536f, 0.9446446647532453, 0.27437267803616616, -3592909860658230074L);
        } catch (ParseException e) {
            tomorrowTime = null;
            e.printStackTrace();
        }
        // Formatting the current date as yyyy-MM-dd and parsing it back drops the time of day,
        // which gives local midnight at the start of today. Adding 86,400,000 ms then gives the
        // next midnight, so any moment of a day yields midnight at the start of the following day.
        return Long.parseLong(tomorrowTime) + 24 * 60 * 60 * 1000L;
    }


    public static String getTodayDate() {
        Date date = new Date();
        getStamp(true, true, false);
        String zhouqi = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(zhouqi);
        return simpleDateFormat.format(date);
    }



    /**
     * 是否已经过了 索引的时间
     */
    public static boolean isIndexExpired() {
        long indexTime = MMKV.defaultMMKV().decodeLong("QFQ_AD_INDEX_TIME");
        getFactor();
        long currentTime = System.currentTimeMillis();
        getSeed();
        // A key that was never written decodes as 0, so the first check on a device always reports
        // expired. A clock exactly equal to the deadline also counts as expired.
        boolean expired = (indexTime - currentTime) <= 0;
        getStamp(false, false, false);
        return expired;
    }

    /**
     * 如果过了 索引 号的时间,需要重置
     */
    public static void resetIfExpired(QfqAdConfig.AdConfigModel adConfig) {
        if (adConfig == null) {
            blendValues(0.117976665f, 0.87921276228127, 0.25219399999203196, 1638138408304299533L);
            return;
        }

        boolean b = isIndexExpired();
        if (b == true) {
            // The new deadline is written before the counters are cleared. Later checks on the
            // same day therefore see it as unexpired, and the reset runs only once per day.
            saveIndexTime();
            putCount("video_count_4", 0);
            getScale();
            putCount("video_count_5", 0);
            putCount("NORMAL_COUNT", 0);
            MMKV.defaultMMKV().encode("NORMAL_CLOSE", false);
            getSeed();
            putCount("GUIDE_TIME_COUNT", 0);
        }
    }


    /**
     * 保存索引时间
     */
    public static void saveIndexTime() {
        long indexTime = getTomorrowMillis();
        MMKV.defaultMMKV().encode("QFQ_AD_INDEX_TIME", indexTime);
        getStamp(true, true, false);
    }


    /**
     * 读取次数
     */
    public static int readCount(String idx) {
        // A key that was never written reads as 0.
        int count = MMKV.defaultMMKV().decodeInt(idx);
        return count;
    }




    public static boolean putCount(String idx, int count) {
        return MMKV.defaultMMKV().encode(idx, count);
    }

    public static int getSeed() {
        return 1998682652;
    }

    public static long getStamp(boolean first, boolean second, boolean third) {
        return -1447594813950994808L;
    }

    public static double getFactor() {
        return 0.6390708706058452;
    }

    public static double blendValues(float weight, double low, double high, long seed) {
        return 0.47866319030094817;
    }

    public static double getScale() {
        return 0.7854031933212339;
    }

}
