/*
 * Abstract data access for one kind of numbered draw: a subclass supplies the Num5Calculate that
 * does the number work, and this class handles configuration, syncing and term numbering.
 * loadCarCircle is the main path. It builds the type's configuration and asks needUpdateDataTime
 * whether to fetch and from when. It then posts to the car_number endpoint, rewrites the stored
 * CPCarNumber rows, and has the calculator build plans and success rates under the matching type
 * names. Once a fetch succeeds, non-VIP requests stop fetching for that key for the rest of the
 * process, tracked in a static map shared by all instances. VIP requests reload while the newest
 * stored draw is newer than their newest stored number.
 */
package com.pribevel.gpc.kinds.common;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.pribevel.gpc.constants.LotteryKind;
import com.pribevel.gpc.database.CPDBManager;
import com.pribevel.gpc.database.bean.CPCarNumber;
import com.pribevel.gpc.database.bean.CPCars;
import com.pribevel.gpc.kinds.CPDataDao;
import com.pribevel.gpc.net.HttpParams;
import com.pribevel.gson.GsonUtil;
import com.pribevel.net.HttpUtil;
import com.pribevel.sdk.request.CarTypeNumberRequestModel;
import com.pribevel.sdk.response.BaseDataResponseBean;
import com.pribevel.sdk.response.CarCircleDetailModel;
import com.pribevel.sdk.response.CarCircleListModel;
import com.pribevel.sdk.response.CarTimerModel;
import com.pribevel.sdk.response.CarTypeConfigModel;
import com.pribevel.sdk.response.CarTypeInfoModel;
import com.pribevel.sdk.response.CarTypeModel;
import com.pribevel.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * 数据操作实现
 *
 */
@SuppressLint({"DefaultLocale"})
public abstract class Num5CPDataDaoImpl extends CPDataDao {

    // Holds the calculator built once in the constructor; plans, success rates, term limits, term
    // format and dingma names all go through it, and nothing in this class replaces it.
    private final AtomicReference<Num5Calculate> calculateAtomicReference;

    public Num5CPDataDaoImpl(LotteryKind lotteryKind) {
        super(lotteryKind);

        // num5Calculate() runs inside this constructor, before a subclass's own field
        // initializers, so an override must not rely on the subclass's instance fields.
        calculateAtomicReference = new AtomicReference<>(num5Calculate());
    }

    protected abstract Num5Calculate num5Calculate();

    /**
     * 非vip情况下，是否已经执行过更新操作
     */
    private final static ConcurrentHashMap<String, AtomicBoolean> noVipAlreadyLoadDataMap = new ConcurrentHashMap<>();

    /**
     * 日期格式
     */
    private final SimpleDateFormat formatYYYYMMDD = new SimpleDateFormat("yyyyMMdd");

    // Builds the configuration purely from the code tables below and always reports ok; dbManager
    // is not read. For example, 11000/11001 gives label 定码, max count 9, max period 10, default
    // count 4 and default period 3.
    @Override
    protected BaseDataResponseBean<CarTypeConfigModel> getCarTypeConfigDefault(String carTypeInfoCode, String carTypeCode, CPDBManager dbManager) {
        CarTypeConfigModel configModel = new CarTypeConfigModel();
        configModel.setCarTypeInfoCode(carTypeInfoCode);
        configModel.setCarTypeCode(carTypeCode);
        configModel.setYuceCountLableName(labelName(carTypeInfoCode, carTypeCode));
        configModel.setMaxYuceCount(maxYuceNumber(carTypeInfoCode, carTypeCode));
        configModel.setMaxPeriod(maxJihuaNumber(carTypeInfoCode, carTypeCode));
        configModel.setYuceCount(defaultYueceNumber(carTypeInfoCode, carTypeCode));
        configModel.setPeriod(defaultJihuaNumber(carTypeInfoCode, carTypeCode));
        return new BaseDataResponseBean<CarTypeConfigModel>()
                .ok().setData(configModel);
    }

    // Always returns five types under info code 11000, with type codes 11000 + 1 + j, that is
    // 11001 to 11005, named from dingmaName(0) to dingmaName(4).
    @Override
    protected BaseDataResponseBean<List<CarTypeModel>> selectedCarTypeDefault(CPDBManager dbManager) {
        List<CarTypeModel> carTypeModels = new ArrayList<>();
        for (int j = 0; j < 5; j++) {
            CarTypeModel model = new CarTypeModel();
            model.setCarTypeInfoCode("11000");
            model.setCarTypeCode((11000 + 1 + j) + "");
            model.setCarTypeName("定码 " + dingmaName(j));
            model.setCarTypeInfoName("定位系列");
            carTypeModels.add(model);
        }
        return new BaseDataResponseBean<List<CarTypeModel>>()
                .ok().setData(carTypeModels);
    }

