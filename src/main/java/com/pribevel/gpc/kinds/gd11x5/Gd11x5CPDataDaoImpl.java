/*
 * Ties the shared five-number data access base to the GD11X5 lottery kind and supplies a new
 * Gd11x5Calculate each time num5Calculate is called.
 */
package com.pribevel.gpc.kinds.gd11x5;

import android.annotation.SuppressLint;

import com.pribevel.gpc.constants.LotteryKind;
import com.pribevel.gpc.kinds.common.Num5CPDataDaoImpl;
import com.pribevel.gpc.kinds.common.Num5Calculate;

@SuppressLint("DefaultLocale")
public class Gd11x5CPDataDaoImpl extends Num5CPDataDaoImpl {

    public Gd11x5CPDataDaoImpl() {
        super(LotteryKind.GD11X5);
    }

    @Override
    protected Num5Calculate num5Calculate() {
        return new Gd11x5Calculate();
    }

}
