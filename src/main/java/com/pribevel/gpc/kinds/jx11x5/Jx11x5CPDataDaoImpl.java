/*
 * Binds the shared five-number data access code to the JX11X5 lottery kind, and hands it a new
 * Jx11x5Calculate whenever it asks for a calculator.
 */
package com.pribevel.gpc.kinds.jx11x5;

import android.annotation.SuppressLint;

import com.pribevel.gpc.constants.LotteryKind;
import com.pribevel.gpc.kinds.common.Num5CPDataDaoImpl;
import com.pribevel.gpc.kinds.common.Num5Calculate;

@SuppressLint("DefaultLocale")
public class Jx11x5CPDataDaoImpl extends Num5CPDataDaoImpl {
    public Jx11x5CPDataDaoImpl() {
        super(LotteryKind.JX11X5);
    }

    @Override
    protected Num5Calculate num5Calculate() {
        return new Jx11x5Calculate();
    }
}
