/*
 * Maps a lottery code to a timer and a data dao for six known kinds, falling back to unknown-kind
 * objects for any other code. Each call builds a new instance, so a caller pairs the two by
 * creating both for the same code and linking them with setGpcTimer.
 */
package com.pribevel.gpc.kinds;

import com.pribevel.gpc.constants.LotteryKind;
import com.pribevel.gpc.kinds.cqssc.CqsscCPDataDaoImpl;
import com.pribevel.gpc.kinds.cqssc.CqsscTimer;
import com.pribevel.gpc.kinds.gd11x5.Gd11x5CPDataDaoImpl;
import com.pribevel.gpc.kinds.gd11x5.Gd11x5Timer;
import com.pribevel.gpc.kinds.gdkl10.Gdkl10CPDataDaoImpl;
import com.pribevel.gpc.kinds.gdkl10.Gdkl10Timer;
import com.pribevel.gpc.kinds.jx11x5.Jx11x5CPDataDaoImpl;
import com.pribevel.gpc.kinds.jx11x5.Jx11x5Timer;
import com.pribevel.gpc.kinds.pk10.PK10CPDataDaoImpl;
import com.pribevel.gpc.kinds.pk10.PK10Timer;
import com.pribevel.gpc.kinds.tjssc.TjsscCPDataDaoImpl;
import com.pribevel.gpc.kinds.tjssc.TjsscTimer;
import com.pribevel.gpc.kinds.unknown.UnknownCPDataDaoImpl;
import com.pribevel.gpc.kinds.unknown.UnknownTimer;
import com.pribevel.gpc.timer.GpcTimer;

public class KindManager {
    /**
     * Resolves the code through LotteryKind.byLotteryCode, then compares the result with each
     * known kind in turn.
     */
    public static GpcTimer timerByLotteryCode(String lotteryCode) {
        LotteryKind lotteryKind = LotteryKind.byLotteryCode(lotteryCode);
        if (lotteryKind == LotteryKind.PK10) {
            return new PK10Timer();
        } else if (LotteryKind.CQSSC == lotteryKind) {
            return new CqsscTimer();
        } else if (LotteryKind.TJSSC == lotteryKind) {
            return new TjsscTimer();
        } else if (LotteryKind.GD11X5 == lotteryKind) {
            return new Gd11x5Timer();
        } else if (LotteryKind.JX11X5 == lotteryKind) {
            return new Jx11x5Timer();
        } else if (LotteryKind.GDKL10 == lotteryKind) {
            return new Gdkl10Timer();
        }
        // Any code that matches none of the six kinds gets the unknown timer, never null.
        return new UnknownTimer();
    }

    /**
     * Follows timerByLotteryCode branch for branch, so both factories agree on which kind a code
     * is.
     */
    public static CPDataDao cpDataDao(String lotteryCode) {
        LotteryKind lotteryKind = LotteryKind.byLotteryCode(lotteryCode);
        if (LotteryKind.PK10 == lotteryKind) {
            return new PK10CPDataDaoImpl();
        } else if (LotteryKind.CQSSC == lotteryKind) {
            return new CqsscCPDataDaoImpl();
        } else if (LotteryKind.TJSSC == lotteryKind) {
            return new TjsscCPDataDaoImpl();
        } else if (LotteryKind.GD11X5 == lotteryKind) {
            return new Gd11x5CPDataDaoImpl();
        } else if (LotteryKind.JX11X5 == lotteryKind) {
            return new Jx11x5CPDataDaoImpl();
        } else if (LotteryKind.GDKL10 == lotteryKind) {
            return new Gdkl10CPDataDaoImpl();
        }
        // Never returns null; unrecognised codes get the unknown-kind dao.
        return new UnknownCPDataDaoImpl();
    }
}
