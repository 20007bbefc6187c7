/*
 * Formats a second count as zero-padded hours, minutes and seconds through one lazily created
 * shared instance; the Context passed to getInstance is not kept.
 */
package app.ads;

import android.content.Context;

import java.util.Locale;

/**
 * Formats a count of seconds as HH:mm:ss for the check-in countdown.
 */
public class TimeFormatter {

    private static TimeFormatter instance;

    private TimeFormatter() {
    }

    public static synchronized TimeFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new TimeFormatter();
        }
        return instance;
    }

    // Negative counts show as 00:00:00.
    public String formatDuration(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 3725 gives 01:02:05. Hours are not wrapped at 24, so 90000 gives 25:00:00.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
