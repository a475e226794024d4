/*
 * Binds the shared five-number data access code to the JS11X5 lottery kind, and hands it a new
 * Js11x5Calculate whenever it asks for a calculator.
 */
package com.pribevel.gpc.kinds.js11x5;

import android.annotation.SuppressLint;

import com.pribevel.gpc.constants.LotteryKind;
import com.pribevel.gpc.kinds.common.Num5CPDataDaoImpl;
import com.pribevel.gpc.kinds.common.Num5Calculate;

@SuppressLint("DefaultLocale")
public class Js11x5CPDataDaoImpl extends Num5CPDataDaoImpl {
    public Js11x5CPDataDaoImpl() {
        super(LotteryKind.JS11X5);
    }

    @Override
    protected Num5Calculate num5Calculate() {
        return new Js11x5Calculate();
    }
}
