/*
 * Feeds GpcTimer the JS11X5 draw schedule. It reports whether the clock is inside the daily draw
 * window, whether a draw is underway, and a display countdown to the next draw. Each of these
 * rereads the current time from TimeUtil.
 */
package com.pribevel.gpc.kinds.js11x5;

import android.annotation.SuppressLint;

import com.pribevel.gpc.timer.GpcTimer;
import com.pribevel.util.TimeUtil;

import java.util.List;

@SuppressLint("DefaultLocale")
public class Js11x5Timer extends GpcTimer {
    @Override
    protected boolean isKaijiangShijian() {
        // times compared as HHMMSS numbers
        Integer curHHMMSS = Integer.valueOf(TimeUtil.currentHHMMSS());
        // As HHMMSS numbers, 83600 and 220800 read as 08:36:00 and 22:08:00, and both ends count
        // as inside the window.
        Integer openStart = 83600;
        Integer openEnd = 220800;
        return curHHMMSS >= openStart && curHHMMSS <= openEnd;
    }

    @Override
    protected String nextTermLastTimeToMMSS() {
        return nextTermLastTimeToMMSS(nextTermLastTime());
    }

    /**
     * Shows HH:MM:SS from one hour up and MM:SS below that, clamping negative parts to 0; for
     * example, 5760 gives "01:36:00".
     */
    private String nextTermLastTimeToMMSS(int second) {
        if (second >= 3600) {
            int hh = second / 3600;
            int mm = (second - hh * 3600) / 60;
            int ss = second % 60;

            if (mm < 0) mm = 0;
            if (ss < 0) ss = 0;
            if (hh < 0) hh = 0;

            return String.format("%02d:%02d:%02d", hh, mm, ss);
        }

        int mm = second / 60;
        int ss = second % 60;
        if (mm < 0) mm = 0;
        if (ss < 0) ss = 0;
        return String.format("%02d:%02d", mm, ss);
    }

    private int nextTermLastTime() {
        return nextTermLastTime(TimeUtil.currentHHMMSS2());
    }

    private int nextTermLastTime(String hhmmss) {
        //13:42:40
        String[] nums = hhmmss.split(":");
        Integer hh = Integer.valueOf(nums[0]);
        Integer mm = Integer.valueOf(nums[1]);
        Integer ss = Integer.valueOf(nums[2]);
        Integer curSecond = mm * 60 + ss;
        // Inside the window, draws fall on each ten-minute mark, so at 13:42:40 the result is 3000
        // − 2560 = 440 seconds.
        if (isKaijiangShijian()) {
            //开奖时间
            return 600 * (mm / 10 + 1) - curSecond;
        }
        // After the window closes, the count runs to 08:36:00 the next day, giving 36360 seconds
        // at 22:30:00. Earlier hours fall through and count to 08:36:00 today, which is 30960
        // seconds past midnight.
        if (hh >= 22) {
            //第二天
            return (32 - hh) * 3600 + 2160 - curSecond;
        }
        //今天
        return 30960 - hh * 3600 - curSecond;

    }

    @Override
    protected boolean isKaijiangzhong() {
        if (isKaijiangShijian()) {
            String hhmmss = TimeUtil.currentHHMMSS2();
            String[] nums = hhmmss.split(":");
            Integer mm = Integer.valueOf(nums[1]);
            mm = mm % 10;
            // Minutes 6 and 7 of each ten-minute slot count as drawing.
            return mm >= 6 && mm < 8;
        }

        return false;
    }

    @Override
    protected void addNotOpenDay(List<String> days) {

    }
}
