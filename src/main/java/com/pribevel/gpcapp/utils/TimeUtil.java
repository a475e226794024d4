package com.pribevel.gpcapp.utils;

import com.pribevel.gpc.kinds.pk10.PK10Timer;

/**
 * The SDK's clock and date text, with timeToLong in milliseconds, as the app compares it with
 * Date.getTime(), and the PK10 countdown.
 */
public class TimeUtil extends com.pribevel.util.TimeUtil {

    private static PK10Countdown pk10Countdown;

    public static long timeToLong(String time) {
        return com.pribevel.util.TimeUtil.timeToLong(time) * 1000;
    }

    /**
     * What the PK10 timer shows now: time to the next draw, or to the first draw of the day.
     */
    public static synchronized String nextTermLastTimeToMMSS() {
        if (pk10Countdown == null) {
            pk10Countdown = new PK10Countdown();
        }
        return pk10Countdown.countdown();
    }

    private static final class PK10Countdown extends PK10Timer {
        String countdown() {
            return nextTermLastTimeToMMSS();
        }
    }
}
