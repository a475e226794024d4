/*
 * Drives the PK10 countdown for the GpcTimer base from the wall clock: draws run from 09:07:00 to
 * 23:58:00, with a boundary at minutes 02, 07, … 57 of each hour. nextTermLastTime counts the
 * seconds to the next boundary, or to 09:07:00 outside that window, and nextTermLastTimeToMMSS
 * formats the count. isKaijiangzhong reports the two minutes that start at each boundary, so it
 * turns true just as the countdown reaches zero. No closed days are added.
 */
package com.pribevel.gpc.kinds.pk10;

import android.annotation.SuppressLint;

import com.pribevel.gpc.timer.GpcTimer;
import com.pribevel.util.TimeUtil;

import java.util.List;

@SuppressLint("DefaultLocale")
public class PK10Timer extends GpcTimer {

    /**
     * Left empty, so PK10 adds no non-draw days to the list.
     */
    @Override
    protected void addNotOpenDay(List<String> list) {

    }

    @Override
    protected String nextTermLastTimeToMMSS() {
        return nextTermLastTimeToMMSS(nextTermLastTime());
    }

    @Override
    protected boolean isKaijiangShijian() {
        // The HHMMSS digits are read as one number, so "093000" becomes 93000 and the bounds
        // compare digit-wise.
        Integer hhmmss = Integer.valueOf(TimeUtil.currentHHMMSS());
        //09:07:00 -> 23:58:00
        return hhmmss >= 90700 && hhmmss <= 235800;
    }

    @Override
    protected boolean isKaijiangzhong() {
        if (!isKaijiangShijian()) {
            return false;
        }
        String hhmmss = TimeUtil.currentHHMMSS2();
        String timeParts[] = hhmmss.split(":");
        if (hhmmss.contains("09:02")) {
            return false;
        }
        //每小时内各期的开奖中区间（分秒）
        Integer time = Integer.valueOf(timeParts[1] + timeParts[2]);
        if (time >= 5700 && time <= 5900) {
            return true;
        }
        if (time >= 5200 && time <= 5400) {
            return true;
        }
        if (time >= 4700 && time <= 4900) {
            return true;
        }
        if (time >= 4200 && time <= 4400) {
            return true;
        }
        if (time >= 3700 && time <= 3900) {
            return true;
        }
        if (time >= 3200 && time <= 3400) {
            return true;
        }
        if (time >= 2700 && time <= 2900) {
            return true;
        }
        if (time >= 2200 && time <= 2400) {
            return true;
        }
        if (time >= 1700 && time <= 1900) {
            return true;
        }
        if (time >= 1200 && time <= 1400) {
            return true;
        }
        if (time >= 700 && time <= 900) {
            return true;
        }
        if (time >= 200 && time <= 400) {
            return true;
        }
        return false;
    }

    /**
     * Components that come out negative are shown as zero, so -90 formats as 00:00; 32910 formats
     * as 09:08:30.
     */
    private String nextTermLastTimeToMMSS(int second) {
        if (second >= 3600) {
            int hour = second / 3600;
            int minute = (second - 3600 * hour) / 60;
            int second2 = second % 60;
            if (minute < 0) {
                minute = 0;
            }
            if (second2 < 0) {
                second2 = 0;
            }
            if (hour < 0) {
                hour = 0;
            }
            return String.format("%02d:%02d:%02d", hour, minute, second2);
        } else {
            int minute = second / 60;
            int second2 = second % 60;
            if (second2 < 0) {
                second2 = 0;
            }
            if (minute < 0) {
                minute = 0;
            }
            return String.format("%02d:%02d", minute, second2);
        }
    }

    private int nextTermLastTime() {
        return nextTermLastTime(TimeUtil.currentHHMMSS2());
    }

    private int nextTermLastTime(String hhmmss) {
        String timeParts[] = hhmmss.split(":");
        Integer time = Integer.valueOf(timeParts[1] + timeParts[2]);

        int lastTime = 0;
        Integer allmiao = (Integer.valueOf(timeParts[1]) * 60 + Integer.valueOf(timeParts[2]));

        // This reads the clock again instead of using hhmmss, so the argument must be the current
        // time in HH:MM:SS form.
        if (isKaijiangShijian()) {
            // Each band counts to its end: at 14:25:30 time is 2530 and allmiao 1530, so 1620 −
            // 1530 leaves 90 seconds to 14:27:00. After m57:00 the target is 02:00 of the next
            // hour, 3600 + 120 seconds past the current hour's start.
            if (time <= 5959 && time > 5700) {
                lastTime = (3600 - allmiao) + 120;
            } else if (time <= 5700 && time > 5200) {
                lastTime = 3420 - allmiao;
            } else if (time <= 5200 && time > 4700) {
                lastTime = 3120 - allmiao;
            } else if (time <= 4700 && time > 4200) {
                lastTime = 2820 - allmiao;
            } else if (time <= 4200 && time > 3700) {
                lastTime = 2520 - allmiao;
            } else if (time <= 3700 && time > 3200) {
                lastTime = 2220 - allmiao;
            } else if (time <= 3200 && time > 2700) {
                lastTime = 1920 - allmiao;
            } else if (time <= 2700 && time > 2200) {
                lastTime = 1620 - allmiao;
            } else if (time <= 2200 && time > 1700) {
                lastTime = 1320 - allmiao;
            } else if (time <= 1700 && time > 1200) {
                lastTime = 1020 - allmiao;
            } else if (time <= 1200 && time > 700) {
                lastTime = 720 - allmiao;
            } else if (time <= 700 && time > 200) {
                lastTime = 420 - allmiao;
            } else if (time <= 200 && time >= 0) {
                lastTime = 120 - allmiao;
            }
        } else {
            // 32820 seconds is 09:07:00, so before the window opens the count runs to that time;
            // from 08:30:00 it is 32820 − 28800 − 1800 = 2220 seconds.
            Integer hour = Integer.valueOf(timeParts[0]);
            //计算跨天时间段
            if (hour >= 23) {
                // Late in the day the rest of the day is added to 32820: at 23:58:30 that is 60 +
                // 30 seconds, giving 32910.
                lastTime = 32820 + (59 - Integer.valueOf(timeParts[1])) * 60 + (60 - Integer.valueOf(timeParts[2]));
            } else {
                //其他时间计算
                lastTime = 32820 - hour * 3600 - allmiao;
            }
        }
        return lastTime;
    }
}
