/*
 * Implements every DataProvider method as a no-op: query and save methods and sdkName return null,
 * sdkVersion returns 0, and init, uninit, the callback register and unregister methods, setLottery
 * and setUser do nothing. Calling isOk() or getData() on any returned response throws
 * NullPointerException, so code that uses this stub must check responses for null.
 * DataProviderFactory in this package does not construct it, so it has to be passed in directly
 * wherever it is used.
 */
package com.pribevel.gpcapp.dataprovider;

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

public class MockDataProvider implements DataProvider {

    @Override
    public BaseDataResponseBean<List<CarNumberModel>> getCarTypeNumber(CarTypeNumberRequestModel model) {
        // Returns null rather than a failed response bean, so callers cannot tell a failure apart
        // from an empty result.
        return null;
    }

    @Override
    public BaseDataResponseBean<List<BallModel>> getCarHisotry(int page) {
        return null;
    }

    @Override
    public BaseDataResponseBean<CarTypeConfigModel> getCarTypeConfig(String carTypeInfoCode, String carTypeCode) {
        return null;
    }

    @Override
    public BaseResponseBean saveCarTypeConfig(CarTypeConfigModel model) {
        return null;
    }

    @Override
    public BaseDataResponseBean<List<CarTypeModel>> selectedCarType(boolean useSaved) {
        return null;
    }

    @Override
    public BaseResponseBean saveSelectedCarType(List<CarTypeModel> list) {
        return null;
    }

    @Override
    public String sdkName() {
        return null;
    }

    @Override
    public int sdkVersion() {
        // 0 is the only version this stub reports, whatever the caller passed to init.
        return 0;
    }

    /**
     * No Context is kept, so uninit below has nothing to release.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void uninit() {

    }

    @Override
    public void unRegisterCarHistoryReceivedCallback(CarHistoryReceivedCallback callback) {

    }

    /**
     * Registered callbacks are not stored, so they are never invoked, and the matching unregister
     * calls have no effect either.
     */
    @Override
    public void registerCarHistoryReceivedCallback(CarHistoryReceivedCallback callback) {

    }

    @Override
    public void unRegisterCarTimerCallback(CarTimerCallback callback) {

    }

    @Override
    public void registerCarTimerCallback(CarTimerCallback callback) {

    }

    @Override
    public BaseDataResponseBean<List<CarTypeInfoModel>> getCarTypeList() {
        return null;
    }

    @Override
    public BaseDataResponseBean<List<AnalyseTypeModel>> getAnalyseTypeList() {
        return null;
    }

    @Override
    public BaseDataResponseBean<CarCircleListModel> loadCarCircle(CarTypeNumberRequestModel model) {
        return null;
    }

    @Override
    public BaseDataResponseBean<AnalyseDataModel> getAnalyseData(String dataAnalyseTypeInfoCode, String dataAnalyseTypeCode, String dataAnalyseDescCode) {
        return null;
    }

    /**
     * setLottery and setUser discard their arguments; no later call in this class reads them.
     */
    @Override
    public void setLottery(String lottery) {

    }

    @Override
    public void setUser(String user) {

    }

    /**
     * Uses the raw BaseDataResponseBean type and returns null rather than a response that says the
     * lottery is not supported.
     */
    @Override
    public BaseDataResponseBean isLotterySupport(String lottery) {
        return null;
    }

}
