/*
 * Ties the shared five-number data access layer to the SD11X5 lottery kind, and hands it a new
 * Sd11x5Calculate each time the base class asks for its calculator.
 */
package com.pribevel.gpc.kinds.sd11x5;

import android.annotation.SuppressLint;

import com.pribevel.gpc.constants.LotteryKind;
import com.pribevel.gpc.kinds.common.Num5CPDataDaoImpl;
import com.pribevel.gpc.kinds.common.Num5Calculate;

/**
 * 山东11选5
 */
@SuppressLint("DefaultLocale")
public class Sd11x5CPDataDaoImpl extends Num5CPDataDaoImpl {
    @Override
    protected Num5Calculate num5Calculate() {
        return new Sd11x5Calculate();
    }

    public Sd11x5CPDataDaoImpl() {
        super(LotteryKind.SD11X5);
    }
}
