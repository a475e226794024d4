/*
 * Serves one lottery kind's data to callers as response beans, with a local database in front of
 * HTTP endpoints built from the kind's code. Car types and analyse types are requested from the
 * network only when no row is stored, and the raw JSON array is then saved. Saved selections and
 * configs are only written locally. History loads store the fetched page and read back the whole
 * stored list. The timer's draw callback drives a polling loop that reloads page 0 on one
 * background thread and notifies a callback when a new draw appears.
 */
package com.pribevel.gpc.kinds;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.pribevel.gpc.GpcConfig;
import com.pribevel.gpc.constants.LotteryKind;
import com.pribevel.gpc.database.CPDBManager;
import com.pribevel.gpc.database.bean.CPCarType;
import com.pribevel.gpc.database.bean.CPCarTypeConfig;
import com.pribevel.gpc.database.bean.CPCarTypeSaved;
import com.pribevel.gpc.database.bean.CPCars;
import com.pribevel.gpc.database.bean.CPDataAnalyse;
import com.pribevel.gpc.database.bean.CPDataAnalyseType;
import com.pribevel.gpc.net.HttpParams;
import com.pribevel.gpc.timer.GpcTimer;
import com.pribevel.gson.GsonUtil;
import com.pribevel.net.HttpUtil;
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
import com.pribevel.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Implements the timer callback, so registering it through setGpcTimer lets the timer's draw ticks
 * start the polling further down.
 */
public abstract class CPDataDao implements GpcTimer.PK10CarTimerCallback {
    /**
     * One worker thread, so queued updateHistory tasks run one after another in submission order
     * and never overlap each other.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();


    //region 成员
    private static final long INTERVAL = 10 * 1000;//间隔时间
    /**
     * Once true, later ticks keep polling even before second 45; it is cleared after a full round
     * of polls or when a new draw is reported.
     */
    private final AtomicBoolean kaijiangLoading = new AtomicBoolean(false);//正在开奖中
    /**
     * Wall-clock millis of the last poll; starting at 0 lets the very first qualifying tick pass
     * the interval check at once.
     */
    private final AtomicLong checkTime = new AtomicLong(0);//检测时间
    /**
     * Polls made in the current round; when it reaches 12 the next tick ends the round and resets
     * it to 0, so polls in a round are at least 10 s apart and number at most 12.
     */
    private final AtomicInteger autoRefreshCount = new AtomicInteger(0);//autoRefresh执行次数
    /**
     * Newest draw known to this dao; updateHistory compares the reloaded newest row against its
     * full time to decide whether a new draw has appeared.
     */
    private final AtomicReference<CPCars> lastPk10Car = new AtomicReference<>();
    /**
     * Volatile because the worker thread reads the timer, database manager and callback that are
     * set on another thread.
     */
    private volatile GpcTimer gpcTimer;
    private volatile CPDBManager dbmanager;
    private volatile CPDataDaoCallback dataDaoCallback;
    protected final LotteryKind lotteryKind;
    //endregion

    public CPDataDao(LotteryKind lotteryKind) {
        this.lotteryKind = lotteryKind;
    }

    /**
     * Registers this dao with the timer before returning, so the timer's callbacks can start
     * arriving right away; a null timer throws at the register call.
     */
    public CPDataDao setGpcTimer(GpcTimer gpcTimer) {
        this.gpcTimer = gpcTimer;
        gpcTimer.registerPK10CarTimerCallback(this);
        return this;
    }

    /**
     * Only the polling worker uses this field, and it dereferences it, so it must be set before
     * polling starts; the public load methods take their manager as a parameter instead.
     */
    public CPDataDao setDbmanager(CPDBManager dbmanager) {
        this.dbmanager = dbmanager;
        return this;
    }

    /**
     * May stay null, in which case new draws are still tracked in lastPk10Car but nobody is told.
     */
    public CPDataDao setDataDaoCallback(CPDataDaoCallback dataDaoCallback) {
        this.dataDaoCallback = dataDaoCallback;
        return this;
    }

