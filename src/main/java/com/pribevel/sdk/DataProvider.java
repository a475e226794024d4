/*
 * Declares the contract for an SDK data source. Lifecycle runs through init with an Android
 * Context and uninit, and identity through sdkName and sdkVersion. Query and save methods return
 * their results directly, wrapped in BaseDataResponseBean or BaseResponseBean, and setters take
 * the user and lottery. Timer and history listeners attach through register and unregister pairs.
 */
package com.pribevel.sdk;

import android.content.Context;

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

public interface DataProvider {
    void init(Context context);
    void uninit();
    String sdkName();
    int sdkVersion();
    BaseDataResponseBean<List<BallModel>> getCarHisotry(int page);
    BaseDataResponseBean<List<CarTypeModel>> selectedCarType(boolean useSaved);
    BaseDataResponseBean<List<CarTypeInfoModel>> getCarTypeList();
    BaseDataResponseBean<List<AnalyseTypeModel>> getAnalyseTypeList();
    BaseDataResponseBean<CarTypeConfigModel> getCarTypeConfig(String carTypeInfoCode, String carTypeCode);
    BaseResponseBean saveCarTypeConfig(CarTypeConfigModel typeConfig);
    BaseResponseBean saveSelectedCarType(List<CarTypeModel> carTypes);
    BaseDataResponseBean<List<CarNumberModel>> getCarTypeNumber(CarTypeNumberRequestModel requestModel);
    BaseDataResponseBean<AnalyseDataModel> getAnalyseData(String dataAnalyseTypeInfoCode, String dataAnalyseTypeCode, String dataAnalyseDescCode);
    BaseDataResponseBean<CarCircleListModel> loadCarCircle(CarTypeNumberRequestModel requestModel);
    void setUser(String user);
    void setLottery(String lottery);
    /**
     * Each register method pairs with an unRegister method taking the same listener type; timer
     * listeners get CarTimerModel through onTicket, and history listeners get BallModel through
     * onCarHistoryReceived.
     */
    void registerCarTimerCallback(CarTimerCallback callback);
    void unRegisterCarTimerCallback(CarTimerCallback callback);
    void registerCarHistoryReceivedCallback(CarHistoryReceivedCallback callback);
    void unRegisterCarHistoryReceivedCallback(CarHistoryReceivedCallback callback);
    /**
     * Returns the raw BaseDataResponseBean with no type argument, so the payload type is unchecked
     * for callers.
     */
    BaseDataResponseBean isLotterySupport(String lottery);
}
