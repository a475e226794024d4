/*
 * Supplies PK10 data for the CPDataDao base: per-type configuration tables, the default selected
 * types, label names, timer fields and the loadCarCircle pipeline. loadCarCircle first loads the
 * type config, then asks needUpdateDataTime for a start time. When one is returned it posts to the
 * car_number endpoint and stores the parsed CPCarNumber rows through CPDBManager, then
 * PK10Calculate works on the stored rows and getCarTypeList supplies the names. VIP requests
 * resume from the latest stored row and keep earlier rows inside the current day window. Non-VIP
 * requests replace all rows and stop fetching after their first successful response, tracked in a
 * static map shared by every instance.
 */
package com.pribevel.gpc.kinds.pk10;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("DefaultLocale")
public class PK10CPDataDaoImpl extends CPDataDao {

    public PK10CPDataDaoImpl() {
        super(LotteryKind.PK10);
    }

    /**
     * Built only from the static tables below, so it always returns ok; for type 1501 it gives
     * label 定码, max 16, default 6 and period 3 of at most 10.
     */
    @Override
    protected BaseDataResponseBean<CarTypeConfigModel> getCarTypeConfigDefault(
            String carTypeInfoCode, String carTypeCode, CPDBManager cpdbManager) {
        CarTypeConfigModel config = new CarTypeConfigModel();
        config.setCarTypeInfoCode(carTypeInfoCode);
        config.setCarTypeCode(carTypeCode);

        config.setYuceCountLableName(labelName(carTypeInfoCode, carTypeCode));
        config.setMaxYuceCount(maxYuceNumber(carTypeInfoCode, carTypeCode));
        config.setMaxPeriod(maxJihuaNumber(carTypeInfoCode, carTypeCode));
        config.setYuceCount(defaultYueceNumber(carTypeInfoCode, carTypeCode));
        config.setPeriod(defaultJihuaNumber(carTypeInfoCode, carTypeCode));


        return new BaseDataResponseBean().ok().setData(config);
    }

    /**
     * Static, so the flags outlive any one instance for the life of the process; keys are
     * lotteryCode followed directly by the two codes, and a flag is only ever turned to true,
     * never back to false.
     */
    private static final ConcurrentHashMap<String, AtomicBoolean> noVipAlreadyLoadDataMap
            = new ConcurrentHashMap<>();

