package com.pribevel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Clock and date text for the SDK. Dates are "yyyy-MM-dd", full times "yyyy-MM-dd HH:mm:ss", the
 * same text the server sends as fulltime. A new SimpleDateFormat per call keeps this thread-safe.
 */
public class TimeUtil {

    private static final String DATE = "yyyy-MM-dd";

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * Digits only, e.g. "093005", so callers can compare it as a number.
     */
    public static String currentHHMMSS() {
        return now("HHmmss");
    }

    public static String currentHHMMSS2() {
        return now("HH:mm:ss");
    }

    public static String currentYYYYMMDD() {
        return now(DATE);
    }

    /**
     * Seconds since the epoch of a "yyyy-MM-dd HH:mm:ss" text.
     */
    public static long timeToLong(String time) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.US).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    /**
     * The date deltaDays days after date, both "yyyy-MM-dd".
     */
    public static String dayOf(String date, int deltaDays) {
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.US);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.DATE, deltaDays);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }
}