    /**
     * This code keys every database call and every URL this dao makes.
     */
    public String lotteryCode() {
        return lotteryKind.getLotteryCode();
    }

    /**
     * Formats CAR_FORMAT with the lottery code and the api path name and prefixes BASE_URL; for
     * example url("car_type") fills this kind's code and "car_type" into the format.
     */
    protected String url(String apiPathName) {
        String lotteryCode = lotteryCode();
        String apiHost = GpcConfig.BASE_URL;
        String apiName = String.format(GpcConfig.CAR_FORMAT, lotteryCode, apiPathName);
        return apiHost + apiName;
    }

    public abstract void changeCarTimerModel(CarTimerModel model, CPDBManager dbManager);

    protected abstract String needUpdateDataTime(CarTypeNumberRequestModel reqModel, CPDBManager dbManager);

    protected abstract String labelName(String yuceCountLableName, String yuceCount);


    /**
     * Non-final default that always fails with code -1 and the unknown kind's name as message, so
     * a subclass has to replace it to serve numbers.
     */
    public BaseDataResponseBean<List<CarNumberModel>> getCarTypeNumber(CarTypeNumberRequestModel reqModel, CPDBManager dbManager) {
        return new BaseDataResponseBean<List<CarNumberModel>>()
                .fail("-1", LotteryKind.UNKNOWN.getLotteryName());
    }


    /**
     * Cache-first: parses the stored JSON for this lottery code and only posts to the car_type
     * endpoint when no row is stored.
     */
    public BaseDataResponseBean<List<CarTypeInfoModel>> getCarTypeList(CPDBManager dbManager) {
        if (this.lotteryKind == LotteryKind.UNKNOWN) {
            return new BaseDataResponseBean<List<CarTypeInfoModel>>()
                    .fail("-1", LotteryKind.UNKNOWN.getLotteryName());
        }

        CPCarType dbCarType = dbManager.queryCarType(lotteryCode());
        if (dbCarType == null) {
            // do from network
            HttpParams httpParams = new HttpParams();
            Map<String, String> params = httpParams.map();
            try {
                String url = url("car_type");
                String post = HttpUtil.post(url, params);
                JSONObject jsonObject = new JSONObject(post);
                // Success is rescode "0"; any other value becomes a fail bean carrying the
                // server's own rescode and resmsg.
                if ("0".equals(jsonObject.optString("rescode"))) {
                    // If data is absent or not an array, optJSONArray yields null and the
                    // exception from toString is reported by the catch below as -1.
                    final String dataArrayJsonStr = jsonObject.optJSONArray("data").toString();
                    ArrayList<CarTypeInfoModel> list = GsonUtil.gson().fromJson(
                            dataArrayJsonStr,
                            new TypeToken<ArrayList<CarTypeInfoModel>>() {}.getType());

                    CPCarType carType = new CPCarType();
                    carType.setLotteryCode(lotteryCode());
                    // Stores the raw array text rather than the parsed list, so the cached path
                    // later reparses it with the same type token.
                    carType.setCarType(dataArrayJsonStr);
                    dbManager.addCarType(carType, lotteryCode());

                    return new BaseDataResponseBean<List<CarTypeInfoModel>>()
                            .ok()
                            .setData(list);
                }

                return new BaseDataResponseBean<List<CarTypeInfoModel>>()
                        .fail(jsonObject.optString("rescode"), jsonObject.optString("resmsg"))
                        .setCause(new Exception("网络数据加载失败:" + jsonObject.optString("resmsg")));
            } catch (Exception e) {
                // Any failure here, whether HTTP, JSON parsing or the database write, ends as code
                // -1 with the exception kept as cause.
                e.printStackTrace();
                return new BaseDataResponseBean<List<CarTypeInfoModel>>()
                        .fail("-1", "网络错误")
                        .setCause(e);
            }

        }
        // Cached path makes no network call; the stored JSON is parsed again on every call.
        List<CarTypeInfoModel> list = GsonUtil.gson().fromJson(
                dbCarType.getCarType(),
                new TypeToken<ArrayList<CarTypeInfoModel>>() {}.getType());
        return new BaseDataResponseBean<List<CarTypeInfoModel>>()
                .ok()
                .setData(list);
    }

