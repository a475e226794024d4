/*
 * Holds the TJSSC values that the shared Num5Calculate logic reads: a three-digit term suffix, a
 * term limit, a filter value and unpadded number formatting. It also names each of the five digit
 * positions, and passes planning and success-rate calls unchanged to the base class.
 */
package com.pribevel.gpc.kinds.tjssc;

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
 * 天津时时彩
 */
@SuppressLint("DefaultLocale")
public class TjsscCalculate extends Num5Calculate {
    @Override
    protected int lastTermLen() {
        // Width 3 pairs with the "%03d" below, so a value of 7 is written as 007.
        return 3;
    }

    @Override
    protected String lastTermFormat() {
        return "%03d";
    }

    @Override
    public int maxtTermNum() {
        return 84;
    }

    @Override
    protected int daxiaoFilter() {
        return 5;
    }

    @Override
    protected String numberFormat() {
        // Numbers get no padding, so 7 prints as 7 rather than 07.
        return "%d";
    }

    public TjsscCalculate() {
        super(LotteryKind.TJSSC);
    }

    @Override
    public String dingmaName(int position) {
        // Positions wrap every five, so position 7 maps to 2 and returns 百位. A negative position
        // gives a negative remainder and falls to the empty default.
        switch (position % 5) {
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
            default:
                return "";
        }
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
