/*
 * Gives the UNKNOWN lottery kind a data access object that never produces data. Every query
 * returns a failed response from buildNodata, the two string lookups return empty strings, and
 * timer-model changes are ignored. Callers therefore get a consistent failure with code "-1"
 * instead of a result.
 */
package com.pribevel.gpc.kinds.unknown;

import com.pribevel.gpc.constants.LotteryKind;
import com.pribevel.gpc.database.CPDBManager;
import com.pribevel.gpc.kinds.CPDataDao;
import com.pribevel.sdk.request.CarTypeNumberRequestModel;
import com.pribevel.sdk.response.BallModel;
import com.pribevel.sdk.response.BaseDataResponseBean;
import com.pribevel.sdk.response.CarCircleListModel;
import com.pribevel.sdk.response.CarTimerModel;
import com.pribevel.sdk.response.CarTypeConfigModel;
import com.pribevel.sdk.response.CarTypeInfoModel;
import com.pribevel.sdk.response.CarTypeModel;

import java.util.List;

public class UnknownCPDataDaoImpl extends CPDataDao {
    @Override
    public void changeCarTimerModel(CarTimerModel carTimerModel, CPDBManager cpdbManager) {
        // do nothing
    }

    @Override
    public BaseDataResponseBean<List<CarTypeInfoModel>> getCarTypeList(CPDBManager cpdbManager) {
        return buildNodata();
    }

    @Override
    protected String needUpdateDataTime(CarTypeNumberRequestModel requestModel, CPDBManager cpdbManager) {
        // UNKNOWN
        return "";
    }

    @Override
    public BaseDataResponseBean<CarCircleListModel> loadCarCircle(CarTypeNumberRequestModel carTypeRequestModel, CPDBManager cpdbManager) {
        return buildNodata();
    }

    @Override
    public BaseDataResponseBean<List<BallModel>> getCarHisotry(int countPerPage, CPDBManager cpdbManager) {
        return buildNodata();
    }

    @Override
    public BaseDataResponseBean<CarTypeConfigModel> getCarTypeConfig(String serialKind, String serialNo, CPDBManager cpdbManager) {
        return buildNodata();
    }

    @Override
    protected BaseDataResponseBean<CarTypeConfigModel> getCarTypeConfigDefault(String serialKind, String serialNo, CPDBManager cpdbManager) {
        return buildNodata();
    }

    /**
     * Any serialKind and labelId give an empty label.
     */
    @Override
    protected String labelName(String serialKind, String labelId) {
        // UNKNOWN
        return "";
    }

    @Override
    protected BaseDataResponseBean<List<CarTypeModel>> selectedCarTypeDefault(CPDBManager cpdbManager) {
        return buildNodata();
    }

    /**
     * Builds a new failed bean on each call, with code "-1" and the UNKNOWN kind's lottery name as
     * the message. The raw type lets this one helper serve every generic return type above.
     */
    private BaseDataResponseBean buildNodata() {
        return new BaseDataResponseBean().fail("-1", LotteryKind.UNKNOWN.getLotteryName());
    }

    /**
     * Passes LotteryKind.UNKNOWN to CPDataDao, the same kind whose name buildNodata reports.
     */
    public UnknownCPDataDaoImpl() {
        super(LotteryKind.UNKNOWN);
    }
}
