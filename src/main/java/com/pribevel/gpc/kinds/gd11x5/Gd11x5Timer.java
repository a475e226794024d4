/*
 * Gives GpcTimer the GD11X5 draw schedule. The open window runs from 09:10:00 to 23:02:00, with
 * the clock read as an HHMMSS integer. Draws use ten-minute blocks, and the first two minutes of
 * each block count as drawing. The countdown string is built from the seconds left in the current
 * block, or, outside the window, the seconds until 09:10.
 */
package com.pribevel.gpc.kinds.gd11x5;

import android.annotation.SuppressLint;

import com.pribevel.gpc.timer.GpcTimer;
import com.pribevel.util.TimeUtil;

import java.util.List;

@SuppressLint("DefaultLocale")
public class Gd11x5Timer extends GpcTimer {

    @Override
    protected String nextTermLastTimeToMMSS() {
        return nextTermLastTimeToMMSS(nextTermLastTime());
    }

    @Override
    protected boolean isKaijiangShijian() {
        Integer currTime = Integer.valueOf(TimeUtil.currentHHMMSS());
        //广东十一选五开奖时间
        return currTime >= 91000 && currTime <= 230200;
    }

    @Override
    protected boolean isKaijiangzhong() {
        if (!isKaijiangShijian()) {
            return false;
        }
        String currTimeStrs[] = TimeUtil.currentHHMMSS2().split(":");
        Integer cmm = Integer.valueOf(currTimeStrs[1]);
        // The hour is not checked here, because isKaijiangShijian has already limited the call to
        // the open window.
        if (cmm % 10 >= 0 && cmm % 10 < 2)
            return true;
        return false;
    }

    /**
     * Below one hour, hours holds minutes and minute holds seconds, so 125 prints as 02:05. Longer
     * spans print as hours, minutes and seconds.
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

    private int nextTermLastTime(String hhmmss) {
        String currTimeStrs[] = hhmmss.split(":");
        Integer currTime = Integer.valueOf(currTimeStrs[0]);
        Integer cmm = Integer.valueOf(currTimeStrs[1]);
        Integer css = Integer.valueOf(currTimeStrs[2]);
        Integer m2s = cmm * 60 + css;
        int nextTermTime = 0;
        // The window test reads the live clock, not the argument. Inside the window, 14:37:20
        // gives (3+1)*600-2240 = 160. Outside it, 23:30:00 gives 36600-1800 = 34800, and 06:00:00
        // gives 33000-21600 = 11400. Both land on 09:10.
        if (isKaijiangShijian()) {
            nextTermTime = ((cmm / 10) + 1) * 60 * 10 - m2s;
        } else {
            //到9:10开始下一期计算
            if (currTime == 23)
                nextTermTime = 60 * 60 * 10 + 60 * 10 - m2s;
            else
                nextTermTime = 60 * 60 * 9 + 60 * 10 - currTime * 3600 - m2s;
        }
        return nextTermTime;
    }

    @Override
    protected void addNotOpenDay(List<String> notOpenTerms) {
    }

}