    protected abstract BaseDataResponseBean<CarTypeConfigModel> getCarTypeConfigDefault(
            String carTypeInfoCode,
            String carTypeCode,
            CPDBManager dbManager);

    /**
     * Returns the stored config for this lottery code and the two codes; when none is stored, the
     * subclass default is returned as is and nothing is saved.
     */
    public BaseDataResponseBean<CarTypeConfigModel> getCarTypeConfig(
            String carTypeInfoCode,
            String carTypeCode,
            CPDBManager dbManager) {

        if (this.lotteryKind == LotteryKind.UNKNOWN) {
            return new BaseDataResponseBean<CarTypeConfigModel>()
                    .fail("-1", LotteryKind.UNKNOWN.getLotteryName());
        }

        CPCarTypeConfig carType = dbManager.queryCPCarTypeConfig(lotteryCode(), carTypeInfoCode, carTypeCode);
        if (carType == null) {
            return getCarTypeConfigDefault(carTypeInfoCode, carTypeCode, dbManager);
        }
        // Copies field by field from the database row into a new model, so callers never receive
        // the row object itself.
        CarTypeConfigModel model = new CarTypeConfigModel();
        model.setYuceCount(carType.getYuceCount());
        model.setPeriod(carType.getPeriod());
        model.setCarTypeInfoCode(carType.getCarTypeInfoCode());
        model.setYuceCountLableName(carType.getYuceCountLableName());
        model.setCarTypeCode(carType.getCarTypeCode());
        model.setMaxPeriod(carType.getMaxPeriod());
        model.setMaxYuceCount(carType.getMaxYuceCount());
        return new BaseDataResponseBean<CarTypeConfigModel>()
                .ok()
                .setData(model);
    }

    /**
     * Deletes by lottery code, info code and type code before inserting, so saving the same pair
     * of codes again replaces the earlier config instead of adding a second one.
     */
    public BaseResponseBean saveCarTypeConfig(
            CarTypeConfigModel model,
            CPDBManager dbManager) {

        if (this.lotteryKind == LotteryKind.UNKNOWN) {
            return new BaseDataResponseBean<CarTypeConfigModel>()
                    .fail("-1", LotteryKind.UNKNOWN.getLotteryName());
        }

        dbManager.deleteCPCarTypeConfig(lotteryCode(),
                model.getCarTypeInfoCode(),
                model.getCarTypeCode());

        CPCarTypeConfig carTypeConfig = new CPCarTypeConfig();
        carTypeConfig.setLotteryCode(lotteryCode());
        carTypeConfig.setCarTypeCode(model.getCarTypeCode());
        carTypeConfig.setYuceCountLableName(model.getYuceCountLableName());
        carTypeConfig.setCarTypeInfoCode(model.getCarTypeInfoCode());
        carTypeConfig.setPeriod(model.getPeriod());
        carTypeConfig.setYuceCount(model.getYuceCount());
        carTypeConfig.setMaxPeriod(model.getMaxPeriod());
        carTypeConfig.setMaxYuceCount(model.getMaxYuceCount());
        dbManager.addCPCarTypeConfig(carTypeConfig);

        return new BaseDataResponseBean<List<CarTypeModel>>()
                .ok();
    }

