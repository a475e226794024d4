package com.pribevel.gpc;

import android.content.Context;

import com.pribevel.sdk.DataProvider;
import com.pribevel.sdk.handler.CarHistoryReceivedCallback;
import com.pribevel.sdk.handler.CarTimerCallback;
import com.pribevel.sdk.request.CarTypeNumberRequestModel;
import com.pribevel.sdk.response.AnalyseDataModel;
import com.pribevel.sdk.response.AnalyseTypeModel;
import com.pribevel.sdk.response.BallModel;
import com.pribevel.sdk.response.BaseDataResponseBean;
import com.pribevel.sdk.response.BaseResponseBean;
import com.pribevel.sdk.response.CarCircleListModel;
import com.pribevel.sdk.response.CarNumberModel;
import com.pribevel.sdk.response.CarTypeConfigModel;
import com.pribevel.sdk.response.CarTypeInfoModel;
import com.pribevel.sdk.response.CarTypeModel;

import java.util.List;

/**
 * Thin facade: every call is forwarded unchanged to one shared provider, so this class adds no
 * checks, caching or threading of its own.
 */
public class GpcSDK implements DataProvider {


    /**
     * Static, so every GpcSDK instance shares one provider; state set through init, setUser or
     * setLottery on one instance is seen by all of them.
     */
    private static final DataProvider privider = new DataProviderImpl();

    @Override
    public String sdkName() {
        return privider.sdkName();
    }

    @Override
    public int sdkVersion() {
        return privider.sdkVersion();
    }


    /**
     * Forwards the Context as given; it passes no application context of its own.
     */
    @Override
    public void init(Context context) {
        privider.init(context);
    }

    @Override
    public void uninit() {
        privider.uninit();
    }

    /**
     * Affects every GpcSDK instance, because the provider behind them is shared.
     */
    @Override
    public void setUser(String user) {
        privider.setUser(user);
    }

    @Override
    public void setLottery(String lotteryCode) {
        privider.setLottery(lotteryCode);
    }

    @Override
    public void registerCarTimerCallback(CarTimerCallback callback) {
        privider.registerCarTimerCallback(callback);
    }

    @Override
    public void unRegisterCarTimerCallback(CarTimerCallback callback) {
        privider.unRegisterCarTimerCallback(callback);
    }

    @Override
    public void registerCarHistoryReceivedCallback(CarHistoryReceivedCallback callback) {
        privider.registerCarHistoryReceivedCallback(callback);
    }

    @Override
    public void unRegisterCarHistoryReceivedCallback(CarHistoryReceivedCallback callback) {
        privider.unRegisterCarHistoryReceivedCallback(callback);
    }


    @Override
    public BaseDataResponseBean<List<CarTypeInfoModel>> getCarTypeList() {
        return privider.getCarTypeList();
    }

    @Override
    public BaseDataResponseBean<CarTypeConfigModel> getCarTypeConfig(String lotteryCode, String carTypeInfoCode) {
        return privider.getCarTypeConfig(lotteryCode, carTypeInfoCode);
    }

    @Override
    public BaseResponseBean saveCarTypeConfig(CarTypeConfigModel model) {
        return privider.saveCarTypeConfig(model);
    }

    @Override
    public BaseResponseBean saveSelectedCarType(List<CarTypeModel> carTypeModels) {
        return privider.saveSelectedCarType(carTypeModels);
    }

    @Override
    public BaseDataResponseBean<List<CarTypeModel>> selectedCarType(boolean isPlay) {
        return privider.selectedCarType(isPlay);
    }

    @Override
    public BaseDataResponseBean<List<CarNumberModel>> getCarTypeNumber(CarTypeNumberRequestModel model) {
        return privider.getCarTypeNumber(model);
    }

    @Override
    public BaseDataResponseBean<CarCircleListModel> loadCarCircle(CarTypeNumberRequestModel model) {
        return privider.loadCarCircle(model);
    }


    /**
     * Forwarded unchanged; num is not range-checked here.
     */
    @Override
    public BaseDataResponseBean<List<BallModel>> getCarHisotry(int num) {
        return privider.getCarHisotry(num);
    }


    @Override
    public BaseDataResponseBean<List<AnalyseTypeModel>> getAnalyseTypeList() {
        return privider.getAnalyseTypeList();
    }

    @Override
    public BaseDataResponseBean<AnalyseDataModel> getAnalyseData(String typeInfoCode, String typeCode, String descCode) {
        return privider.getAnalyseData(typeInfoCode,typeCode,descCode);
    }

    @Override
    public BaseDataResponseBean isLotterySupport(String lotteryCode) {
        return privider.isLotterySupport(lotteryCode);
    }
}
