/*
 * Tracks the TJSSC draw clock from the device time. It checks the daily 9:10 to 23:02 window and
 * treats the first two minutes of each ten-minute cycle as drawing. It counts the seconds to the
 * next ten-minute mark, or to 9:10 outside the window, and formats that countdown for GpcTimer.
 * After 23:02 the count targets the next morning.
 */
package com.pribevel.gpc.kinds.tjssc;

import android.annotation.SuppressLint;

import com.pribevel.gpc.timer.GpcTimer;
import com.pribevel.util.TimeUtil;

import java.util.List;

/**
 * 天津时时彩 计时管理器
 */
@SuppressLint("DefaultLocale")
public class TjsscTimer extends GpcTimer {
    @Override
    protected boolean isKaijiangShijian() {
        // 开奖时间, 9:10~23:02
        final Integer time = Integer.valueOf(TimeUtil.currentHHMMSS());
        return time >= 91000 && time <= 230200;
    }

    @Override
    protected boolean isKaijiangzhong() {
        if (!isKaijiangShijian()) {
            return false;
        }
        final String currentTime = TimeUtil.currentHHMMSS2();
        String[] arrays = currentTime.split(":");
        Integer m = Integer.valueOf(arrays[1]);
        // m % 10 is never negative here, so only minute digits 0 and 1 count as drawing; 10:41
        // returns true.
        return m % 10 >= 0 && m % 10 < 2;
    }

    @Override
    protected String nextTermLastTimeToMMSS() {
        return nextTermLastTimeToMMSS(nextTermLastTime());
    }

    private String nextTermLastTimeToMMSS(int seconds) {
        String text;
        // An hour or more prints as HH:MM:SS, so 4000 seconds gives 01:06:40, while 125 seconds
        // gives 02:05.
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
        if (isKaijiangShijian()) {
            // m / 10 * 10 floors the minute to the ten-minute mark, so at 10:23:54 this is 1200 +
            // 600 - 1434 = 366 seconds.
            powerTime = (m / 10 * 10 * 60 + 10 * 60 - timed);
        } else {
            // 距下一个 9:10 的秒数
            if (h == 23) {
                // At 23:30:00, 36600 - 1800 gives 34800 seconds, which is nine hours 40 minutes to
                // 9:10 the next morning.
                powerTime = 10*60*60 + 10*60 - timed;
            } else {
                // Covers times before 9:10. At 05:00:00, 33000 - 18000 gives 15000 seconds, and at
                // 09:05:00 it gives 300.
                powerTime = (9 * 60 + 10) * 60 - h * 60 * 60 - timed;
            }
        }
        return powerTime;
    }

    /**
     * 天津时时彩 全年无休
     *
     * @param exceptionalDays 不开奖的日期
     */
    @Override
    protected void addNotOpenDay(List<String> exceptionalDays) {
    }
}