    /**
     * Replaces the whole stored selection for this lottery with the list serialized to JSON; an
     * empty list is stored as an empty JSON array.
     */
    public BaseResponseBean saveSelectedCarType(List<CarTypeModel> list, CPDBManager dbManager) {
        if (this.lotteryKind == LotteryKind.UNKNOWN) {
            return new BaseDataResponseBean<List<CarTypeModel>>()
                    .fail("-1", LotteryKind.UNKNOWN.getLotteryName());
        }

        dbManager.deleteCarTypeSaved(lotteryCode());
        final String dataArrayJsonStr = GsonUtil.gson().toJson(list);
        CPCarTypeSaved carType = new CPCarTypeSaved();
        carType.setLotteryCode(lotteryCode());
        carType.setCarType(dataArrayJsonStr);
        dbManager.addCarTypeSaved(carType, lotteryCode());
        return new BaseDataResponseBean<List<CarTypeModel>>()
                .ok();
    }

    protected abstract BaseDataResponseBean<List<CarTypeModel>> selectedCarTypeDefault(CPDBManager dbManager);

    /**
     * Returns the stored selection only when useSaved is true and a row exists; otherwise the
     * subclass default, which this method does not save.
     */
    public BaseDataResponseBean<List<CarTypeModel>> selectedCarType(CPDBManager dbManager, boolean useSaved) {
        if (this.lotteryKind == LotteryKind.UNKNOWN) {
            return new BaseDataResponseBean<List<CarTypeModel>>()
                    .fail("-1", LotteryKind.UNKNOWN.getLotteryName());
        }

        CPCarTypeSaved dbCarType = dbManager.queryCarTypeSaved(lotteryCode());
        // If useSaved is false, the default is returned even when a selection is saved.
        if (dbCarType == null || !useSaved) {
            return selectedCarTypeDefault(dbManager);
        }

        final String carTypeJson = dbCarType.getCarType();
        List<CarTypeModel> list = GsonUtil.gson().fromJson(
                carTypeJson,
                new TypeToken<ArrayList<CarTypeModel>>() {}.getType());

        return new BaseDataResponseBean<List<CarTypeModel>>()
                .ok()
                .setData(new ArrayList<>(list));
    }


    /**
     * get Analyse Type names
     */
    public BaseDataResponseBean<List<AnalyseTypeModel>> getAnalyseTypeList(CPDBManager dbManager) {
        if (this.lotteryKind == LotteryKind.UNKNOWN) {
            return new BaseDataResponseBean<List<AnalyseTypeModel>>()
                    .fail("-1", LotteryKind.UNKNOWN.getLotteryName());
        }

        // Same cache-first flow as getCarTypeList, against the data_analyse_type endpoint; while a
        // row is stored for this lottery code, no request is made.
        CPDataAnalyseType analyseType = dbManager.queryDataAnalyseType(lotteryCode());
        if (analyseType == null) {
            // do from network
            HttpParams httpParams = new HttpParams();
            Map<String, String> params = httpParams.map();
            try {
                String post = HttpUtil.post(url("data_analyse_type"), params);
                JSONObject jsonObject = new JSONObject(post);
                if ("0".equals(jsonObject.optString("rescode"))) {
                    final String dataArrayJsonStr = jsonObject.optJSONArray("data").toString();
                    List<AnalyseTypeModel> list = GsonUtil.gson().fromJson(
                            dataArrayJsonStr,
                            new TypeToken<ArrayList<AnalyseTypeModel>>() {}.getType());

                    CPDataAnalyseType newAnalyseType = new CPDataAnalyseType();
                    newAnalyseType.setLotteryCode(lotteryCode());
                    newAnalyseType.setDataAnalyseType(dataArrayJsonStr);
                    dbManager.addDataAnalyseType(newAnalyseType, lotteryCode());

                    return new BaseDataResponseBean<List<AnalyseTypeModel>>()
                            .ok()
                            .setData(list);
                }

                return new BaseDataResponseBean<List<AnalyseTypeModel>>()
                        .fail(jsonObject.optString("rescode"), jsonObject.optString("resmsg"))
                        .setCause(new Exception("网络数据加载失败:" + jsonObject.optString("resmsg")));
            } catch (Exception e) {
                e.printStackTrace();
                return new BaseDataResponseBean<List<AnalyseTypeModel>>()
                        .fail("-1", "网络错误")
                        .setCause(e);
            }
        }
        List<AnalyseTypeModel> list = GsonUtil.gson().fromJson(
                analyseType.getDataAnalyseType(),
                new TypeToken<ArrayList<AnalyseTypeModel>>() {}.getType());
        return new BaseDataResponseBean<List<AnalyseTypeModel>>()
                .ok()
                .setData(list);
    }


