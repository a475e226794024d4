/*
 * Ties the shared five-number data access base to the CQSSC lottery kind and supplies a new
 * CqsscCalculate each time num5Calculate is called.
 */
package com.pribevel.gpc.kinds.cqssc;

import android.annotation.SuppressLint;

import com.pribevel.gpc.constants.LotteryKind;
import com.pribevel.gpc.kinds.common.Num5CPDataDaoImpl;
import com.pribevel.gpc.kinds.common.Num5Calculate;

@SuppressLint("DefaultLocale")
public class CqsscCPDataDaoImpl extends Num5CPDataDaoImpl {

    public CqsscCPDataDaoImpl() {
        super(LotteryKind.CQSSC);
    }

    @Override
    protected Num5Calculate num5Calculate() {
        return new CqsscCalculate();
    }

}