    @Override
    public BaseDataResponseBean<CarCircleListModel> loadCarCircle(CarTypeNumberRequestModel request, final CPDBManager dbManager) {

        //配置
        BaseDataResponseBean<CarTypeConfigModel> configModelResponse = getCarTypeConfig(request.getCarTypeInfoCode(), request.getCarTypeCode(), dbManager);
        // A configuration failure returns before any network or database work, keeping the
        // original rescode and resmsg.
        if (!configModelResponse.isOk()) {
            return new BaseDataResponseBean<CarCircleListModel>()
                    .fail(configModelResponse.getRescode(), configModelResponse.getResmsg())
                    .setCause(new Exception("读取配置信息失败"));
        }

        //获取车数据
        String loadTime = needUpdateDataTime(request, dbManager);
        // A null start time means the stored rows are current, so the fetch is skipped and the
        // calculation runs on local data.
        if (loadTime != null) {
            Map<String, String> paramsMap = new HttpParams()
                    .add("dataStartTime", loadTime)
                    .add("carTypeInfoCode", request.getCarTypeInfoCode())
                    .add("carTypeCode", request.getCarTypeCode())
                    .map();

            try {
                String result = HttpUtil.post(url("car_number"), paramsMap);
                JSONObject obj = new JSONObject(result);
                // Only rescode "0" counts as success; any other value returns a failure and leaves
                // the database untouched.
                if (!"0".equals(obj.optString("rescode"))) {
                    return new BaseDataResponseBean<CarCircleListModel>()
                            .fail(obj.optString("rescode"), obj.optString("resmsg"))
                            .setCause(new Exception("数据加载失败:" + obj.optString("resmsg")));
                } else {
                    // If the response has no data array, optJSONArray returns null and toString
                    // throws here, which the catch below turns into the network-error result.
                    List<CPCarNumber> carNumbers = GsonUtil.gson().fromJson(obj.optJSONArray("data").toString(),
                            new TypeToken<ArrayList<CPCarNumber>>() {
                            }.getType());
                    // An empty list changes nothing stored. VIP requests keep rows from today's
                    // midnight on and append new ones, while non-VIP requests replace every row
                    // for this type.
                    if (carNumbers.size() > 0) {
                        if (request.isVip()) {
                            //删除空数据
                            dbManager.deleteNullCPCarNumbers(lotteryCode(), request.getCarTypeInfoCode(), request.getCarTypeCode());
                            //删除旧数据
                            dbManager.deleteOldCPCarNumbers(lotteryCode(), request.getCarTypeInfoCode(), request.getCarTypeCode(), getDayTime());
                            //新增数据
                            dbManager.addCPCarNumbers(carNumbers, lotteryCode());
                        } else {
                            //删除本地数据
                            dbManager.deleteCPCarNumbers(lotteryCode(), request.getCarTypeInfoCode(), request.getCarTypeCode());
                            //新增数据
                            dbManager.addCPCarNumbers(carNumbers, lotteryCode());
                        }
                    }

                    // The flag is set even when the list was empty, so later non-VIP calls for
                    // this key get null from needUpdateDataTime and do not fetch again.
                    if (!request.isVip()) {
                        setNoVipAlreadyLoadData(request);
                    }

                }
            } catch (Exception ex) {
                // Any failure from the HTTP call, JSON parsing, Gson or the database writes ends
                // here with rescode "-1".
                ex.printStackTrace();
                return new BaseDataResponseBean<CarCircleListModel>()
                        .fail("-1", "网络错误")
                        .setCause(ex);
            }
        }
        //计算生产列表数据
        try {
            // The calculator reads the rows just stored through dbManager, so the sync above must
            // finish before this call.
            List<CarCircleDetailModel> list = calculateAtomicReference.get()
                    .planContents(request, configModelResponse.getData(), dbManager);

            // The type list is used only to copy the codes and names of the requested type into
            // the result.
            BaseDataResponseBean<List<CarTypeInfoModel>> typeResponse = getCarTypeList(dbManager);
            if (!typeResponse.isOk()) {
                Log.i("gpcsdk", "---->loadCarCircle getCarTypeList error ");
                return new BaseDataResponseBean<CarCircleListModel>().fail(typeResponse.getRescode(), typeResponse.getResmsg())
                        .setCause(typeResponse.getCause());
            }
            List<CarTypeInfoModel> carTypeInfoModels = typeResponse.getData();

            CarCircleListModel typeModel = new CarCircleListModel();
            // The break leaves only the inner loop. If no type matches, the result's codes and
            // names stay unset, yet calculation still goes on.
            for (CarTypeInfoModel model : carTypeInfoModels) {
                for (CarTypeModel carTypeModel : model.getCarTypes()) {
                    if (carTypeModel.getCarTypeInfoCode().equals(request.getCarTypeInfoCode()) &&
                            carTypeModel.getCarTypeCode().equals(request.getCarTypeCode())) {
                        typeModel.setCarTypeInfoCode(model.getCarTypeInfoCode());
                        typeModel.setCarTypeInfoName(model.getCarTypeInfoName());
                        typeModel.setCarTypeCode(carTypeModel.getCarTypeCode());
                        typeModel.setCarTypeName(carTypeModel.getCarTypeName());
                        break;
                    }
                }
            }

            // The success rate is computed from the plan list into the returned model. Any
            // exception in this block yields rescode "-1" with 没有计算成功.
            calculateAtomicReference.get().caculateSuccessRate(list, typeModel);
            return new BaseDataResponseBean<CarCircleListModel>().ok().setData(typeModel);
        } catch (Exception ex) {
            return new BaseDataResponseBean<CarCircleListModel>().fail("-1", "没有计算成功.").setCause(ex);
        }
    }

