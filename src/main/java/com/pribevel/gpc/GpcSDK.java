/*
 * Exposes the SDK's public DataProvider API by forwarding every call to one DataProviderImpl held
 * in a static field. Arguments and return values pass through unchanged. No method adds checks,
 * caching or threading of its own, so all behaviour, including failures and null handling, comes
 * from that implementation. Because the delegate is static, every GpcSDK instance shares the same
 * user, lottery, registered callbacks and lifecycle state. Creating a second GpcSDK does not give
 * a separate session.
 */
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

public class GpcSDK implements DataProvider {


    /**
     * Created once when the class loads and shared by every GpcSDK instance, so calling init or
     * uninit through any instance affects them all.
     */
    private static final DataProvider provider = new DataProviderImpl();

    @Override
    public String sdkName() {
        return provider.sdkName();
    }

    @Override
    public int sdkVersion() {
        return provider.sdkVersion();
    }


    @Override
    public void init(Context context) {
        provider.init(context);
    }

    @Override
    public void uninit() {
        provider.uninit();
    }

    @Override
    public void setUser(String user) {
        provider.setUser(user);
    }

    @Override
    public void setLottery(String lotteryCode) {
        provider.setLottery(lotteryCode);
    }

    /**
     * Registered on the shared delegate, so a callback added through one GpcSDK instance stays
     * registered after that instance is dropped. It stays until unRegisterCarTimerCallback is
     * called through any instance.
     */
    @Override
    public void registerCarTimerCallback(CarTimerCallback callback) {
        provider.registerCarTimerCallback(callback);
    }

    @Override
    public void unRegisterCarTimerCallback(CarTimerCallback callback) {
        provider.unRegisterCarTimerCallback(callback);
    }

    /**
     * Same sharing as the timer callbacks: the registration lives on the static delegate, not on
     * this object.
     */
    @Override
    public void registerCarHistoryReceivedCallback(CarHistoryReceivedCallback callback) {
        provider.registerCarHistoryReceivedCallback(callback);
    }

    @Override
    public void unRegisterCarHistoryReceivedCallback(CarHistoryReceivedCallback callback) {
        provider.unRegisterCarHistoryReceivedCallback(callback);
    }


    @Override
    public BaseDataResponseBean<List<CarTypeInfoModel>> getCarTypeList() {
        return provider.getCarTypeList();
    }

    @Override
    public BaseDataResponseBean<CarTypeConfigModel> getCarTypeConfig(String carTypeInfoCode, String carTypeCode) {
        return provider.getCarTypeConfig(carTypeInfoCode, carTypeCode);
    }

    @Override
    public BaseResponseBean saveCarTypeConfig(CarTypeConfigModel model) {
        return provider.saveCarTypeConfig(model);
    }

    @Override
    public BaseResponseBean saveSelectedCarType(List<CarTypeModel> carTypeModels) {
        return provider.saveSelectedCarType(carTypeModels);
    }

    /**
     * The useSaved flag is passed through untouched; which source it selects is decided by the
     * delegate.
     */
    @Override
    public BaseDataResponseBean<List<CarTypeModel>> selectedCarType(boolean useSaved) {
        return provider.selectedCarType(useSaved);
    }

    @Override
    public BaseDataResponseBean<List<CarNumberModel>> getCarTypeNumber(CarTypeNumberRequestModel model) {
        return provider.getCarTypeNumber(model);
    }

    @Override
    public BaseDataResponseBean<CarCircleListModel> loadCarCircle(CarTypeNumberRequestModel model) {
        return provider.loadCarCircle(model);
    }


    /**
     * Forwarded unchanged; page is not range-checked here.
     */
    @Override
    public BaseDataResponseBean<List<BallModel>> getCarHisotry(int page) {
        return provider.getCarHisotry(page);
    }


    @Override
    public BaseDataResponseBean<List<AnalyseTypeModel>> getAnalyseTypeList() {
        return provider.getAnalyseTypeList();
    }

    /**
     * The three codes are forwarded in the order they arrive, so callers must keep that order.
     */
    @Override
    public BaseDataResponseBean<AnalyseDataModel> getAnalyseData(String dataAnalyseTypeInfoCode, String dataAnalyseTypeCode, String dataAnalyseDescCode) {
        return provider.getAnalyseData(dataAnalyseTypeInfoCode,dataAnalyseTypeCode,dataAnalyseDescCode);
    }

    /**
     * Returns the delegate's untyped BaseDataResponseBean; the lottery code is not checked against
     * LotteryKind here.
     */
    @Override
    public BaseDataResponseBean isLotterySupport(String lotteryCode) {
        return provider.isLotterySupport(lotteryCode);
    }
}
