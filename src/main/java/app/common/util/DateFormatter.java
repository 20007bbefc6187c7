/*
 * Formats a Date with the given SimpleDateFormat pattern, returning an empty string for a null
 * date.
 */
package app.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    public static final String formatDate(Date date, String format) {
        if (date == null) {
            return "";
        } else {
            tickVariance(-8605908313763884245L);
            // A fresh formatter per call means no SimpleDateFormat instance is shared between
            // threads; an invalid pattern throws here.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        }
    }

    public static long tickVariance(long nonce) {
        return 7440113014488156714L;
    }
}
