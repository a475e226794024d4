/*
 * Builds the prediction table and its statistics for one type, using the local database as a cache
 * that is refreshed from the server. loadCarCircle is the entry point. It reads the type's config
 * and asks needUpdateDataTime whether to download and from when, then stores the downloaded
 * numbers. Next, planContents slices the stored numbers into windows for the calculator, and
 * caculateSuccessRate turns the resulting rows into streaks, per-hit counts and a win rate.
 * Non-VIP requests share a static per-key flag, so their data is downloaded once per type and
 * later calls read only stored rows.
 */
package com.pribevel.gpc.kinds.gdkl10;

import android.annotation.SuppressLint;
import android.text.TextUtils;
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
import com.pribevel.sdk.response.CarCircleListModel.CarSubTermModel;
import com.pribevel.sdk.response.CarTimerModel;
import com.pribevel.sdk.response.CarTypeConfigModel;
import com.pribevel.sdk.response.CarTypeInfoModel;
import com.pribevel.sdk.response.CarTypeModel;
import com.pribevel.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class Gdkl10CPDataDaoImpl extends CPDataDao {

    /**
     * Window-to-row calculation, config defaults, labels and next-term numbers are all delegated
     * to this calculator.
     */
    private CPCalculate cpCalculate = new Gdkl10Calculate();

    public Gdkl10CPDataDaoImpl(){
        super(LotteryKind.GDKL10);
    }

    private SimpleDateFormat formatYYYYMMDD(){
        return new SimpleDateFormat("yyyyMMdd");
    }

    //需要加载数据的起始时间，返回null表示不需要加载
    private static final ConcurrentHashMap<String,AtomicBoolean> noVipAlreadyLoadDataMap = new ConcurrentHashMap<>();
    /**
     * Returns null when no download is needed, otherwise the start time sent as dataStartTime.
     * With no stored draw, or no stored number for this type, it starts from today's 00:00:00. A
     * non-VIP request gets today's midnight until its key is marked, then null. A VIP request
     * downloads only when the latest stored draw is newer than the latest stored number. An
     * exception is printed and yields null, because each assignment comes after the calls that
     * could throw.
     */
    @Override
    protected String needUpdateDataTime(CarTypeNumberRequestModel requestModel,CPDBManager manager) {
        //判断是否要去加载数据
        String carTimeStr = null;
        //1.先获得本地库中最后一条更新时间
        CPCars lastCar =  manager.queryLastCPCar(lotteryCode());
        if (lastCar == null){
            carTimeStr = TimeUtil.currentYYYYMMDD() + " 00:00:00";
        }else{
            CPCarNumber lastNumber = manager.queryLastCPCarNumber(lotteryCode(),requestModel.getCarTypeInfoCode(),requestModel.getCarTypeCode());
            if (lastNumber == null){
                carTimeStr = TimeUtil.currentYYYYMMDD()+" 00:00:00";
            }else{
                try {
                    //非vip情况，只在未加载过时才加载当天数据
                    if (!requestModel.isVip()){
                        String key = lotteryCode() + requestModel.getCarTypeInfoCode() + requestModel.getCarTypeCode();
                        // Creates a false flag the first time a key is seen, so the get below
                        // finds a flag.
                        if (noVipAlreadyLoadDataMap.get(key) == null){
                            noVipAlreadyLoadDataMap.put(key,new AtomicBoolean(false));
                        }
                        //如果之前没有请求过
                        if (!noVipAlreadyLoadDataMap.get(key).get()){
                            carTimeStr = TimeUtil.currentYYYYMMDD() + " 00:00:00";
                        }
                    }else{
                        if (TimeUtil.timeToLong(lastCar.getFulltime()) > TimeUtil.timeToLong(lastNumber.getFulltime())){
                            String currentYYYYMMDD = TimeUtil.currentYYYYMMDD();
                            String plastTime = lastNumber.getFulltime();
                            // E.g. if the last number is from yesterday the start is today's
                            // 00:00:00; if it is from today, the start is that number's own
                            // fulltime.
                            boolean currentDateAfterLastDate = TimeUtil.timeToLong(plastTime) < TimeUtil.timeToLong(currentYYYYMMDD+" 00:00:00");
                            if (currentDateAfterLastDate){
                                currentYYYYMMDD += " 00:00:00";
                                carTimeStr = currentYYYYMMDD;
                            }else {
                                carTimeStr = plastTime;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return carTimeStr;
    }

    /**
     * Config failures pass their codes through, and a server rescode other than "0" passes its
     * code and message through. Download, parse or storage exceptions become "-1" with a
     * network-error message. Failures while building or scoring the table become "-1" too.
     */
    @Override
    public BaseDataResponseBean<CarCircleListModel> loadCarCircle(CarTypeNumberRequestModel requestModel,CPDBManager manager) {
        BaseDataResponseBean<CarTypeConfigModel> configRepBean = getCarTypeConfig(requestModel.getCarTypeInfoCode(),requestModel.getCarTypeCode(),manager);
        if (!configRepBean.isOk()){
            //读取配置信息失败
            return new BaseDataResponseBean<CarCircleListModel>().fail(configRepBean.getRescode(),configRepBean.getResmsg()).setCause(new Exception("读取配置信息失败"));
        }

        // A non-null time triggers a download from that moment; null goes straight to building the
        // table from stored rows.
        String updateCarTime = needUpdateDataTime(requestModel,manager);
        if (updateCarTime != null){
            //更新数据
            Map<String,String> params = new HttpParams()
                    .add("dataStartTime",updateCarTime)
                    .add("carTypeInfoCode",requestModel.getCarTypeInfoCode())
                    .add("carTypeCode",requestModel.getCarTypeCode()).map();
            try {
                String resultStr = HttpUtil.post(url("car_number"),params);
                JSONObject jsonObject = new JSONObject(resultStr);
                if (!"0".equals(jsonObject.optString("rescode"))){
                    //加载数据失败
                    return new BaseDataResponseBean<CarCircleListModel>().fail(jsonObject.optString("rescode"),jsonObject.optString("resmsg")).setCause(new Exception("数据加载失败:"+jsonObject.optString("resmsg")));
                }
                // If the response has no data array, optJSONArray returns null and toString
                // throws, which the catch below reports as a network error.
                List<CPCarNumber> carNumberList = GsonUtil.gson().fromJson(jsonObject.optJSONArray("data").toString(),new TypeToken<ArrayList<CPCarNumber>>(){}.getType());
                // An empty download leaves the stored rows as they are.
                if (carNumberList.size() > 0 ){
                    if (requestModel.isVip()){
                        //加载数据完成，删数据库中相应的记录，然后插入最新记录
                        manager.deleteNullCPCarNumbers(lotteryCode(),requestModel.getCarTypeInfoCode(),requestModel.getCarTypeCode());
                        manager.deleteOldCPCarNumbers(lotteryCode(),requestModel.getCarTypeInfoCode(),requestModel.getCarTypeCode(),getDayTime());
                        manager.addCPCarNumbers(carNumberList,lotteryCode());
                    }else{
                        //非vip先删除全部记录，再插入新记录
                        manager.deleteCPCarNumbers(lotteryCode(),requestModel.getCarTypeInfoCode(),requestModel.getCarTypeCode());
                        manager.addCPCarNumbers(carNumberList,lotteryCode());
                    }
                }
                // Set after any response with rescode "0", even an empty one, so later non-VIP
                // calls for this key skip the download.
                if (!requestModel.isVip()){
                    //如果非vip的时候加载完后，设置请求过了。
                    setNoVipAlreadyLoadData(requestModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return new BaseDataResponseBean<CarCircleListModel>().fail("-1","网络错误").setCause(e);
            }
        }
        try {
            //表格呈现的数据
            List<CarCircleDetailModel> carlist = planContents(requestModel,configRepBean.getData(),manager);
            BaseDataResponseBean<List<CarTypeInfoModel>> carTypeInfoModels =  getCarTypeList(manager);
            if (!carTypeInfoModels.isOk()){
                Log.i("gpcsdk","---->loadCarCircle getCarTypeList error ");
                return new BaseDataResponseBean<CarCircleListModel>().fail(carTypeInfoModels.getRescode(),carTypeInfoModels.getResmsg()).setCause(carTypeInfoModels.getCause());
            }
            CarCircleListModel result = new CarCircleListModel();
            // break leaves only the inner loop, so later groups are still scanned; if nothing
            // matches, the names stay unset and the call still succeeds.
            for (CarTypeInfoModel carTypeInfo:carTypeInfoModels.getData()){
                for (CarTypeModel carType : carTypeInfo.getCarTypes()){
                    if (carType.getCarTypeInfoCode().equals(requestModel.getCarTypeInfoCode())
                            && carType.getCarTypeCode().equals(requestModel.getCarTypeCode())){
                        //配置名称
                        result.setCarTypeInfoCode(carTypeInfo.getCarTypeInfoCode());
                        result.setCarTypeInfoName(carTypeInfo.getCarTypeInfoName());
                        result.setCarTypeCode(carType.getCarTypeCode());
                        result.setCarTypeName(carType.getCarTypeName());
                        break;
                    }
                }
            }
            // Throws when no row is still open, which the catch turns into a failure.
            caculateSuccessRate(carlist,result);
            return new BaseDataResponseBean<CarCircleListModel>().ok().setData(result);
        } catch (Exception e) {
            return new BaseDataResponseBean<CarCircleListModel>().fail("-1","没有计算成功.").setCause(e);
        }
    }

    /**
     * Reads every stored number of the type and requires exactly one open prediction record. The
     * rest are cut into windows of getPeriod records for cpCalculate.getContents, and the rows it
     * returns are reversed.
     */
    public List<CarCircleDetailModel> planContents(CarTypeNumberRequestModel requestModel,CarTypeConfigModel carTypeConfigModel,CPDBManager manager) throws Exception {
        //查询数据
        List<CPCarNumber> list = manager.queryCPCarNumbers(lotteryCode(),requestModel.getCarTypeInfoCode(),requestModel.getCarTypeCode());
        if (list == null || list.size() == 0){
            throw new Exception("没有查询到数据:"+requestModel.getCarTypeInfoCode()+" - "+requestModel.getCarTypeCode());
        }

        //获得表格计算的内容
        List<List<CPCarNumber>> carNumbersList = new ArrayList<>();
        //去掉预测的号码
        CPCarNumber compileModel;

        //找到数据的预测时间
        int index = -1;
        // The first record with an empty time is the open prediction; it is removed and passed
        // separately, and without one the method throws.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).getTime())){
                index = i;
                break;
            }
        }
        if (index != -1 ){
            compileModel = list.remove(index);
        }else{
            Log.i("gpcsdk","---->planContents not found \"\" value");
            throw new Exception("没有找到预测值:"+requestModel.getCarTypeInfoCode()+" - "+requestModel.getCarTypeCode());
        }

        // Windows move by 1 when period is 1 or less, else by 2, so longer windows overlap their
        // neighbours.
        int julishu = 1;
        if (carTypeConfigModel.getPeriod() > 1 ){
            julishu = 2;
        }
        int maxValue = list.size();
        List<CPCarNumber> carNumbers;
        int leftIndex = 0;
        // Each pass copies up to period records from leftIndex, and the loop stops after the first
        // short window, which is kept. E.g. 6 records with period 3 give [0-2], [2-4] and the
        // short [4,5].
        do{
            carNumbers = new ArrayList<>(carTypeConfigModel.getPeriod());
            for (int i = 0; i< carTypeConfigModel.getPeriod(); i++){
                int currentIndex = leftIndex + i;
                if (currentIndex < maxValue){
                    carNumbers.add(list.get(currentIndex));
                }
            }
            carNumbersList.add(carNumbers);
            leftIndex += julishu;
        }while(carNumbers.size() >= carTypeConfigModel.getPeriod() && maxValue >= leftIndex);


        //计算结果
        List<CarCircleDetailModel> models = new ArrayList<>(cpCalculate.getContents(carTypeConfigModel,carNumbersList,compileModel));
        Collections.reverse(models);

        return models;
    }

    /**
     * Takes the first row whose isCompile is false as the current prediction and removes it from
     * the caller's list. The remaining rows are scored in list order. E.g. right, right, wrong,
     * right gives a longest right run of 2, a longest wrong run of 1 and "75.00 %".
     */
    public void caculateSuccessRate(List<CarCircleDetailModel> planDatas,CarCircleListModel carCircleListModel) throws Exception {
        CarCircleDetailModel model = null;

        int index = 0;
        for(CarCircleDetailModel carCircleDetailModel:planDatas){
            //获得正在预测的项
            if(!carCircleDetailModel.isCompile()){
                model = carCircleDetailModel;
                break;
            }
            index ++;
        }

        // Throws when every row reports isCompile true.
        if (index < 0 || model == null){
            Log.i("gpcsdk","---->caculateSuccessRate not fount noCompileBean:"+planDatas);
            throw new Exception("没有正在预测的项.");
        }
        //去掉正在预测的项
        planDatas.remove(index);

        //设置预测期数:
        carCircleListModel.setCardetails(planDatas);
        carCircleListModel.setYuceModel(model);

        //总数；
        int zongshu = planDatas.size();

        //起止期；
        carCircleListModel.setFromToTerm(model.getFromToTerm());

        HashMap<String,Integer> rightCount = new HashMap<>();

        //连断； 连中；
        int i = 0;
        int j = 0;
        int lianDuanCount = 0;
        int lianZhongCount = 0;
        // Never reset, so it ends as the total number of right rows and feeds the win rate.
        int lianZhong = 0;
        for (CarCircleDetailModel circleModel : planDatas){
            if (circleModel.isRight()){
                //统计中*个的期数
                if (rightCount.get(circleModel.getRightNo()+"") == null){
                    rightCount.put(circleModel.getRightNo()+"",0);
                }
                int count = rightCount.get(circleModel.getRightNo()+"");
                rightCount.put(circleModel.getRightNo()+"",count+1);

                i++;
                lianZhong++;
                //统计连断
                if (lianDuanCount < j){
                    lianDuanCount = j;
                }
                j=0 ;
            }else{
                j++;
                //统计连中
                if (lianZhongCount < i){
                    lianZhongCount = i;
                }
                i=0;
            }
        }
        // Runs still open at the end of the list are compared here.
        if (lianDuanCount < j){
            lianDuanCount = j;
        }

        if (lianZhongCount < i){
            lianZhongCount = i;
        }

        // Keys are getRightNo values as strings, so the sort is by string order.
        List<String> rightKeyList = new ArrayList<String>(rightCount.keySet());

        Collections.sort(rightKeyList);

        List<CarSubTermModel> termModels = new ArrayList<>();

        carCircleListModel.setSubtermlist(termModels);

        for (String key : rightKeyList){
            CarSubTermModel carSubTermModel = new CarSubTermModel();
            carSubTermModel.setRightCount(rightCount.get(key));
            carSubTermModel.setTermno(Integer.valueOf(key));
            termModels.add(carSubTermModel);
        }

        //胜率
        StringBuilder builder = new StringBuilder();
        // An empty remainder shows "- -". String.format uses the device's default locale for the
        // decimal separator.
        if (zongshu == 0){
            builder.append("- -");
        }else{
            builder.append("").append(String.format("%.2f",lianZhong*1.0f/zongshu*1.0f*100.0f)).append(" %");
        }

        carCircleListModel.setWinRate(builder.toString());
        carCircleListModel.setMaxRightCount(lianZhongCount);
        carCircleListModel.setMaxWrongCount(lianDuanCount);

    }

    /**
     * Today's date from TimeUtil plus 00:00:00, the same start-of-day string needUpdateDataTime
     * builds.
     */
    private String getDayTime(){

        String currentYYYYMMDD = TimeUtil.currentYYYYMMDD();

        return currentYYYYMMDD+" 00:00:00";
    }

    /**
     * Marks the key as loaded, creating its flag if needed, so needUpdateDataTime returns null for
     * later non-VIP calls.
     */
    private void setNoVipAlreadyLoadData(CarTypeNumberRequestModel requestModel){
        String key = lotteryCode() + requestModel.getCarTypeInfoCode() + requestModel.getCarTypeCode();
        if (noVipAlreadyLoadDataMap.get(key) == null){
            noVipAlreadyLoadDataMap.put(key,new AtomicBoolean(true));
        }else{
            noVipAlreadyLoadDataMap.get(key).set(true);
        }
    }

    @Override
    protected BaseDataResponseBean<CarTypeConfigModel> getCarTypeConfigDefault(String carTypeInfoCode, String carTypeCode,CPDBManager manager) {
        CarTypeConfigModel carTypeConfigModel = new CarTypeConfigModel();
        carTypeConfigModel.setCarTypeInfoCode(carTypeInfoCode);
        carTypeConfigModel.setCarTypeCode(carTypeCode);
        carTypeConfigModel.setYuceCountLableName(labelName(carTypeInfoCode,carTypeCode));
        carTypeConfigModel.setMaxYuceCount(cpCalculate.maxYuceNumber(carTypeInfoCode,carTypeCode));
        carTypeConfigModel.setMaxPeriod(cpCalculate.maxJihuaNumber(carTypeInfoCode,carTypeCode));
        carTypeConfigModel.setYuceCount(cpCalculate.defaultYueceNumber(carTypeInfoCode,carTypeCode));
        carTypeConfigModel.setPeriod(cpCalculate.defaultJihuaNumber(carTypeInfoCode,carTypeCode));
        return new BaseDataResponseBean<CarTypeConfigModel>().ok().setData(carTypeConfigModel);
    }

    @Override
    protected BaseDataResponseBean<List<CarTypeModel>> selectedCarTypeDefault(CPDBManager manager) {
        List<CarTypeModel> carTypeModelList = cpCalculate.defaultSelectedCarTypes();
        return new BaseDataResponseBean<List<CarTypeModel>>().ok().setData(carTypeModelList);
    }

    @Override
    public void changeCarTimerModel(CarTimerModel model, CPDBManager manager) {
        CPCars lastCar =  manager.queryLastCPCar(lotteryCode());
        if (lastCar != null){
            model.setLastnum(lastCar.getCars());
            model.setLastterm(lastCar.getTermnumber());
            model.setThisterm(cpCalculate.getNextTerm(lastCar.getTermnumber()));
        }
    }

    @Override
    protected String labelName(String carTypeInfoCode,String carTypeCode) {
        return cpCalculate.labelName(carTypeInfoCode,carTypeCode);
    }
}
