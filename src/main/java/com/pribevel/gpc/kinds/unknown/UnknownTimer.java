/*
 * Gives GpcTimer a timer that is never in the draw window and never drawing, shows an empty
 * countdown, and adds no closed days.
 */
package com.pribevel.gpc.kinds.unknown;

import com.pribevel.gpc.timer.GpcTimer;

import java.util.List;

public class UnknownTimer extends GpcTimer {
    @Override
    protected boolean isKaijiangShijian() {
        return false;
    }

    @Override
    protected boolean isKaijiangzhong() {
        return false;
    }

    @Override
    protected String nextTermLastTimeToMMSS() {
        return "";
    }

    @Override
    protected void addNotOpenDay(List<String> exceptionalDays) {
    }
}