    // Today's date from TimeUtil followed by " 00:00:00"; VIP syncs delete stored rows older than
    // this point.
    private String getDayTime() {
        return TimeUtil.currentYYYYMMDD() + " 00:00:00";
    }

    /**
     * @return 如果返回的是字符串，则是需要更新的起始时间
     */
    @Override
    protected String needUpdateDataTime(CarTypeNumberRequestModel request, CPDBManager dbManager) {

        // With no stored draw at all, loading starts from today's midnight.
        CPCars lastCarBean = dbManager.queryLastCPCar(lotteryCode());
        if (lastCarBean == null) {
            return TimeUtil.currentYYYYMMDD() + " 00:00:00";
        }
        //获取最后的CPCarNumber数据
        CPCarNumber lastCarNumberBean = dbManager.queryLastCPCarNumber(lotteryCode(), request.getCarTypeInfoCode(), request.getCarTypeCode());

        // With no stored numbers for this type, loading also starts from today's midnight.
        if (lastCarNumberBean == null) {
            return TimeUtil.currentYYYYMMDD() + " 00:00:00";
        } else {
            if (request.isVip()) {
                try {
                    long lastBeanTime = TimeUtil.timeToLong(lastCarBean.getFulltime());
                    long lastBeanLongTime = TimeUtil.timeToLong(lastCarNumberBean.getFulltime());
                    // A VIP reload happens only when the newest draw is later than the newest
                    // stored number. It starts at that number's time, clamped to today's midnight:
                    // a stored time before midnight yields midnight, while one from later today is
                    // returned as is. Equal times, or a parse failure, fall through to null.
                    if (lastBeanTime > lastBeanLongTime) {
                        // 是否早于 0:0:0
                        String currentTime = TimeUtil.currentYYYYMMDD();
                        String needLoadDataTime = lastCarNumberBean.getFulltime();
                        if (TimeUtil.timeToLong(needLoadDataTime)<TimeUtil.timeToLong(currentTime + " 00:00:00")) {
                            return currentTime + " 00:00:00";
                        } else {
                            return needLoadDataTime;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                //非vip
                String key = lotteryCode() + request.getCarTypeInfoCode() + request.getCarTypeCode();
                // putIfAbsent keeps a single flag per key when two threads create it at once. The
                // flag stays false until loadCarCircle finishes a fetch, so until then each call
                // restarts from today's midnight.
                if (noVipAlreadyLoadDataMap.get(key) == null) {
                    noVipAlreadyLoadDataMap.putIfAbsent(key, new AtomicBoolean(false));
                }

                if (!noVipAlreadyLoadDataMap.get(key).get()) {
                    return TimeUtil.currentYYYYMMDD() + " 00:00:00";
                }
            }
        }
        // Null tells loadCarCircle that no fetch is needed.
        return null;
    }

    @Override
    public void changeCarTimerModel(CarTimerModel model, CPDBManager dbManager) {
        // With no stored draw, the timer model is left as it came in.
        CPCars lastCarBean = dbManager.queryLastCPCar(lotteryCode());
        if (lastCarBean != null) {
            model.setLastnum(lastCarBean.getCars());
            model.setLastterm(lastCarBean.getTermnumber());
            model.setThisterm(getNextTerm(lastCarBean.getTermnumber()));
        }
    }

    // offset is the type code minus the info code, and ((offset - 1) % N + 1) folds it into a
    // cycle of 1..N. The upper half of each cycle is 杀码 and the lower half 定码. For example,
    // 11000/11012 gives offset 12, then 11 % 20 + 1 = 12 > 10, so 杀码. Info codes not listed, such
    // as 11200, return an empty string, and non-numeric codes make Integer.valueOf throw.
    @Override
    protected String labelName(String carTypeInfoCode, String carTypeCode) {
        String label = "";
        Integer tcode = Integer.valueOf(carTypeInfoCode);
        int offset = Integer.valueOf(carTypeCode) - tcode;
        switch (carTypeInfoCode) {
            case "11000":
                if (((offset - 1) % 20 + 1) > 10) {
                    label= "杀码";
                }else {
                    label= "定码";
                }
                break;
            case "11900":
                if (((offset - 1) % 20 + 1) > 10) {
                    label= "杀码";
                }else {
                    label= "定码";
                }
                break;
            case "12000":
                // This group uses a cycle of 40 split at 20, so 12000/12021 gives 20 % 40 + 1 = 21
                // and is 杀码.
                if (((offset - 1) % 40 + 1) > 20) {
                    label= "杀码";
                }else {
                    label= "定码";
                }
                break;
            case "12200":
                if (((offset - 1) % 20 + 1) > 10) {
                    label= "杀码";
                }else {
                    label= "定码";
                }
                break;
            case "12400":
                if (((offset - 1) % 20 + 1) > 10) {
                    label= "杀码";
                }else {
                    label= "定码";
                }
                break;
            case "12600":
                if (((offset - 1) % 40 + 1) > 20) {
                    label= "杀码";
                }else {
                    label= "定码";
                }
                break;
            case "13000":
                if (((offset - 1) % 20 + 1) > 10) {
                    label= "杀码";
                }else {
                    label= "定码";
                }
                break;
            case "13200":
                if (((offset - 1) % 20 + 1) > 10) {
                    label= "杀码";
                }else {
                    label= "定码";
                }
                break;
            case "13400":
                if (((offset - 1) % 20 + 1) > 10) {
                    label= "杀码";
                }else {
                    label= "定码";
                }
                break;
            case "11100":
                if (((offset - 1) % 20 + 1) > 10) {
                    label = "杀码";
                } else {
                    label = "定码";
                }
                break;
            case "12100":
                if (((offset - 1) % 40 + 1) > 20) {
                    label = "杀码";
                } else {
                    label = "定码";
                }
                break;
            case "12300":
                if (((offset - 1) % 40 + 1) > 20) {
                    label = "杀码";
                } else {
                    label = "定码";
                }
                break;
            case "12500":
                if (((offset - 1) % 40 + 1) > 20) {
                    label = "杀码";
                } else {
                    label = "定码";
                }
                break;
            case "13100":
                if (((offset - 1) % 20 + 1) > 10) {
                    label = "杀码";
                } else {
                    label = "定码";
                }
                break;
            case "13300":
                // Here the cycle is 60 split at 30: offset 31 gives 30 % 60 + 1 = 31 > 30, so 杀码,
                // and offset 30 is still 定码.
                if (((offset - 1) % 60 + 1) > 30) {
                    label = "杀码";
                } else {
                    label = "定码";
                }
                break;
            case "13500":
                if (((offset - 1) % 40 + 1) > 20) {
                    label = "杀码";
                } else {
                    label = "定码";
                }
                break;
        }
        return label;
    }

    // Blank lines between case labels do not stop fall-through, so 11000, 11100, 11200, 12600,
    // 13000, 13400 and 13500 all give 9. Unlisted info codes give 0.
    private static int maxYuceNumber(String carTypeInfoCode, String carTypeCode) {
        int result = 0;

        switch (carTypeInfoCode) {
            case "11000":case "11100":case "11200":

            case "12600":

            case "13000":case "13400":case "13500":
                result = 9;
                break;
            case "11900":

            case "12000":case "12100":case "12200":case "12300":case "12400":case "12500":
                result = 1;
                break;
            case "13100":
                result = 2;
                break;
            case "13200":
                // Odd offsets give 3 and even ones 4: 13200/13201 gives 3, 13200/13202 gives 4.
                int qihaoName = (Integer.valueOf(carTypeCode) - Integer.valueOf(carTypeInfoCode)) % 2;
                result = qihaoName == 1 ? 3 : 4;
                break;
            case "13300":
                // Offset modulo 3 maps 1 to 2, 2 to 3 and 0 to 4; for example, 13300/13305 has
                // offset 5, remainder 2, so 3.
                int count = (Integer.valueOf(carTypeCode) - Integer.valueOf(carTypeInfoCode)) % 3;
                result = count == 1 ? 2 : count == 2 ? 3 : 4;
                break;
        }
        return result;
    }

    // Mostly below the matching maximum: 11100 defaults to 3 against a maximum of 9, 13200 is one
    // below its maximum, and 13300 equals it. Unlisted codes give 0.
    private static int defaultYueceNumber(String carTypeInfoCode, String carTypeCode) {
        int result = 0;

        switch (carTypeInfoCode) {
            case "11000":case "11200":

            case "12600":

            case "13000":case "13400":case "13500":
                result = 4;
                break;
            case "11100":
                result = 3;
                break;
            case "11900":

            case "12000":case "12100":case "12200":case "12300":case "12400":case "12500":
                result = 1;
                break;
            case "13100":
                result = 2;
                break;
            case "13200":
                int qihaoName = (Integer.valueOf(carTypeCode) - Integer.valueOf(carTypeInfoCode)) % 2;
                result = qihaoName == 1 ? 2 : 3;
                break;
            case "13300":
                int count = (Integer.valueOf(carTypeCode) - Integer.valueOf(carTypeInfoCode)) % 3;
                result = count == 1 ? 2 : count == 2 ? 3 : 4;
                break;
        }
        return result;
    }

    // Every type allows at most 10 periods; the parameters are not read.
    private static int maxJihuaNumber(String carTypeInfoCode, String carTypeCode) {
        return 10;
    }
    // Every type defaults to 3 periods.
    private int defaultJihuaNumber(String carTypeInfoCode, String carTypeCode) {
        return 3;
    }

    // Marks a key as loaded by creating a true flag or setting the existing one. Nothing in this
    // class sets it back to false, so the mark lasts as long as the static map.
    private void setNoVipAlreadyLoadData(CarTypeNumberRequestModel model) {
        String key = lotteryCode() + model.getCarTypeInfoCode() + model.getCarTypeCode();
        if (noVipAlreadyLoadDataMap.get(key) == null) {
            noVipAlreadyLoadDataMap.put(key, new AtomicBoolean(true));
        } else {
            noVipAlreadyLoadDataMap.get(key).set(true);
        }
    }

    // Synchronized because formatYYYYMMDD is one shared SimpleDateFormat, which is not safe for
    // concurrent use. Input must be a date and a count joined by a single dash; any other split is
    // returned unchanged, and a parse or number failure returns "".
    private synchronized String getNextTerm(String lastTerm) {
        String[] datas = lastTerm.split("-");
        if (datas.length != 2) {
            return lastTerm;
        }

        try {
            long time = formatYYYYMMDD.parse(datas[0]).getTime();
            int count = Integer.valueOf(datas[1]).intValue();
            // Once the count reaches maxtTermNum(), the term rolls to the next calendar day with
            // count 1. Otherwise the same date gets count + 1, so with a format of "%02d" a count
            // of 7 becomes "08".
            if (count >= calculateAtomicReference.get().maxtTermNum()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                calendar.add(Calendar.DATE, 1);
                return formatYYYYMMDD.format(calendar.getTime()) + "-" + String.format(calculateAtomicReference.get().lastTermFormat(), 1);
            }
            return datas[0] + "-" + String.format(calculateAtomicReference.get().lastTermFormat(), count + 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    private String dingmaName(int j) {
        return calculateAtomicReference.get().dingmaName(j);
    }
}
