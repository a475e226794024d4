/*
 * Supplies the SD11X5 values that the shared Num5Calculate logic reads: the term suffix width and
 * format, a term limit, a filter value, the number format and the position labels. Planning and
 * success-rate calls go unchanged to the base class.
 */
package com.pribevel.gpc.kinds.sd11x5;

import android.annotation.SuppressLint;

import com.pribevel.gpc.constants.LotteryKind;
import com.pribevel.gpc.database.CPDBManager;
import com.pribevel.gpc.kinds.common.Num5Calculate;
import com.pribevel.sdk.request.CarTypeNumberRequestModel;
import com.pribevel.sdk.response.CarCircleDetailModel;
import com.pribevel.sdk.response.CarCircleListModel;
import com.pribevel.sdk.response.CarTypeConfigModel;

import java.util.List;

/**
 * 山东11选5
 */
@SuppressLint("DefaultLocale")
public class Sd11x5Calculate extends Num5Calculate {
    public Sd11x5Calculate() {
        super(LotteryKind.SD11X5);
    }

    /**
     * Width 2 matches the "%02d" in lastTermFormat, so both describe the same zero-padded
     * two-digit field.
     */
    @Override
    protected int lastTermLen() {
        return 2;
    }

    @Override
    protected String lastTermFormat() {
        return "%02d";
    }

    @Override
    public int maxtTermNum() {
        return 87;
    }

    @Override
    protected int daxiaoFilter() {
        return 6;
    }

    @Override
    protected String numberFormat() {
        return "%02d"; // 例如01
    }

    @Override
    public String dingmaName(int position) {
        // Positions are zero-based, so position 0 yields 第1位 and position 4 yields 第5位.
        return "第" + (position + 1) + "位";
    }

    @Override
    public List<CarCircleDetailModel> planContents(CarTypeNumberRequestModel carTypeNumberRequestModel, CarTypeConfigModel carTypeConfigModel, CPDBManager cpdbManager) throws Exception {
        return super.planContents(carTypeNumberRequestModel, carTypeConfigModel, cpdbManager);
    }

    @Override
    public void caculateSuccessRate(List<CarCircleDetailModel> shujuContents, CarCircleListModel carCircleListModel) throws Exception {
        super.caculateSuccessRate(shujuContents, carCircleListModel);
    }
}