    /**
     * 获得分析结果
     */
    public BaseDataResponseBean<AnalyseDataModel> getAnalyseData(
            String dataAnalyseTypeInfoCode,
            String dataAnalyseTypeCode,
            String dataAnalyseDescCode,
            CPDBManager dbManager) {
        if (this.lotteryKind == LotteryKind.UNKNOWN) {
            return new BaseDataResponseBean<AnalyseDataModel>()
                    .fail("-1", LotteryKind.UNKNOWN.getLotteryName());
        }
        // Unlike the type lists, this always posts first and then reads the result back from the
        // database.
        HttpParams httpParams = new HttpParams();
        Map<String, String> params = httpParams.map();
        params.put("dataAnalyseTypeInfoCode", dataAnalyseTypeInfoCode);
        params.put("dataAnalyseTypeCode", dataAnalyseTypeCode);
        params.put("dataAnalyseDescCode", dataAnalyseDescCode);
        try {
            String url = url("data_analyse");
            String post = HttpUtil.post(url, params);
            JSONObject jsonObject = new JSONObject(post);
            // A non-zero rescode is not reported; the method falls through and serves whatever
            // analysis was stored earlier for the same three codes.
            if ("0".equals(jsonObject.optString("rescode"))) {

                CPDataAnalyse dataAnalyse = new CPDataAnalyse();
                dataAnalyse.setDataAnalyseTypeInfoCode(dataAnalyseTypeInfoCode);
                dataAnalyse.setDataAnalyseTypeCode(dataAnalyseTypeCode);
                dataAnalyse.setDataAnalyseDescCode(dataAnalyseDescCode);
                dataAnalyse.setLotteryCode(lotteryCode());
                dataAnalyse.setDataAnalyse(jsonObject.optJSONObject("data").toString());
                // Deleting before adding keeps one stored result per lottery code and three codes,
                // the newest one.
                dbManager.deleteDataAnalyse(lotteryCode(),
                        dataAnalyseTypeInfoCode,
                        dataAnalyseTypeCode,
                        dataAnalyseDescCode);
                dbManager.addDataAnalyse(dataAnalyse, lotteryCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new BaseDataResponseBean<AnalyseDataModel>()
                    .fail("-1", "网络错误")
                    .setCause(e);
        }

        // Read back even after a fresh save, so the fresh and the earlier-stored paths return the
        // same parsed form.
        CPDataAnalyse analyseType = dbManager.queryDataAnalyse(lotteryCode(),
                dataAnalyseTypeInfoCode,
                dataAnalyseTypeCode,
                dataAnalyseDescCode);
        // Reached when the request did not succeed and nothing was stored before; reported as a
        // network error whose cause says the database holds no analysis.
        if (analyseType == null) {
            return new BaseDataResponseBean<AnalyseDataModel>()
                    .fail("-1", "网络错误")
                    .setCause(new Exception("数据库中没有数据分析的内容"));
        }

        AnalyseDataModel model = GsonUtil.gson().fromJson(
                analyseType.getDataAnalyse(),
                AnalyseDataModel.class);

        return new BaseDataResponseBean<AnalyseDataModel>()
                .ok()
                .setData(model);
    }

    public abstract BaseDataResponseBean<CarCircleListModel> loadCarCircle(CarTypeNumberRequestModel reqModel, CPDBManager dbManager);


    /**
     * Page 0 clears this kind's stored history before inserting, so it acts as a full reset. Later
     * pages append. The page size is fixed at 20. The app's loads and this dao's own polling call
     * it from different threads, so one call at a time clears, adds and reads.
     */
    public synchronized BaseDataResponseBean<List<BallModel>> getCarHisotry(int page, final CPDBManager dbmanager) {
        if (this.lotteryKind == LotteryKind.UNKNOWN) {
            return new BaseDataResponseBean<List<BallModel>>()
                    .fail("-1", LotteryKind.UNKNOWN.getLotteryName());
        }
        HttpParams httpParams = new HttpParams();
        Map<String, String> map = httpParams.map();
        // Page numbers are sent as given; for example page 2 posts page=2 and pageSize=20 and
        // appends those rows to what is stored.
        map.put("page", page + "");
        map.put("pageSize", "20");
        try {
            String url = url("open_history");
            String post = HttpUtil.post(url, map);
            JSONObject jsonObject = new JSONObject(post);
            if ("0".equals(jsonObject.optString("rescode"))) {
                //清空历史数据
                if (page == 0) dbmanager.deleteAllCPCars(lotteryCode());
                List<CPCars> pk10Cars = GsonUtil.gson().fromJson(
                        jsonObject.optJSONArray("data").toString(),
                        new TypeToken<ArrayList<CPCars>>() {}.getType());

                dbmanager.addCPCars(pk10Cars, lotteryCode());
            } else {

                return new BaseDataResponseBean<List<BallModel>>()
                        .fail(jsonObject.optString("rescode"), jsonObject.optString("resmsg"))
                        .setCause(new Exception("数据加载失败:" + jsonObject.optString("resmsg")));

            }
        } catch (Exception e) {
            e.printStackTrace();
            return new BaseDataResponseBean<List<BallModel>>()
                    .fail("-1", "网络错误")
                    .setCause(e);
        }

        // Returns everything stored for this lottery code, not just the page fetched; after pages
        // 0 and 1 the list holds rows from both.
        List<CPCars> cars = dbmanager.queryCPCars(lotteryCode());

        // Converts CPCars to BallModel by a JSON round trip, so only fields whose JSON names match
        // between the two types carry over.
        String carstr = GsonUtil.gson().toJson(cars);
        List<BallModel> ballModels = GsonUtil.gson().fromJson(
                carstr,
                new TypeToken<ArrayList<BallModel>>() {}.getType());

        return new BaseDataResponseBean<List<BallModel>>()
                .ok()
                .setData(ballModels);
    }


    //region 定时刷新autoRefresh

    @Override//倒计时 说明
    public void pk10TimerDaojishi(GpcTimer gpcTimer, String daojishi) {

    }

    /**
     * Both tick callbacks are empty here; only the draw callback below drives polling.
     */
    @Override//倒计时 说明
    public void pk10TimerDescription(GpcTimer gpcTimer, String des) {

    }

    /**
     * Polling starts once the current second is 45 or later, or is already running.
     * kaijiangLoading is cleared whenever polling stops, so the next round waits for second 45
     * again.
     */
    @Override// 开奖中
    public void pk10TimerKaijiangzhong(GpcTimer gpcTimer, int daojishi, String kaijiangzhong) {
        // Only the seconds field is used; for example "12:34:47" gives 47, which starts polling,
        // while "12:34:30" does nothing unless a round is already running.
        final String[] timeStr = TimeUtil.currentHHMMSS2().split(":");
        // Skips the tick when the time string has fewer than three colon-separated parts.
        if (timeStr.length < 3) return;
        //开启自动更新
        if ((Integer.valueOf(timeStr[2]) >= 45 || kaijiangLoading.get())) {
            // Called on every qualifying tick of a round, not only the first.
            gpcTimer.startKaijiang();
            kaijiangLoading.set(true);
            // A poll needs both 10 s since the last one and fewer than 12 polls so far; ticks 4 s
            // and 9 s after a poll do nothing, one 10 s after polls again.
            if (System.currentTimeMillis() - checkTime.get() >= INTERVAL && autoRefreshCount.get() < 12) {
                // The time is stamped before the update is queued, so the interval counts from
                // queueing, not from when the reload finishes.
                checkTime.set(System.currentTimeMillis());
                autoRefreshCount.getAndIncrement();
                updateHistory();
            } else if (autoRefreshCount.get() >= 12) {
                autoRefreshCount.set(0);
                kaijiangLoading.set(false);
                gpcTimer.stopKaijiang();
            }
        }
    }

    /**
     * Queues one poll on the worker thread: it reloads page 0, which resets stored history to the
     * newest page, and compares that page's first row with lastPk10Car.
     */
    private void updateHistory() {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // 第一次进入
                final CPCars carModel = dbmanager.queryLastCPCar(lotteryCode());
                if (carModel != null && lastPk10Car.get() == null) {
                    lastPk10Car.set(carModel);
                }

                // Snapshot taken before the reload; page 0 replaces the stored rows, but this
                // reference still holds the previous draw.
                CPCars lastCar = lastPk10Car.get();

                // Calls the synchronized loader, so the worker waits while a load from another
                // thread is running.
                BaseDataResponseBean<List<BallModel>> rspBean = getCarHisotry(0, dbmanager);
                if (rspBean.isOk()) {
                    List<BallModel> carsList = rspBean.getData();
                    if (carsList.size() > 0) {
                        // The first row of the stored list is taken as the newest draw.
                        final BallModel ballModel = carsList.get(0);
                        CPCars pk10CarTmp = new CPCars(
                                lotteryCode(),
                                ballModel.getCars(),
                                ballModel.getSpecialcars(),
                                ballModel.getTermnumber(),
                                ballModel.getTime(),
                                ballModel.getFulltime());
                        // With nothing to compare against, the first row found is reported as
                        // opened.
                        if (lastCar == null) {
                            lastPk10Car.set(pk10CarTmp);
                            //回调上一期更新
                            notifyCarOpened(ballModel);
                        } else {
                            // The two timeToLong values are subtracted and a difference above 2 *
                            // 60 = 120 counts as a new draw; an unchanged newest row gives 0 and
                            // only logs.
                            long openTimeNew = TimeUtil.timeToLong(pk10CarTmp.getFulltime());
                            long openTimeOld = TimeUtil.timeToLong(lastPk10Car.get().getFulltime());
                            if (openTimeNew - openTimeOld > 2 * 60) {
                                lastPk10Car.set(pk10CarTmp);
                                //回调上一期更新
                                notifyCarOpened(ballModel);
                            } else {
                                Log.i("gpc", "updateHistory 未开奖");
                            }
                        }
                    } else {
                        Log.i("gpc", "updateHistory 数据大小为零");
                    }

                } else {
                    Log.i("gpc", "updateHistory 错误:", rspBean.getCause());
                }
            }
        });
    }

    /**
     * Ends the round early: clears the flag so the next round waits for second 45 again, leaves
     * draw mode, then hands the newest row to the callback, all on the worker thread.
     */
    private void notifyCarOpened(final BallModel ballModel) {
        kaijiangLoading.set(false);
        if (gpcTimer != null) {
            gpcTimer.stopKaijiang();
        }
        if (dataDaoCallback != null) {
            dataDaoCallback.onCPDataDaoOpenHistory(CPDataDao.this, ballModel);
        }
    }

    //endregion


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Stops the worker once the dao is finalized; shutdownNow interrupts a running poll and
        // drops any queued ones.
        executorService.shutdownNow();
    }


    /**
     * Told of each new draw found by polling; cpDataDao identifies which kind's dao reported it.
     */
    public interface CPDataDaoCallback {
        void onCPDataDaoOpenHistory(CPDataDao cpDataDao, BallModel ballModel);
    }
}
