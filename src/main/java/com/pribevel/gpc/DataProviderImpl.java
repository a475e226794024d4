/*
 * Connects the SDK's DataProvider interface to a per-lottery timer and data-access object. Query
 * and save calls are forwarded to the DAO, and timer and draw-history events fan out to registered
 * listeners. Setup runs in order: init stores the Context in GpcConfig, setUser obtains the
 * database manager, and setLottery replaces the timer and DAO for the chosen code and registers
 * this object as their callback. Each timer event becomes a CarTimerModel, is written through the
 * DAO, then goes to every timer listener. Timer events are dropped until both setUser and
 * setLottery have run, and DAO-backed calls fail with code "-1" until setLottery has run.
 */
package com.pribevel.gpc;

import android.content.Context;

import com.pribevel.gpc.constants.LotteryKind;
import com.pribevel.gpc.database.CPDBManager;
import com.pribevel.gpc.kinds.CPDataDao;
import com.pribevel.gpc.kinds.KindManager;
import com.pribevel.gpc.timer.GpcTimer;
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
import com.pribevel.sdk.response.CarTimerModel;
import com.pribevel.sdk.response.CarTypeConfigModel;
import com.pribevel.sdk.response.CarTypeInfoModel;
import com.pribevel.sdk.response.CarTypeModel;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DataProviderImpl implements DataProvider, GpcTimer.PK10CarTimerCallback, CPDataDao.CPDataDaoCallback {

    private static final String SDKNAME = "gpcsdk";

    private static final int SDKVERSION = 1;

    /**
     * These four fields are volatile, so values written by setUser and setLottery are visible to
     * any thread that reads them afterwards without locking.
     */
    private volatile GpcTimer gpcTimer;

    private volatile CPDataDao dataDao;

    private volatile CPDBManager dbmanager;

    private volatile String lotteryCode;

    /**
     * ConcurrentLinkedQueue lets listeners be added or removed while another thread iterates in
     * notifyTimer or notifyCarHistory. Its iterator never throws ConcurrentModificationException.
     */
    private final ConcurrentLinkedQueue<CarTimerCallback> carTimerCallbacks = new ConcurrentLinkedQueue<>();

    private final ConcurrentLinkedQueue<CarHistoryReceivedCallback> carHistoryReceivedCallbacks = new ConcurrentLinkedQueue<>();

    /**
     * Reports the KAIJIANGZHONG status with the timer's text. The model is stored through the DAO
     * before any listener is notified.
     */
    @Override
    public void pk10TimerKaijiangzhong(GpcTimer gpcTimer, int remain, String info) {

        // Both checks are needed because dbmanager comes from setUser and dataDao from setLottery.
        // An event arriving before either call is ignored rather than written or broadcast.
        if (dbmanager == null || dataDao == null) {
            return;
        }

        CarTimerModel model = new CarTimerModel();
        model.setKaijiangstatus(CarTimerModel.KaijiangStatusEnum.KAIJIANGZHONG);
        model.setTime(info);
        dataDao.changeCarTimerModel(model, dbmanager);

        notifyTimer(model);
    }

    /**
     * Same flow as the previous event, tagged DAOJISHI.
     */
    @Override
    public void pk10TimerDaojishi(GpcTimer gpcTimer, String info) {

        if (dbmanager == null || dataDao == null) {
            return;
        }

        CarTimerModel model = new CarTimerModel();
        model.setKaijiangstatus(CarTimerModel.KaijiangStatusEnum.DAOJISHI);
        model.setTime(info);
        dataDao.changeCarTimerModel(model, dbmanager);

        notifyTimer(model);

    }

    /**
     * Same flow again, tagging the text as NO_KAIJIANG_TODAY.
     */
    @Override
    public void pk10TimerDescription(GpcTimer gpcTimer, String info) {

        if (dbmanager == null || dataDao == null) {
            return;
        }

        CarTimerModel model = new CarTimerModel();
        model.setKaijiangstatus(CarTimerModel.KaijiangStatusEnum.NO_KAIJIANG_TODAY);
        model.setTime(info);
        dataDao.changeCarTimerModel(model, dbmanager);

        notifyTimer(model);
    }

    /**
     * History results are not written through the DAO here. They are only relayed to the history
     * listeners.
     */
    @Override
    public void onCPDataDaoOpenHistory(CPDataDao dataDao, BallModel model) {
        notifyCarHistory(model);
    }

    /**
     * Listeners run on the calling thread in registration order. An exception from one propagates
     * out of the loop, so the later listeners are skipped for that event.
     */
    private void notifyTimer(CarTimerModel model) {
        for (CarTimerCallback timerCallback : carTimerCallbacks) {
            timerCallback.onTicket(model);
        }
    }

    private void notifyCarHistory(BallModel model) {
        for (CarHistoryReceivedCallback carHistoryReceivedCallback : carHistoryReceivedCallbacks) {
            carHistoryReceivedCallback.onCarHistoryReceived(model);
        }
    }


    @Override
    public void init(Context context) {
        GpcConfig.setContext(context);
    }

    /**
     * Only closes the timer; the timer, DAO and listeners stay in place. A later setLottery
     * therefore calls stopKaijiang and closeTimer on this same timer again.
     */
    @Override
    public void uninit() {
        if (null != gpcTimer)
            gpcTimer.closeTimer();
    }


    @Override
    public void setUser(String user) {
        GpcConfig.setUser(user);

        // The database manager is obtained only here. setLottery hands the current value to the
        // new DAO, so calling setUser after setLottery leaves the DAO's stored manager at its
        // older value. Calls that pass dbmanager explicitly still receive the new one.
        dbmanager = CPDBManager.getInstance();

    }

    @Override
    public void setLottery(String lotteryCode) {

        // The field changes before the DAO is replaced. For example, when switching from code A to
        // B, a query made mid-switch finds the old DAO still reporting A and gets the "-1" failure
        // instead of A's data.
        this.lotteryCode = lotteryCode;

        GpcConfig.setLotteryCode(lotteryCode);

        // The previous lottery's timer is stopped and closed before a new one is created.
        if (null != gpcTimer) {
            gpcTimer.stopKaijiang();
            gpcTimer.closeTimer();
        }

        gpcTimer = KindManager.timerByLotteryCode(lotteryCode);
        gpcTimer.registerPK10CarTimerCallback(this);

        dataDao = KindManager.cpDataDao(lotteryCode);

        // The new DAO is wired to the new timer, to this provider for history events, and to
        // whatever database manager setUser last stored.
        dataDao.setGpcTimer(gpcTimer);
        dataDao.setDataDaoCallback(this);
        dataDao.setDbmanager(dbmanager);

    }

    /**
     * The contains check keeps one entry per listener (by equals), so each listener is notified
     * once per event and repeat registrations have no effect.
     */
    @Override
    public void registerCarTimerCallback(CarTimerCallback callback) {
        if (!this.carTimerCallbacks.contains(callback)) {
            this.carTimerCallbacks.add(callback);
        }
    }

    /**
     * remove deletes one matching entry, which is enough because registration never adds
     * duplicates.
     */
    @Override
    public void unRegisterCarTimerCallback(CarTimerCallback callback) {
        if (this.carTimerCallbacks.contains(callback)) {
            this.carTimerCallbacks.remove(callback);
        }
    }

    @Override
    public void registerCarHistoryReceivedCallback(CarHistoryReceivedCallback callback) {
        // Same no-duplicate rule as for timer listeners.
        if (!this.carHistoryReceivedCallbacks.contains(callback)) {
            this.carHistoryReceivedCallbacks.add(callback);
        }
    }

    @Override
    public void unRegisterCarHistoryReceivedCallback(CarHistoryReceivedCallback callback) {
        if (this.carHistoryReceivedCallbacks.contains(callback)) {
            this.carHistoryReceivedCallbacks.remove(callback);
        }
    }

    /**
     * Each DAO-backed call uses this guard: the DAO must exist and report the code last passed to
     * setLottery. Otherwise a failed bean with code "-1" and a cause about the unset lotteryCode
     * is returned. dbmanager is passed through as is and is null if setUser has not run.
     */
    @Override
    public BaseDataResponseBean<List<CarTypeInfoModel>> getCarTypeList() {

        if (null != dataDao &&
                dataDao.lotteryCode().equals(lotteryCode)
                ) {
            return dataDao.getCarTypeList(dbmanager);
        }

        return new BaseDataResponseBean()
                .fail("-1", "SDK没有初始化并设置相关参数")
                .setCause(new Exception("lotteryCode 没有设置"));

    }

    @Override
    public BaseDataResponseBean<CarTypeConfigModel> getCarTypeConfig(String carTypeInfoCode, String carTypeCode) {

        if (null != dataDao &&
                dataDao.lotteryCode().equals(lotteryCode)
                ) {
            return dataDao.getCarTypeConfig(carTypeInfoCode, carTypeCode, dbmanager);
        }

        return new BaseDataResponseBean()
                .fail("-1", "SDK没有初始化并设置相关参数")
                .setCause(new Exception("lotteryCode 没有设置"));

    }

    @Override
    public BaseResponseBean saveCarTypeConfig(CarTypeConfigModel configModel) {

        if (null != dataDao &&
                dataDao.lotteryCode().equals(lotteryCode)
                ) {
            return dataDao.saveCarTypeConfig(configModel, dbmanager);
        }

        return new BaseDataResponseBean()
                .fail("-1", "SDK没有初始化并设置相关参数")
                .setCause(new Exception("lotteryCode 没有设置"));

    }

    @Override
    public BaseResponseBean saveSelectedCarType(List<CarTypeModel> carTypeModels) {

        if (null != dataDao &&
                dataDao.lotteryCode().equals(lotteryCode)
                ) {
            return dataDao.saveSelectedCarType(carTypeModels, dbmanager);
        }

        return new BaseDataResponseBean()
                .fail("-1", "SDK没有初始化并设置相关参数")
                .setCause(new Exception("lotteryCode 没有设置"));

    }

    @Override
    public BaseDataResponseBean<List<CarTypeModel>> selectedCarType(boolean useSaved) {

        if (null != dataDao &&
                dataDao.lotteryCode().equals(lotteryCode)
                ) {
            return dataDao.selectedCarType(dbmanager, useSaved);
        }

        return new BaseDataResponseBean()
                .fail("-1", "SDK没有初始化并设置相关参数")
                .setCause(new Exception("lotteryCode 没有设置"));

    }

    @Override
    public BaseDataResponseBean<List<CarNumberModel>> getCarTypeNumber(CarTypeNumberRequestModel requestModel) {

        if (null != dataDao &&
                dataDao.lotteryCode().equals(lotteryCode)
                ) {
            return dataDao.getCarTypeNumber(requestModel, dbmanager);
        }

        return new BaseDataResponseBean()
                .fail("-1", "SDK没有初始化并设置相关参数")
                .setCause(new Exception("lotteryCode 没有设置"));

    }

    @Override
    public BaseDataResponseBean<CarCircleListModel> loadCarCircle(CarTypeNumberRequestModel requestModel) {

        if (null != dataDao &&
                dataDao.lotteryCode().equals(lotteryCode)
                ) {
            return dataDao.loadCarCircle(requestModel, dbmanager);
        }

        return new BaseDataResponseBean()
                .fail("-1", "SDK没有初始化并设置相关参数")
                .setCause(new Exception("lotteryCode 没有设置"));

    }

    @Override
    public BaseDataResponseBean<List<BallModel>> getCarHisotry(int page) {

        if (null != dataDao &&
                dataDao.lotteryCode().equals(lotteryCode)
                ) {
            return dataDao.getCarHisotry(page, dbmanager);
        }

        return new BaseDataResponseBean()
                .fail("-1", "SDK没有初始化并设置相关参数")
                .setCause(new Exception("lotteryCode 没有设置"));

    }

    @Override
    public BaseDataResponseBean<List<AnalyseTypeModel>> getAnalyseTypeList() {

        if (null != dataDao &&
                dataDao.lotteryCode().equals(lotteryCode)
                ) {
            return dataDao.getAnalyseTypeList(dbmanager);
        }

        return new BaseDataResponseBean()
                .fail("-1", "SDK没有初始化并设置相关参数")
                .setCause(new Exception("lotteryCode 没有设置"));

    }

    @Override
    public BaseDataResponseBean<AnalyseDataModel> getAnalyseData(String dataAnalyseTypeInfoCode, String dataAnalyseTypeCode, String dataAnalyseDescCode) {
        if (null != dataDao &&
                dataDao.lotteryCode().equals(lotteryCode)
                ) {
            return dataDao.getAnalyseData(dataAnalyseTypeInfoCode, dataAnalyseTypeCode, dataAnalyseDescCode, dbmanager);
        }

        return new BaseDataResponseBean()
                .fail("-1", "SDK没有初始化并设置相关参数")
                .setCause(new Exception("lotteryCode 没有设置"));
    }

    /**
     * Does not depend on setLottery or the DAO. The code is looked up through LotteryKind; a
     * supported kind becomes the data of an ok response, and otherwise the "-1" failure message
     * includes the code.
     */
    @Override
    public BaseDataResponseBean isLotterySupport(String code) {

        LotteryKind lotteryKind = LotteryKind.byLotteryCode(code);

        if (lotteryKind.isSupport()) {
            return new BaseDataResponseBean()
                    .ok()
                    .setData(lotteryKind);
        }

        return new BaseDataResponseBean()
                .fail("-1", "不支持" + code);
    }

    @Override
    public String sdkName() {
        return SDKNAME;
    }

    @Override
    public int sdkVersion() {
        return SDKVERSION;
    }

}
