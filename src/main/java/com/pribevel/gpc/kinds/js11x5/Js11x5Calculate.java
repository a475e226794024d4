/*
 * Configures the shared five-number calculator for JS11X5. Plan building and success-rate scoring
 * run unchanged in Num5Calculate. The overrides here only supply the constants, formats and
 * position labels that the superclass reads.
 */
package com.pribevel.gpc.kinds.js11x5;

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
public class Js11x5Calculate extends Num5Calculate {
    public Js11x5Calculate() {
        super(LotteryKind.JS11X5);
    }

    @Override
    public List<CarCircleDetailModel> planContents(CarTypeNumberRequestModel requestModel, CarTypeConfigModel configModel, CPDBManager mCPDBHelper) throws Exception {
        return super.planContents(requestModel, configModel, mCPDBHelper);
    }

    @Override
    public void caculateSuccessRate(List<CarCircleDetailModel> models, CarCircleListModel carCircleListModel) throws Exception {
        super.caculateSuccessRate(models, carCircleListModel);
    }

    @Override
    protected int daxiaoFilter() {
        return 6;
    }

    /**
     * Term suffixes and numbers are zero-padded to two digits, so 5 becomes "05". This matches the
     * length of 2 returned below.
     */
    @Override
    protected String lastTermFormat() {
        return "%02d";
    }

    @Override
    protected int lastTermLen() {
        return 2;
    }

    @Override
    protected String numberFormat() {
        return "%02d";
    }

    /**
     * This count is the only value in which this calculator differs from the JX11X5 one.
     */
    @Override
    public int maxtTermNum() {
        return 82;
    }

    /**
     * Positions are labelled one-based, so index 0 gives "第1位" and index 4 gives "第5位".
     */
    @Override
    public String dingmaName(int index) {
        return "第" + (index + 1) + "位";
    }
}
