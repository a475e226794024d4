/*
 * Binds the shared five-number data access layer to the TJSSC lottery kind, and gives it a new
 * TjsscCalculate each time the base class requests its calculator.
 */
package com.pribevel.gpc.kinds.tjssc;

import android.annotation.SuppressLint;

import com.pribevel.gpc.constants.LotteryKind;
import com.pribevel.gpc.kinds.common.Num5CPDataDaoImpl;
import com.pribevel.gpc.kinds.common.Num5Calculate;

/**
 * 天津时时彩
 */
@SuppressLint("DefaultLocale")
public class TjsscCPDataDaoImpl extends Num5CPDataDaoImpl {
    @Override
    protected Num5Calculate num5Calculate() {
        return new TjsscCalculate();
    }

    public TjsscCPDataDaoImpl() {
        super(LotteryKind.TJSSC);
    }
}
