/*
 * Supplies GD11X5 settings to the shared five-number calculator: position names numbered from one,
 * two-digit zero-padded term suffixes and numbers, a term count of 84 and a filter value of 6. The
 * plan and success-rate methods pass their arguments straight to the base class.
 */
package com.pribevel.gpc.kinds.gd11x5;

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
public class Gd11x5Calculate extends Num5Calculate {

    public Gd11x5Calculate() {
        super(LotteryKind.GD11X5);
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
        // Positions are numbered from one, so index 0 gives 第1位. There is no wrap at five, so
        // index 6 gives 第7位.
        return "第" + (index + 1) + "位";
    }

    @Override
    protected String lastTermFormat() {
        return "%02d";
    }

    @Override
    public int maxtTermNum() {
        return 84;
    }

    @Override
    protected String numberFormat() {
        // Numbers are padded to two digits, so 5 prints as 05, whereas CQSSC uses plain %d.
        return "%02d";
    }

    @Override
    protected int daxiaoFilter() {
        return 6;
    }

    @Override
    protected int lastTermLen() {
        return 2;
    }

}
