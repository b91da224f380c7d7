package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats timestamps in the device time zone. Server fields carry epoch seconds while the date
 * pickers work in milliseconds, so every method takes either: a value below 10,000,000,000 (in
 * seconds, the year 2286) is read as seconds, anything larger as milliseconds.
 */
public class DateFormatter {

    private static final long SECONDS_LIMIT = 10000000000L;

    /**
     * Day only, dotted, as in a validity range: "2024.03.05".
     */
    public static String format(long time) {
        return format(time, "yyyy.MM.dd");
    }

    /**
     * Day only: "2024-03-05".
     */
    public static String formatDate(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * Day and time to the second: "2024-03-05 14:07:09".
     */
    public static String formatDateTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Day and time to the minute: "2024-03-05 14:07".
     */
    public static String formatTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    private static String format(long time, String pattern) {
        long millis = Math.abs(time) < SECONDS_LIMIT ? time * 1000L : time;
        // SimpleDateFormat is not thread-safe, so each call makes its own.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }
}
