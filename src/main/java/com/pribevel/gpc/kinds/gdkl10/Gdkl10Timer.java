/*
 * Supplies this kind's draw schedule to GpcTimer. Draws run between 09:10:00 and 23:03:00 on a
 * ten-minute cycle, and the first four minutes of each ten count as in progress. The countdown to
 * the next draw is shown as MM:SS or HH:MM:SS, and no non-opening days are added.
 */
package com.pribevel.gpc.kinds.gdkl10;

import android.annotation.SuppressLint;

import com.pribevel.gpc.timer.GpcTimer;
import com.pribevel.util.TimeUtil;

import java.util.List;

@SuppressLint("DefaultLocale")
public class Gdkl10Timer extends GpcTimer {
    @Override
    protected void addNotOpenDay(List<String> notOpenDays) {

    }

    @Override
    protected String nextTermLastTimeToMMSS() {
       return nextTermLastTimeToMMSS(nextTermLastTime());
    }

    @Override
    protected boolean isKaijiangShijian() {
        int time = Integer.valueOf(TimeUtil.currentHHMMSS());

        // The current time is read as an HHMMSS integer, e.g. 14:37:20 gives 143720, and both
        // bounds are inclusive.
        return time >= 910_00 && time <= 23_0300;
    }

    @Override
    protected boolean isKaijiangzhong() {
        if (!isKaijiangShijian()){
            return false;
        }
        String[] times =  TimeUtil.currentHHMMSS2().split(":");

        int fen = Integer.valueOf(times[1]);

        // E.g. minute 42 gives 2, so it counts; minute 45 gives 5, so it does not.
        int yushu = fen % 10;

        return  yushu >= 0 && yushu <= 3  ;
    }

    /**
     * E.g. 34800 seconds gives "09:40:00", and 160 gives "02:40"; any negative part is shown as 0.
     */
    private String nextTermLastTimeToMMSS(int time) {
        if (time >= 3600){
            int h = time / 3600;
            int m = (time - h*3600) / 60;
            int s = time % 60;
            if (h < 0){
                h = 0;
            }
            if (m < 0){
                m = 0;
            }
            if (s < 0){
                s = 0;
            }
            return String.format("%02d:%02d:%02d",h,m,s);
        }
        int m = time / 60;
        int s = time % 60;
        if (m < 0){
            m = 0;
        }
        if (s < 0){
            s = 0;
        }
        return String.format("%02d:%02d",m,s);
    }

    private int nextTermLastTime(){
        return nextTermLastTime(TimeUtil.currentHHMMSS2());
    }

    private int nextTermLastTime(String timeStr){
        //开奖时段内返回距下一个整十分钟的秒数，否则返回距下一个09:10的秒数
        String[] timeStrs = timeStr.split(":");

        Integer h = Integer.valueOf(timeStrs[0]);
        Integer m = Integer.valueOf(timeStrs[1]);
        Integer s = Integer.valueOf(timeStrs[2]);

        int ss = m*60+s;

        int nexttime = 0;
        // The window test reads the current clock, not timeStr.
        if (isKaijiangShijian()){
            // E.g. at 14:37:20, 4*600 - 2240 = 160 seconds.
            nexttime = ((m/10 + 1) * 60 * 10) - ss;
        }else{
            // The first draw is at 09:10, tomorrow's after the last one of the day.
            nexttime = (h >= 23 ? 24 * 3600 : 0) + (60*60*9 + 60*10) - (h*3600) - ss;
        }
        return nexttime;
    }
}
