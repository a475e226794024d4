/*
 * Gives GpcTimer the CQSSC draw schedule. It reports whether the clock is inside the draw window
 * and whether a draw is in progress, and it formats a countdown to the next term. The window runs
 * from 10:00:00 to 23:59:59 and from midnight to 01:57:00, with the clock read as an HHMMSS
 * integer. Countdowns use five-minute blocks before 02:00 and from 22:00, and ten-minute blocks
 * from 10:00 to 21:59. Outside the window they count toward 10:00.
 */
package com.pribevel.gpc.kinds.cqssc;

import android.annotation.SuppressLint;

import com.pribevel.gpc.timer.GpcTimer;
import com.pribevel.util.TimeUtil;

import java.util.List;

@SuppressLint("DefaultLocale")
public class CqsscTimer extends GpcTimer {

    @Override
    protected String nextTermLastTimeToMMSS() {
        return nextTermLastTimeToMMSS(nextTermLastTime());
    }

    @Override
    protected boolean isKaijiangShijian() {
        // Leading zeros drop out of the integer, so 00:30:00 becomes 3000 and falls into the
        // after-midnight range.
        Integer currTime = Integer.valueOf(TimeUtil.currentHHMMSS());
        //重庆时时彩开奖时间
        if (currTime >= 100000 && currTime <= 235959) {
            return true;
        } else return currTime >= 0 && currTime <= 15700;
    }

    @Override
    protected boolean isKaijiangzhong() {
        if (!isKaijiangShijian()) {
            return false;
        }
        // Only the hour and minute fields of the colon-separated clock are used, and seconds are
        // ignored.
        String currTimeStrs[] = TimeUtil.currentHHMMSS2().split(":");
        Integer currTime = Integer.valueOf(currTimeStrs[0]);
        Integer cmm = Integer.valueOf(currTimeStrs[1]);
        // Hours 0 to 1 and hours 22 to 23 use five-minute blocks, and hours 10 to 21 use ten-minute
        // blocks. The first two minutes of each block count as drawing.
        if (currTime >= 0 && currTime < 2) {
            if (cmm % 5 >= 0 && cmm % 5 < 2)
                return true;
        } else if (currTime >= 10 && currTime < 22) {
            if (cmm % 10 >= 0 && cmm % 10 < 2)
                return true;
        } else if (currTime >= 22 && currTime <= 23) {
            if (cmm % 5 >= 0 && cmm % 5 < 2)
                return true;
        }

        return false;
    }

    /**
     * Below one hour, hours holds minutes and minute holds seconds, so 125 prints as 02:05. From
     * one hour up it prints hours, minutes and seconds, so 3725 prints as 01:02:05. Negative parts
     * are clamped to zero.
     */
    private String nextTermLastTimeToMMSS(int lastSecond) {
        int hours = 0;
        int minute = 0;
        int second = 0;
        if (lastSecond >= 60 * 60) {
            hours = lastSecond / (60 * 60);
            minute = (lastSecond - hours * (60 * 60)) / 60;
            second = lastSecond % 60;
        } else {
            hours = lastSecond / 60;
            minute = lastSecond % 60;
        }
        if (minute < 0)
            minute = 0;
        if (second < 0)
            second = 0;
        if (lastSecond >= 60 * 60) {
            return String.format("%02d:%02d:%02d", hours < 0 ? 0 : hours, minute, second);
        } else {
            return String.format("%02d:%02d", hours < 0 ? 0 : hours, minute);
        }
    }

    private int nextTermLastTime() {
        return nextTermLastTime(TimeUtil.currentHHMMSS2());
    }

    /**
     * Returns the seconds left in the current block. At 10:23:40, m2s is 1420, giving
     * (2+1)*600-1420 = 380. The window test reads the live clock, not the argument. Outside the
     * window the count targets 10:00:00, so 05:30:00 gives 36000-18000-1800 = 16200.
     */
    private int nextTermLastTime(String hhmmss) {
        String currTimeStrs[] = hhmmss.split(":");
        Integer currTime = Integer.valueOf(currTimeStrs[0]);
        Integer cmm = Integer.valueOf(currTimeStrs[1]);
        Integer css = Integer.valueOf(currTimeStrs[2]);
        Integer m2s = cmm * 60 + css;
        int nextTermTime = 0;
        if (isKaijiangShijian()) {
            if (currTime >= 0 && currTime < 2) {
                nextTermTime = ((cmm / 5) + 1) * 60 * 5 - m2s;
            } else if (currTime >= 10 && currTime < 22) {
                nextTermTime = ((cmm / 10) + 1) * 60 * 10 - m2s;
            } else if (currTime >= 22 && currTime <= 23) {
                nextTermTime = ((cmm / 5) + 1) * 60 * 5 - m2s;
            }
        } else {
            nextTermTime = 60 * 60 * 10 - currTime * 3600 - m2s;
        }
        return nextTermTime;
    }

    @Override
    protected void addNotOpenDay(List<String> notOpenTerms) {
    }

}
