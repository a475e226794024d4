/*
 * Tracks the SD11X5 draw clock from the device time string. It checks whether the time lies in the
 * daily draw window and whether the minute falls in the drawing slice of each ten-minute cycle. It
 * counts the seconds to the next ten-minute mark, or to 8:36 outside the window, and formats that
 * countdown as text for GpcTimer.
 */
package com.pribevel.gpc.kinds.sd11x5;

import android.annotation.SuppressLint;

import com.pribevel.gpc.timer.GpcTimer;
import com.pribevel.util.TimeUtil;

import java.util.List;

/**
 * 山东11选5计时管理器
 */
@SuppressLint("DefaultLocale")
public class Sd11x5Timer extends GpcTimer {
    @Override
    protected boolean isKaijiangShijian() {
        // 开奖时间, 8:36~22:58
        final Integer time = Integer.valueOf(TimeUtil.currentHHMMSS());
        // HHMMSS is parsed as an integer, so 08:36:00 becomes 83600, and both ends of the window
        // are inclusive.
        return time >= 83600 && time <= 225800;
    }

    @Override
    protected boolean isKaijiangzhong() {
        if (!isKaijiangShijian()) {
            return false;
        }
        final String currentTime = TimeUtil.currentHHMMSS2();
        String[] arrays = currentTime.split(":");
        Integer m = Integer.valueOf(arrays[1]);
        // Minute digits 6, 7 and 8 count as drawing, so 10:37 gives 7 and returns true, while
        // 10:39 returns false.
        return m % 10 >= 6 && m % 10 < 9;
    }

    @Override
    protected String nextTermLastTimeToMMSS() {
        return nextTermLastTimeToMMSS(nextTermLastTime());
    }

    private String nextTermLastTimeToMMSS(int seconds) {
        String text;
        // An hour or more switches the output to HH:MM:SS, so 4000 seconds prints 01:06:40, while
        // 125 seconds prints 02:05.
        if (seconds >= 3600) {
            int h = seconds / 60 / 60;
            int m = (seconds -h*60*60)/60;
            int s = seconds % 60;
            if (m < 0) m = 0;
            if (s < 0) s = 0;
            text = String.format("%02d:%02d:%02d", h < 0 ? 0 : h, m, s);
        } else {
            int m = seconds / 60;
            int s = seconds % 60;
            if (s < 0) s = 0;
            text = String.format("%02d:%02d", m < 0 ? 0 : m, s);
        }
        return text;
    }

    /**
     * 弹出下一期时间字段, 单位是秒;
     * 例如下期将于 10:02:19 时间开奖, 那么此方法会返回下期到开奖时间的秒数;
     */
    private int nextTermLastTime() {
        return nextTermLastTime(TimeUtil.currentHHMMSS2());
    }

    /**
     * 传时间, 返回开奖时间；
     * @param time 例如 01:23:54
     * @return 秒数
     */
    private int nextTermLastTime(String time) {
        // 时分秒
        final String[] arrays = time.split(":");
        Integer h = Integer.valueOf(arrays[0]), m = Integer.valueOf(arrays[1]), s = Integer.valueOf(arrays[2]);
        int timed = m * 60 + s;
        int powerTime;
        // The branch follows the live clock through isKaijiangShijian, while the arithmetic uses
        // the passed string.
        if (isKaijiangShijian()) {
            int minute = 10;
            // Rounds up to the next ten-minute mark: at 10:23:54, timed is 1434, 1434/60/10 is 2,
            // and (2+1)*600 - 1434 gives 366 seconds.
            powerTime=((timed / 60 / minute + 1) * minute * 60 - timed);
        } else {
            // Reached only after 22:58:00. At 23:10:00, (32-23)*3600 + 2160 - 600 gives 33960
            // seconds, which is nine hours 26 minutes.
            if (h >= 22) {
                // 距次日 8:36 的秒数
                powerTime = (32 - h) * 60 * 60 + 2160 - timed;
            } else {
                // 距当天 8:36 的秒数
                powerTime = (8 * 60 + 36) * 60 - h * 60 * 60 - timed;
            }
        }
        return powerTime;
    }

    /**
     * 全年无休
     *
     * @param exceptionalDays 不开奖的日期
     */
    @Override
    protected void addNotOpenDay(List<String> exceptionalDays) {
    }
}