    /**
     * Returns the dataStartTime to request from: a date at 00:00:00 or a stored fulltime. Null
     * means no request is needed.
     */
    @Override
    protected String needUpdateDataTime(CarTypeNumberRequestModel paramModel, CPDBManager cpdbManager) {
        // With no draw stored at all, the start is today's midnight rather than getDayTime, so
        // before 09:08 nothing from yesterday is requested.
        CPCars cpCars = cpdbManager.queryLastCPCar(lotteryCode());
        if (null == cpCars) {
            return TimeUtil.currentYYYYMMDD() + " 00:00:00";
        }
        CPCarNumber cpCarNumber
                = cpdbManager.queryLastCPCarNumber(lotteryCode(), paramModel.getCarTypeInfoCode(),
                paramModel.getCarTypeCode());
        // No number rows yet for this type, so the start is the getDayTime cutoff, the same point
        // that deleteOldCPCarNumbers later trims to.
        if (null == cpCarNumber) {
            return getDayTime();
        } else {
            // VIP fetches only when the newest draw is later than the newest stored number; equal
            // times mean the numbers are current and null is returned.
            if (paramModel.isVip()) {
                try {
                    long lastDrawTime = TimeUtil.timeToLong(cpCars.getFulltime());
                    long lastNumberTime = TimeUtil.timeToLong(cpCarNumber.getFulltime());
                    if (lastDrawTime > lastNumberTime) {
                        // Resume from the last stored number, but never earlier than getDayTime:
                        // today's midnight, or yesterday's before 09:08:00. A number stored two
                        // days ago at 10:00, read at 15:00, gives today 00:00:00.
                        String datetime = cpCarNumber.getFulltime();
                        String dayTime = getDayTime();
                        //数据是否过期
                        if (TimeUtil.timeToLong(datetime) < TimeUtil.timeToLong(dayTime)) {
                            datetime = dayTime;
                        }
                        return datetime;
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                    // A fulltime that TimeUtil cannot parse ends up here and falls through to the
                    // final return null, so no request is made.
                    e.printStackTrace();
                }
            } else {
                // Non-VIP ignores stored times: it asks for all of today from midnight until
                // setNoVipAlreadyLoadData flags the key, and after that it never requests again in
                // this process.
                String stkey = lotteryCode() + paramModel.getCarTypeInfoCode() + paramModel.getCarTypeCode();
                // The get followed by putIfAbsent never replaces a flag another thread has already
                // stored, and since entries are never removed, the get on the next line always
                // finds one.
                if (noVipAlreadyLoadDataMap.get(stkey) == null) {
                    noVipAlreadyLoadDataMap.putIfAbsent(stkey, new AtomicBoolean(false));
                }
                boolean alreadyLoad = noVipAlreadyLoadDataMap.get(stkey).get();

                if (alreadyLoad) {
                    return null;
                } else {
                    return TimeUtil.currentYYYYMMDD() + " 00:00:00";
                }

            }
        }
        return null;
    }

    /**
     * Called by loadCarCircle only after a response with rescode "0", even an empty batch, so a
     * failed request leaves the key free to try again.
     */
    private void setNoVipAlreadyLoadData(CarTypeNumberRequestModel paramModel) {
        String stkey = lotteryCode() + paramModel.getCarTypeInfoCode() + paramModel.getCarTypeCode();
        if (noVipAlreadyLoadDataMap.get(stkey) == null) {
            noVipAlreadyLoadDataMap.put(stkey, new AtomicBoolean(true));
        } else {
            noVipAlreadyLoadDataMap.get(stkey).set(true);
        }
    }

    /**
     * The order matters: config first, then download and storage, which must finish before
     * PK10Calculate.planContents reads the rows back from cpdbManager, then naming. Every failure
     * comes back as a failed bean with its own code instead of being thrown.
     */
    @Override
    public BaseDataResponseBean<CarCircleListModel> loadCarCircle(CarTypeNumberRequestModel paramModel,
                                                                  CPDBManager cpdbManager) {
        BaseDataResponseBean<CarTypeConfigModel> carTypeConfigModelBaseDataResponseBean
                = getCarTypeConfig(paramModel.getCarTypeInfoCode(), paramModel.getCarTypeCode(), cpdbManager);
        if (!carTypeConfigModelBaseDataResponseBean.isOk()) {
            return new BaseDataResponseBean().fail(carTypeConfigModelBaseDataResponseBean.getRescode(),
                            carTypeConfigModelBaseDataResponseBean.getResmsg())
                    .setCause(new Exception("读取配置信息失败"));
        }

        // Null skips the network step entirely, and the calculation runs on whatever rows are
        // already stored.
        String needRequestTime = needUpdateDataTime(paramModel, cpdbManager);
        if (null != needRequestTime) {
            HttpParams params = new HttpParams()
                    .add("dataStartTime", needRequestTime)
                    .add("carTypeInfoCode", paramModel.getCarTypeInfoCode())
                    .add("carTypeCode", paramModel.getCarTypeCode());
            try {
                String httpString = HttpUtil.post(url("car_number"), params.map());
                org.json.JSONObject httpJsonObject = new org.json.JSONObject(httpString);
                // optString gives an empty string for a missing rescode, so only an explicit "0"
                // counts as success.
                if (!"0".equals(httpJsonObject.optString("rescode"))) {
                    return new BaseDataResponseBean().fail(httpJsonObject.optString("rescode"),
                                    httpJsonObject.optString("resmsg"))
                            .setCause(new Exception("数据加载失败:" + httpJsonObject.optString("resmsg")));
                } else {
                    // A response without a data array makes optJSONArray return null, and the
                    // resulting exception is reported below as the network error.
                    ArrayList<CPCarNumber> cpCarNumbers = GsonUtil.gson()
                            .fromJson(httpJsonObject.optJSONArray("data").toString(),
                                    new TypeToken<ArrayList<CPCarNumber>>() {
                                    }.getType());

                    // An empty batch changes nothing in storage, so the existing rows survive for
                    // the calculation.
                    if (cpCarNumbers.size() > 0) {
                        // VIP data accumulates: null rows and rows before getDayTime are
                        // dropped, then the new batch from the requested start is appended.
                        if (paramModel.isVip()) {
                            cpdbManager.deleteNullCPCarNumbers(lotteryCode(),
                                    paramModel.getCarTypeInfoCode(), paramModel.getCarTypeCode());
                            cpdbManager.deleteOldCPCarNumbers(lotteryCode(),
                                    paramModel.getCarTypeInfoCode(), paramModel.getCarTypeCode(),
                                    getDayTime());

                            cpdbManager.addCPCarNumbers(cpCarNumbers, lotteryCode());
                        } else {
                            // Non-VIP data is replaced wholesale: every row for the type is
                            // deleted before the new batch from today's midnight is added.
                            cpdbManager.deleteCPCarNumbers(lotteryCode(),
                                    paramModel.getCarTypeInfoCode(), paramModel.getCarTypeCode());
                            cpdbManager.addCPCarNumbers(cpCarNumbers,lotteryCode());
                        }
                    }

                    if (!paramModel.isVip()) {
                        setNoVipAlreadyLoadData(paramModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in posting, parsing or storing ends here with code -1.
                return new BaseDataResponseBean().fail("-1", "网络错误").setCause(e);
            }
        }

        try {
            // Works on the rows now held by cpdbManager together with the config loaded at the
            // start.
            List<CarCircleDetailModel> details = PK10Calculate.planContents(paramModel,
                    carTypeConfigModelBaseDataResponseBean.getData(), cpdbManager);

            // The type list is only used for display names, yet its failure discards the details
            // already computed.
            BaseDataResponseBean<List<CarTypeInfoModel>> carTypeListResponseBean = getCarTypeList(cpdbManager);
            if (!carTypeListResponseBean.isOk()) {
                Log.i("gpcsdk", "---->loadCarCircle getCarTypeList error ");
                return new BaseDataResponseBean().fail(carTypeListResponseBean.getRescode(),
                        carTypeListResponseBean.getResmsg()).setCause(carTypeListResponseBean.getCause());
            }

            List<CarTypeInfoModel> carTypeInfoModelList = carTypeListResponseBean.getData();
            CarCircleListModel circleListModel = new CarCircleListModel();
            // break leaves only the inner loop, so the scan goes on through later groups and a
            // later match would overwrite the fields; with no match the model is returned without
            // codes or names.
            for (CarTypeInfoModel carTypeInfoModel : carTypeInfoModelList) {
                List<CarTypeModel> carTypeModels = carTypeInfoModel.getCarTypes();
                for (CarTypeModel carTypeModel : carTypeModels) {
                    if (carTypeModel.getCarTypeInfoCode().equals(paramModel.getCarTypeInfoCode())
                            && carTypeModel.getCarTypeCode().equals(paramModel.getCarTypeCode())) {
                        circleListModel.setCarTypeInfoCode(carTypeInfoModel.getCarTypeInfoCode());
                        circleListModel.setCarTypeInfoName(carTypeInfoModel.getCarTypeInfoName());
                        circleListModel.setCarTypeCode(carTypeModel.getCarTypeCode());
                        circleListModel.setCarTypeName(carTypeModel.getCarTypeName());
                        break;
                    }
                }
            }

            PK10Calculate.caculateSuccessRate(details, circleListModel);
            return new BaseDataResponseBean().ok().setData(circleListModel);
        } catch (Exception e) {
            // Any exception from the calculation or the name lookup, for instance a group whose
            // getCarTypes is null, becomes code -1.
            return new BaseDataResponseBean().fail("-1", "没有计算成功.").setCause(e);
        }
    }

    /**
     * Cutoff for deleteOldCPCarNumbers: rows before today's midnight are removed, or before
     * yesterday's before 09:08:00, as needUpdateDataTime resumes from there.
     */
    private String getDayTime() {
        String todayYYYYMMDD = TimeUtil.currentYYYYMMDD();
        // At 08:30:00 nowTime is 83000, below 90800, so the cutoff is yesterday's 00:00:00; at
        // 09:10:00 it is 91000 and today's midnight is used.
        long nowTime = Long.valueOf(TimeUtil.currentHHMMSS());
        // Before 09:08:00 the day moves back to yesterday's midnight; PK10Timer opens draws at
        // 09:07:00. At exactly 00:00:00 nowTime is 0, so today is used.
        if (nowTime > 0 && nowTime < 90800) {
            todayYYYYMMDD = TimeUtil.dayOf(todayYYYYMMDD, -1);
        }
        return todayYYYYMMDD + " 00:00:00";
    }

    /**
     * The position index is the type code minus the family code, folded into blocks of 20 (40 for
     * 2200): places 1 to 10 of a block are 定码 and 11 to 20 are 杀码 (1 to 20 and 21 to 40 for 2200).
     * In family 1000, code 1011 gives 杀码 and 1021 folds back to 定码. Both codes are parsed before
     * the switch, so a non-numeric code throws NumberFormatException even for an unknown family,
     * which would otherwise get an empty string.
     */
    @Override
    public String labelName(String carTypeInfoCode, String carTypeCode) {
        Integer beginNumber = Integer.valueOf(carTypeInfoCode);
        Integer carTypeCodeInt = Integer.valueOf(carTypeCode);
        Integer index = carTypeCodeInt - beginNumber;
        switch (carTypeInfoCode) {
            case "1000":
                // Java's remainder keeps the sign, so an index of 0 (type code equal to the family
                // code) folds to 0 and is labelled 定码.
                if ((index - 1) % 20 + 1 > 10) {
                    return "杀码";
                } else {
                    return "定码";
                }
            case "1300":
                if ((index - 1) % 20 + 1 > 10) {
                    return "杀码";
                } else {
                    return "定码";
                }
            case "1200":
                if ((index - 1) % 20 + 1 > 10) {
                    return "杀码";
                } else {
                    return "定码";
                }
            case "1100":
                if ((index - 1) % 20 + 1 > 10) {
                    return "杀码";
                } else {
                    return "定码";
                }
            case "1400":
                if ((index - 1) % 20 + 1 > 10) {
                    return "杀码";
                } else {
                    return "定码";
                }
            case "1500":
                if ((index - 1) % 20 + 1 > 10) {
                    return "杀码";
                } else {
                    return "定码";
                }
            case "2100":
                if ((index - 1) % 20 + 1 > 10) {
                    return "杀码";
                } else {
                    return "定码";
                }
            case "2200":
                if ((index - 1) % 40 + 1 > 20) {
                    return "杀码";
                } else {
                    return "定码";
                }
            default:
                break;
        }
        return "";
    }

    @Override
    protected BaseDataResponseBean<List<CarTypeModel>> selectedCarTypeDefault(CPDBManager cpdbManager) {
        // The default selection is the ten positions of family 1000, codes 1001 to 1010, all of
        // which labelName classes as 定码 because their indexes run from 1 to 10.
        List<CarTypeModel> dingding = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CarTypeModel carType1000 = new CarTypeModel();
            carType1000.setCarTypeInfoCode("1000");
            carType1000.setCarTypeCode((1000 + i + 1) + "");
            carType1000.setCarTypeName("定码 " + dingmaName(i));
            carType1000.setCarTypeInfoName("定位系列");
            dingding.add(carType1000);
        }
        return new BaseDataResponseBean().ok().setData(dingding);
    }

    /**
     * 0, 1 and 2 map to the three named places and any other value to 第(n)名 after reducing mod 10,
     * so 4 gives 第5名 and 13 gives 第4名.
     */
    private String dingmaName(int i) {
        int jishu = i % 10;
        if (jishu+1 == 1) {
            return "冠军";
        } else if (jishu+1 == 2) {
            return "亚军";
        } else if (jishu+1 == 3) {
            return "季军";
        } else {
            return "第" + (jishu+1) + "名";
        }
    }

    /**
     * Upper bound per family; in each branch it is at least the matching defaultYueceNumber, so
     * the default config stays within its maximum. Unknown families get 0.
     */
    private static int maxYuceNumber(String carTypeInfoCode, String carTypeCode) {
        switch (carTypeInfoCode) {
            case "1000":
                return 9;
            case "1100":
                return 1;
            case "1200":
                return 1;
            case "1300":
                return 1;
            case "1400":
                return 3;
            case "1500":
                // 1500 folds the index into blocks of 10: 1501 and 1511 are group 1 with 16, 1502
                // to 1504 give 1, groups 5 to 10 give 0, and code 1500 itself folds to group 0 and
                // gives 0.
                Integer beginNumber1500 = Integer.valueOf(carTypeInfoCode);
                Integer carTypeCodeInt1500 = Integer.valueOf(carTypeCode);
                Integer index1500 = carTypeCodeInt1500 - beginNumber1500;
                int group1500 = (index1500 - 1) % 10 + 1;
                switch (group1500) {
                    case 1:
                        return 16;
                    case 2:
                        return 1;
                    case 3:
                        return 1;
                    case 4:
                        return 1;
                    default:
                        return 0;
                }
            case "2100":
                return 3;
            case "2200":
                // 2200 alternates within blocks of 20: odd groups such as 2201 allow 4, even ones
                // such as 2202 allow 5, and code 2200 folds to group 0, which is even, so it gets
                // 5.
                Integer beginNumber2200 = Integer.valueOf(carTypeInfoCode);
                Integer carTypeCodeInt2200 = Integer.valueOf(carTypeCode);
                Integer index2200 = carTypeCodeInt2200 - beginNumber2200;
                int group2200 = (index2200 - 1) % 20 + 1;
                if (group2200 % 2 == 1) {
                    return 4;
                } else {
                    return 5;
                }
            default:
                return 0;
        }
    }

    /**
     * Uses the same folding as maxYuceNumber: 1501 defaults to 6, 1502 to 1, 2201 to 3 and 2202 to
     * 4.
     */
    private static int defaultYueceNumber(String carTypeInfoCode, String carTypeCode) {
        switch (carTypeInfoCode) {
            case "1000":
                return 4;
            case "1100":
                return 1;
            case "1200":
                return 1;
            case "1300":
                return 1;
            case "1400":
                return 2;
            case "1500":
                Integer beginNumber1500 = Integer.valueOf(carTypeInfoCode);
                Integer carTypeCodeInt1500 = Integer.valueOf(carTypeCode);
                Integer index1500 = carTypeCodeInt1500 - beginNumber1500;
                int group1500 = (index1500 - 1) % 10 + 1;
                switch (group1500) {
                    case 1:
                        return 6;
                    case 2:
                        return 1;
                    case 3:
                        return 1;
                    case 4:
                        return 1;
                    default:
                        return 0;
                }
            case "2100":
                return 3;
            case "2200":
                Integer beginNumber2200 = Integer.valueOf(carTypeInfoCode);
                Integer carTypeCodeInt2200 = Integer.valueOf(carTypeCode);
                Integer index2200 = carTypeCodeInt2200 - beginNumber2200;
                int group2200 = (index2200 - 1) % 20 + 1;
                if (group2200 % 2 == 1) {
                    return 3;
                } else {
                    return 4;
                }
            default:
                return 0;
        }
    }

    /**
     * Every type gets the same period default and limit: 3 out of at most 10.
     */
    private static int defaultJihuaNumber(String carTypeInfoCode, String carTypeCode) {
        return 3;
    }

    private static int maxJihuaNumber(String carTypeInfoCode, String carTypeCode) {
        return 10;
    }

    /**
     * Fills the timer from the newest stored draw and leaves it untouched when there is none. The
     * next term is the last term parsed as int plus one, so "733100" gives "733101". Leading zeros
     * are dropped, and a non-numeric or out-of-int term throws NumberFormatException.
     */
    @Override
    public void changeCarTimerModel(CarTimerModel carTimerModel, CPDBManager cpdbManager) {
        CPCars last = cpdbManager.queryLastCPCar(lotteryCode());
        if(last!=null){
            carTimerModel.setLastnum(last.getCars());
            carTimerModel.setLastterm(last.getTermnumber());
            carTimerModel.setThisterm(""+(Integer.valueOf(last.getTermnumber())+1));
        }
    }
}
