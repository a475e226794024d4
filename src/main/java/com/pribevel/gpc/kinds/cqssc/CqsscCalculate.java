/*
 * Supplies CQSSC settings to the shared five-number calculator: names for the five digit
 * positions, a three-digit zero-padded term suffix, unpadded numbers, a term count of 120 and a
 * filter value of 5. planContents and caculateSuccessRate pass their arguments straight to the
 * base class and add no behaviour of their own.
 */
package com.pribevel.gpc.kinds.cqssc;

import android.annotation.SuppressLint;

import com.pribevel.gpc.constants.LotteryKind;
import com.pribevel.gpc.database.CPDBManager;
import com.pribevel.gpc.kinds.common.Num5Calculate;
import com.pribevel.sdk.request.CarTypeNumberRequestModel;
import com.pribevel.sdk.response.CarCircleDetailModel;
import com.pribevel.sdk.response.CarCircleListModel;
import com.pribevel.sdk.response.CarTypeConfigModel;

import java.util.List;

@SuppressLint("DefaultLocale")
public class CqsscCalculate extends Num5Calculate {

    public CqsscCalculate() {
        super(LotteryKind.CQSSC);
    }

    @Override
    public List<CarCircleDetailModel> planContents(CarTypeNumberRequestModel requestModel, CarTypeConfigModel config, CPDBManager db) throws Exception {
        return super.planContents(requestModel, config, db);
    }

    @Override
    public void caculateSuccessRate(List<CarCircleDetailModel> contents, CarCircleListModel oldList) throws Exception {
        super.caculateSuccessRate(contents, oldList);
    }

    @Override
    public String dingmaName(int index) {
        // The index is reduced modulo 5, so index 7 gives 2 and returns 百位. A negative index
        // leaves a negative remainder, which matches no case and falls through to the empty
        // string.
        switch (index % 5) {
            case 0:
                return "万位";
            case 1:
                return "千位";
            case 2:
                return "百位";
            case 3:
                return "十位";
            case 4:
                return "个位";
        }
        return "";
    }

    @Override
    protected String lastTermFormat() {
        // Pads to three digits, so 7 prints as 007. This agrees with the length of 3 returned by
        // lastTermLen.
        return "%03d";
    }

    @Override
    public int maxtTermNum() {
        return 120;
    }

    @Override
    protected String numberFormat() {
        return "%d";
    }

    @Override
    protected int daxiaoFilter() {
        return 5;
    }

    @Override
    protected int lastTermLen() {
        return 3;
    }

}
