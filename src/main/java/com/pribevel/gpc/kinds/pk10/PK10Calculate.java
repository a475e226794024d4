/*
 * Builds PK10 prediction records from stored draw rows and then summarises how often those
 * predictions hit. planContents loads the rows for one pair of type codes through CPDBManager. It
 * takes out the single row with no time as the pending row, cuts the remaining rows into windows
 * of the configured period, and hands them to getContents. getContents picks one evaluator per
 * info code. That evaluator reads the predicted numbers from each window's first row, derives one
 * value per draw from a chosen car position, and records whether a hit occurred and at which draw.
 * caculateSuccessRate takes that result, splits off the one incomplete entry as the current
 * prediction, and fills a CarCircleListModel with per-draw hit counts, win rate and longest hit
 * and miss streaks.
 */
package com.pribevel.gpc.kinds.pk10;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.pribevel.gpc.constants.LotteryKind;
import com.pribevel.gpc.database.CPDBManager;
import com.pribevel.gpc.database.bean.CPCarNumber;
import com.pribevel.sdk.request.CarTypeNumberRequestModel;
import com.pribevel.sdk.response.CarCircleDetailModel;
import com.pribevel.sdk.response.CarCircleListModel;
import com.pribevel.sdk.response.CarTypeConfigModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.StringJoiner;

/**
 * Holds only static helpers and one constant, so calls share no state. The lint suppression covers
 * the String.format calls below, which format numbers with the default locale.
 */
@SuppressLint("DefaultLocale")
public class PK10Calculate {

    /**
     * Separator for the display strings built from the predicted numbers and the drawn cars;
     * stored values are comma-separated and are re-joined with this.
     */
    private static final String delimiter = " ";

    /**
     * Returns one CarCircleDetailModel per window of drawn rows, with the most recent incomplete
     * window first, ready for caculateSuccessRate. It throws when no rows are stored or when none
     * of them is still pending.
     */
    public static List<CarCircleDetailModel> planContents(CarTypeNumberRequestModel carTypeNumberRequestModel, CarTypeConfigModel carTypeConfigModel, CPDBManager cpdbManager) throws Exception {

        // The lottery code is fixed to PK10, while the info code and type code come from the
        // request; the config passed alongside is expected to describe the same type code, since
        // the evaluators derive the car position from it.
        List<CPCarNumber> cpCarNumberList = cpdbManager.queryCPCarNumbers(LotteryKind.PK10.getLotteryCode(), carTypeNumberRequestModel.getCarTypeInfoCode(), carTypeNumberRequestModel.getCarTypeCode());
        // An empty result is an error rather than an empty list, so callers never receive an empty
        // history for a missing code pair.
        if (cpCarNumberList == null || cpCarNumberList.size() == 0) {
            throw new Exception("没有查询到数据:" + carTypeNumberRequestModel.getCarTypeInfoCode() + " - " + carTypeNumberRequestModel.getCarTypeCode());
        }

        List<List<CPCarNumber>> planTermList = new ArrayList<>();

        // The first row whose time is empty is treated as the pending, not yet drawn row; -1 marks
        // "not found" and only the first such row is taken.
        int noCompileNum = -1;
        for (int i = 0; i < cpCarNumberList.size(); i++) {
            CPCarNumber cpCarNumber = cpCarNumberList.get(i);
            if (TextUtils.isEmpty(cpCarNumber.getTime())) {
                noCompileNum = i;
                break;
            }
        }

        // Without a pending row there would be no current prediction for caculateSuccessRate to
        // expose, so this also fails with an exception.
        if (noCompileNum == -1) {
            Log.i("gpcsdk", "---->planContents not found \"\" value");
            throw new Exception("没有找到预测值:" + carTypeNumberRequestModel.getCarTypeInfoCode() + " - " + carTypeNumberRequestModel.getCarTypeCode());
        }

        // Removing the pending row leaves only drawn rows to window; later rows shift down by one,
        // and size below is read after this removal.
        CPCarNumber noCompileCarNumber = cpCarNumberList.remove(noCompileNum);

        // A period of 1 moves the window one row at a time; any longer period moves it by exactly
        // two rows, so periods above 2 give overlapping windows (period 3: rows 0-2, 2-4, 4-6
        // ...).
        int indexStep = 1;
        if (carTypeConfigModel.getPeriod() > 1) {
            indexStep = 2;
        }

        int sIndex = 0;
        int size = cpCarNumberList.size();
        // Example with 5 drawn rows and period 2: windows [0,1], [2,3], then [4] alone, and the
        // loop stops because [4] is short. With 4 rows the third window is empty instead, and that
        // empty window is still added.
        while (true) {

            List<CPCarNumber> subTermList = new ArrayList<>(carTypeConfigModel.getPeriod());
            for (int j = 0; j < carTypeConfigModel.getPeriod(); j++) {
                int addIndex = sIndex + j;
                if (addIndex < size) {
                    subTermList.add(cpCarNumberList.get(addIndex));
                }
            }

            planTermList.add(subTermList);
            sIndex += indexStep;

            // Each full window moves sIndex forward by at most the period (step 1 with period 1,
            // step 2 with period 2 or more), so a full window always leaves size >= sIndex. The
            // loop therefore ends only after adding a short or empty window, and exactly that last
            // window is incomplete.
            if (subTermList.size() >= carTypeConfigModel.getPeriod() && size >= sIndex) {
                continue;
            } else {
                break;
            }
        }

        // Windows stay in the order built above; reversing afterwards puts the short final window
        // at index 0, which is where caculateSuccessRate finds it first.
        List<CarCircleDetailModel> contents = new ArrayList<>(getContents(carTypeConfigModel, planTermList, noCompileCarNumber));
        Collections.reverse(contents);

        return contents;
    }


    /**
     * Routes every window to the evaluator chosen by the config's info code; all windows share the
     * same pending row, which only matters when a window is empty.
     */
    private static List<CarCircleDetailModel> getContents(CarTypeConfigModel carTypeConfigModel, List<List<CPCarNumber>> planTermList, CPCarNumber noCompileCarNumber) {
        List<CarCircleDetailModel> carCircleDetailModels = new ArrayList<>();
        // An info code matching none of the cases returns an empty list, so planContents returns
        // nothing and caculateSuccessRate then throws for lack of an incomplete entry.
        switch (carTypeConfigModel.getCarTypeInfoCode()) {
            /**
             * 定位
             */
            case "1000":
                for (List<CPCarNumber> cpCarNumberList : planTermList) {
                    carCircleDetailModels.add(dingweiContent(carTypeConfigModel, cpCarNumberList, noCompileCarNumber));
                }
                break;

            /**
             * 大小
             */
            case "1100":
                for (List<CPCarNumber> cpCarNumberList : planTermList) {
                    carCircleDetailModels.add(daxiaoContent(carTypeConfigModel, cpCarNumberList, noCompileCarNumber));
                }
                break;

            /**
             * 单双
             */
            case "1200":
                for (List<CPCarNumber> cpCarNumberList : planTermList) {
                    carCircleDetailModels.add(danshuangContent(carTypeConfigModel, cpCarNumberList, noCompileCarNumber));
                }
                break;

            /**
             * 质合
             */
            case "1300":
                for (List<CPCarNumber> cpCarNumberList : planTermList) {
                    carCircleDetailModels.add(zhiheContent(carTypeConfigModel, cpCarNumberList, noCompileCarNumber));
                }
                break;

            /**
             * 龙虎
             */
            case "1400":
                for (List<CPCarNumber> cpCarNumberList : planTermList) {
                    carCircleDetailModels.add(longhuContent(carTypeConfigModel, cpCarNumberList, noCompileCarNumber));
                }
                break;

            /**
             * 冠亚和
             */
            case "1500":
                for (List<CPCarNumber> cpCarNumberList : planTermList) {
                    carCircleDetailModels.add(guanyaheContent(carTypeConfigModel, cpCarNumberList, noCompileCarNumber));
                }
                break;

            /**
             * 012路
             */
            case "2100":
                for (List<CPCarNumber> cpCarNumberList : planTermList) {
                    carCircleDetailModels.add(o12luContent(carTypeConfigModel, cpCarNumberList, noCompileCarNumber));
                }
                break;

            /**
             * 余数
             */
            case "2200":
                for (List<CPCarNumber> cpCarNumberList : planTermList) {
                    carCircleDetailModels.add(yushuContent(carTypeConfigModel, cpCarNumberList, noCompileCarNumber));
                }
                break;

        }

        return carCircleDetailModels;
    }

    /**
     * -----------------------------------------------------------------------------------------------余数
     */
    private static CarCircleDetailModel yushuContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> cpCarNumberList, CPCarNumber noCompileCarNumber) {

        // Remainder play: the offset of the type code from the info code selects both the car
        // position and whether the draw value is taken modulo 4 or 5. Example: type 2203 gives
        // offset 3, car index 1, odd, so modulo 4.
        Integer carTypeCode = Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
        Integer term = Integer.valueOf(carTypeConfigModel.getCarTypeCode()) - carTypeCode;
        // indexT cycles 1..40 and only decides direct versus inverted matching below, while term
        // is folded to 1..20 on the next line for the position and divisor.
        int indexT = (term - 1) % 40 + 1;
        term = (term - 1) % 20 + 1;
        // Consecutive offsets share a car: terms 1 and 2 map to index 0, 3 and 4 to index 1, up to
        // 19 and 20 to index 9.
        int index = (term + 1) / 2 - 1;

        CarCircleDetailModel carCircleDetailModel = new CarCircleDetailModel();

        // A window counts as complete only when it holds exactly period draws; the short last
        // window from planContents fails this and is never scored.
        carCircleDetailModel.setCompile(cpCarNumberList.size() == carTypeConfigModel.getPeriod());

        // The first drawn row of the window supplies the predicted numbers and the term range; an
        // empty window falls back to the pending row.
        CPCarNumber yuceCarNumber = getYuceCPCarNumber(cpCarNumberList, noCompileCarNumber);

        /**
         * 期数
         */
        String FromToTerm = yuceCarNumber.getTermnumber();
        // Keeps the last three characters of the term number. A term ending in 045 with period 3
        // becomes "045-047"; Integer.valueOf drops the leading zero and %03d restores it.
        FromToTerm = FromToTerm.substring(FromToTerm.length() - 3);
        FromToTerm += "-" + String.format("%03d", Integer.valueOf(FromToTerm) + carTypeConfigModel.getPeriod() - 1);
        carCircleDetailModel.setFromToTerm(FromToTerm);

        /**
         * 预测值
         */
        String carNumber = yuceCarNumber.getCarNumber();
        // Only the first yuceCount comma-separated entries count as predictions. They are then
        // sorted as strings, so the display order is lexicographic.
        String[] cars = carNumber.split(",");
        List<String> yuceNumberList = new ArrayList<>();
        for (int i = 0; i < cars.length; i++) {
            if (i < carTypeConfigModel.getYuceCount()) {
                yuceNumberList.add(cars[i]);
            }
        }
        Collections.sort(yuceNumberList);

        StringJoiner yuceNumberContent = new StringJoiner(delimiter);
        for (String yuceNumber : yuceNumberList) {
            yuceNumberContent.add(yuceNumber);
        }

        /**
         * 计算最终开奖值
         */
        List<String> calList = new ArrayList<>();
        // One value per draw in window order, so a position in calList lines up with the same
        // position in cpCarNumberList when every draw has enough cars.
        for (CPCarNumber cpCarNumber : cpCarNumberList) {
            String carNumberItem = cpCarNumber.getCars();
            String[] carNumberArray = carNumberItem.split(",");

            if (index < carNumberArray.length) {
                // Odd folded terms take the car modulo 4, even ones modulo 5, both as plain digit
                // strings. For example, car "07" gives "3" for modulo 4 and "2" for modulo 5.
                if (term % 2 == 1) {
                    calList.add(yu4(carNumberArray[index]));
                } else {
                    calList.add(yu5(carNumberArray[index]));
                }
            }
        }

        carCircleDetailModel.setCarNum(yuceNumberContent.toString());
        // Only complete windows get a right/wrong result and a hit draw number; for an incomplete
        // one the first row's term and cars are shown unchanged.
        if (carCircleDetailModel.isCompile()) {

            int winIndex = -1;

            // For indexT 21..40 a hit is the first draw whose value is absent from the
            // predictions; for 1..20 it is the first draw whose value is among them.
            if(indexT > 20){
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (!yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }else{
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }

            // When no draw matches, the window is marked wrong and the last draw is reported, so
            // rightNo equals the window size.
            if (winIndex == -1) {
                carCircleDetailModel.setRight(false);

                winIndex = calList.size() - 1;
            } else {
                carCircleDetailModel.setRight(true);
            }

            // The draw that decided the result replaces the first row, so the term and cars shown
            // below are those of the hit, or of the final draw on a miss.
            yuceCarNumber = cpCarNumberList.get(winIndex);
            carCircleDetailModel.setRightNo(winIndex + 1);
        }

        /**
         * 最新开奖
         */
        carCircleDetailModel.setRightTerm(yuceCarNumber.getTermnumber().substring(yuceCarNumber.getTermnumber().length() - 3));

        /**
         * 开奖号码
         */
        StringJoiner carsContent = new StringJoiner(delimiter);
        // Turns the comma-separated cars of the chosen row into a space-separated string.
        String[] ppnum = yuceCarNumber.getCars().split(",");
        for (String pnum : ppnum) {
            carsContent.add(pnum);
        }
        carCircleDetailModel.setCars(carsContent.toString());

        return carCircleDetailModel;
    }


    /**
     * Returns the car's value modulo 5 as a one-digit string; a non-numeric car throws
     * NumberFormatException.
     */
    private static String yu5(String s) {

        return String.format("%d", Integer.valueOf(s) % 5);
    }

    /**
     * Same as yu5 but modulo 4, giving "0" to "3".
     */
    private static String yu4(String s) {

        return String.format("%d", Integer.valueOf(s) % 4);
    }

    /**
     * ------------------------------------------------------------------------------------------------单双
     */
    private static CarCircleDetailModel danshuangContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> cpCarNumberList, CPCarNumber noCompileCarNumber) {

        // Odd/even play: the offset of the type code from the info code picks the car, and the
        // parity labels are compared with the predicted labels. Example: type 1213 gives offset
        // 13, car index 2, folded term 13.
        Integer carTypeCode = Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
        Integer term = Integer.valueOf(carTypeConfigModel.getCarTypeCode()) - carTypeCode;
        // Maps offsets 1..10, 11..20, 21..30 ... all onto car indexes 0..9.
        int index = (term - 1) % 10 + 1 - 1;
        // Folding to 1..20 keeps only the half of a 20-offset cycle, which the direct/inverted
        // choice below uses.
        term = (term - 1) % 20 + 1;


        CarCircleDetailModel carCircleDetailModel = new CarCircleDetailModel();

        carCircleDetailModel.setCompile(cpCarNumberList.size() == carTypeConfigModel.getPeriod());

        CPCarNumber yuceCarNumber = getYuceCPCarNumber(cpCarNumberList, noCompileCarNumber);

        /**
         * 期数
         */
        String FromToTerm = yuceCarNumber.getTermnumber();
        FromToTerm = FromToTerm.substring(FromToTerm.length() - 3);
        FromToTerm += "-" + String.format("%03d", Integer.valueOf(FromToTerm) + carTypeConfigModel.getPeriod() - 1);
        carCircleDetailModel.setFromToTerm(FromToTerm);

        /**
         * 预测值
         */
        String carNumber = yuceCarNumber.getCarNumber();
        String[] cars = carNumber.split(",");
        List<String> yuceNumberList = new ArrayList<>();
        for (int i = 0; i < cars.length; i++) {
            if (i < carTypeConfigModel.getYuceCount()) {
                yuceNumberList.add(cars[i]);
            }
        }
        Collections.sort(yuceNumberList);

        StringJoiner yuceNumberContent = new StringJoiner(delimiter);
        for (String yuceNumber : yuceNumberList) {
            yuceNumberContent.add(yuceNumber);
        }

        /**
         * 计算最终开奖值
         */
        List<String> calList = new ArrayList<>();
        for (CPCarNumber cpCarNumber : cpCarNumberList) {
            String carNumberItem = cpCarNumber.getCars();
            String[] carNumberArray = carNumberItem.split(",");

            if (index < carNumberArray.length) {
                // Draws with fewer cars than index+1 contribute nothing, which would shift later
                // calList entries relative to the rows they came from.
                calList.add(danshuang(carNumberArray[index]));
            }
        }

        carCircleDetailModel.setCarNum(yuceNumberContent.toString());
        if (carCircleDetailModel.isCompile()) {

            int winIndex = -1;

            // Folded terms 11..20 look for the first draw whose label was not predicted; 1..10
            // look for the first one that was.
            if(term > 10){
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (!yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }else{
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }



            // A window with no match is scored wrong and reports its final draw.
            if (winIndex == -1) {
                carCircleDetailModel.setRight(false);

                winIndex = calList.size() - 1;
            } else {
                carCircleDetailModel.setRight(true);
            }

            yuceCarNumber = cpCarNumberList.get(winIndex);
            carCircleDetailModel.setRightNo(winIndex + 1);
        }

        /**
         * 最新开奖
         */
        carCircleDetailModel.setRightTerm(yuceCarNumber.getTermnumber().substring(yuceCarNumber.getTermnumber().length() - 3));

        /**
         * 开奖号码
         */
        StringJoiner carsContent = new StringJoiner(delimiter);
        String[] ppnum = yuceCarNumber.getCars().split(",");
        for (String pnum : ppnum) {
            carsContent.add(pnum);
        }
        carCircleDetailModel.setCars(carsContent.toString());

        return carCircleDetailModel;
    }

    /**
     * Even values give the first label and odd values the second; for example "07" yields the odd
     * label.
     */
    private static String danshuang(String s) {
        return Integer.valueOf(s) % 2 == 0 ? "双" : "单";
    }

    /**
     * ----------------------------------------------------------------------------------------------大小
     */
    private static CarCircleDetailModel daxiaoContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> cpCarNumberList, CPCarNumber noCompileCarNumber) {

        // Big/small play: the car is chosen as in danshuangContent, and each draw's value at that
        // car is reduced to a size label before matching.
        Integer carTypeCode = Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
        Integer term = Integer.valueOf(carTypeConfigModel.getCarTypeCode()) - carTypeCode;
        // Offset 1 gives car 0, offset 10 gives car 9, and offset 11 wraps back to car 0.
        int index = (term - 1) % 10 + 1 - 1;
        term = (term - 1) % 20 + 1;


        CarCircleDetailModel carCircleDetailModel = new CarCircleDetailModel();

        carCircleDetailModel.setCompile(cpCarNumberList.size() == carTypeConfigModel.getPeriod());

        CPCarNumber yuceCarNumber = getYuceCPCarNumber(cpCarNumberList, noCompileCarNumber);

        /**
         * 期数
         */
        String FromToTerm = yuceCarNumber.getTermnumber();
        FromToTerm = FromToTerm.substring(FromToTerm.length() - 3);
        FromToTerm += "-" + String.format("%03d", Integer.valueOf(FromToTerm) + carTypeConfigModel.getPeriod() - 1);
        carCircleDetailModel.setFromToTerm(FromToTerm);

        /**
         * 预测值
         */
        String carNumber = yuceCarNumber.getCarNumber();
        String[] cars = carNumber.split(",");
        List<String> yuceNumberList = new ArrayList<>();
        for (int i = 0; i < cars.length; i++) {
            // Entries past yuceCount are ignored, so a config count larger than the stored list
            // simply uses every entry.
            if (i < carTypeConfigModel.getYuceCount()) {
                yuceNumberList.add(cars[i]);
            }
        }
        Collections.sort(yuceNumberList);

        StringJoiner yuceNumberContent = new StringJoiner(delimiter);
        for (String yuceNumber : yuceNumberList) {
            yuceNumberContent.add(yuceNumber);
        }

        /**
         * 计算最终开奖值
         */
        List<String> calList = new ArrayList<>();
        for (CPCarNumber cpCarNumber : cpCarNumberList) {
            String carNumberItem = cpCarNumber.getCars();
            String[] carNumberArray = carNumberItem.split(",");

            if (index < carNumberArray.length) {
                // Each draw's car becomes a size label, so predictions for this play must be
                // stored as those labels.
                calList.add(daxiao(carNumberArray[index]));
            }
        }

        carCircleDetailModel.setCarNum(yuceNumberContent.toString());
        if (carCircleDetailModel.isCompile()) {

            int winIndex = -1;

            // Inverted matching applies to folded terms 11..20, as in the other plays.
            if(term > 10){
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (!yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }else{
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }

            if (winIndex == -1) {
                carCircleDetailModel.setRight(false);

                winIndex = calList.size() - 1;
            } else {
                carCircleDetailModel.setRight(true);
            }

            // rightNo is 1-based: a hit on the window's second draw records 2.
            yuceCarNumber = cpCarNumberList.get(winIndex);
            carCircleDetailModel.setRightNo(winIndex + 1);
        }

        /**
         * 最新开奖
         */
        carCircleDetailModel.setRightTerm(yuceCarNumber.getTermnumber().substring(yuceCarNumber.getTermnumber().length() - 3));

        /**
         * 开奖号码
         */
        StringJoiner carsContent = new StringJoiner(delimiter);
        String[] ppnum = yuceCarNumber.getCars().split(",");
        for (String pnum : ppnum) {
            carsContent.add(pnum);
        }
        carCircleDetailModel.setCars(carsContent.toString());

        return carCircleDetailModel;
    }

    /**
     * Values 6 and above get the first label and 1 to 5 the second; the boundary is strict, so
     * "05" is small.
     */
    private static String daxiao(String s) {

        return Integer.valueOf(s) > 5 ? "大" : "小";
    }


    /**
     * ------------------------------------------------------------------定位
     */
    private static CarCircleDetailModel dingweiContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> cpCarNumberList, CPCarNumber noCompileCarNumber) {
        // Position play: the chosen car's raw number is matched directly against the predicted
        // numbers. Example: type 1004 selects car index 3 with direct matching.
        Integer carTypeCode = Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
        Integer term = Integer.valueOf(carTypeConfigModel.getCarTypeCode()) - carTypeCode;
        int index = (term - 1) % 10 + 1 - 1;
        term = (term - 1) % 20 + 1;

        CarCircleDetailModel carCircleDetailModel = new CarCircleDetailModel();

        carCircleDetailModel.setCompile(cpCarNumberList.size() == carTypeConfigModel.getPeriod());

        CPCarNumber yuceCarNumber = getYuceCPCarNumber(cpCarNumberList, noCompileCarNumber);

        /**
         * 期数
         */
        String FromToTerm = yuceCarNumber.getTermnumber();
        FromToTerm = FromToTerm.substring(FromToTerm.length() - 3);
        FromToTerm += "-" + String.format("%03d", Integer.valueOf(FromToTerm) + carTypeConfigModel.getPeriod() - 1);
        carCircleDetailModel.setFromToTerm(FromToTerm);

        /**
         * 预测值
         */
        String carNumber = yuceCarNumber.getCarNumber();
        String[] cars = carNumber.split(",");
        List<String> yuceNumberList = new ArrayList<>();
        for (int i = 0; i < cars.length; i++) {
            if (i < carTypeConfigModel.getYuceCount()) {
                yuceNumberList.add(cars[i]);
            }
        }
        // Predicted strings are sorted lexicographically and compared as-is, so they must use the
        // same two-digit form produced for the draws below.
        Collections.sort(yuceNumberList);


        StringJoiner yuceNumberContent = new StringJoiner(delimiter);
        for (String yuceNumber : yuceNumberList) {
            yuceNumberContent.add(yuceNumber);
        }

        /**
         * 计算最终开奖值
         */
        List<String> calList = new ArrayList<>();
        for (CPCarNumber cpCarNumber : cpCarNumberList) {
            String carNumberItem = cpCarNumber.getCars();
            String[] carNumberArray = carNumberItem.split(",");

            if (index < carNumberArray.length) {
                // Draw values are re-padded to two digits, so "3" and "03" both become "03" before
                // the string comparison.
                calList.add(String.format("%02d", Integer.valueOf(carNumberArray[index])));
            }
        }

        carCircleDetailModel.setCarNum(yuceNumberContent.toString());
        if (carCircleDetailModel.isCompile()) {

            int winIndex = -1;

            // Folded terms 11..20 count a hit on the first draw whose number was not predicted.
            if(term > 10){
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (!yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }else{
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }

            // On a miss the final draw is reported.
            if (winIndex == -1) {
                carCircleDetailModel.setRight(false);
                winIndex = calList.size() - 1;
            } else {
                carCircleDetailModel.setRight(true);
            }

            yuceCarNumber = cpCarNumberList.get(winIndex);
            carCircleDetailModel.setRightNo(winIndex + 1);
        }

        /**
         * 最新开奖
         */
        carCircleDetailModel.setRightTerm(yuceCarNumber.getTermnumber().substring(yuceCarNumber.getTermnumber().length() - 3));

        /**
         * 开奖号码
         */
        StringJoiner carsContent = new StringJoiner(delimiter);
        String[] ppnum = yuceCarNumber.getCars().split(",");
        for (String pnum : ppnum) {
            carsContent.add(pnum);
        }
        carCircleDetailModel.setCars(carsContent.toString());

        return carCircleDetailModel;
    }

    /**
     * -------------------------------------------------------------------冠亚和
     */
    private static CarCircleDetailModel guanyaheContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> cpCarNumberList, CPCarNumber noCompileCarNumber) {
        // Champion/runner-up sum play: each draw is reduced to a value from the sum of its first
        // two cars. The offset decides which value is used, and the folded term decides between
        // direct and inverted matching.
        Integer carTypeCode = Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
        Integer term = Integer.valueOf(carTypeConfigModel.getCarTypeCode()) - carTypeCode;
        // Unlike the other plays this index is 1-based (1..10) and selects a kind of value rather
        // than a car.
        int index = (term - 1) % 10 + 1;
        term = (term - 1) % 20 + 1;

        CarCircleDetailModel carCircleDetailModel = new CarCircleDetailModel();

        carCircleDetailModel.setCompile(cpCarNumberList.size() == carTypeConfigModel.getPeriod());

        CPCarNumber yuceCarNumber = getYuceCPCarNumber(cpCarNumberList, noCompileCarNumber);

        /**
         * 期数
         */
        String FromToTerm = yuceCarNumber.getTermnumber();
        FromToTerm = FromToTerm.substring(FromToTerm.length() - 3);
        FromToTerm += "-" + String.format("%03d", Integer.valueOf(FromToTerm) + carTypeConfigModel.getPeriod() - 1);
        carCircleDetailModel.setFromToTerm(FromToTerm);

        /**
         * 预测值
         */
        String carNumber = yuceCarNumber.getCarNumber();
        String[] cars = carNumber.split(",");
        List<String> yuceNumberList = new ArrayList<>();
        for (int i = 0; i < cars.length; i++) {
            if (i < carTypeConfigModel.getYuceCount()) {
                yuceNumberList.add(cars[i]);
            }
        }
        Collections.sort(yuceNumberList);

        StringJoiner yuceNumberContent = new StringJoiner(delimiter);
        for (String yuceNumber : yuceNumberList) {
            yuceNumberContent.add(yuceNumber);
        }

        /**
         * 计算最终开奖值
         */
        List<String> calList = new ArrayList<>();
        for (CPCarNumber cpCarNumber : cpCarNumberList) {
            String carNumberItem = cpCarNumber.getCars();
            String[] carNumberArray = carNumberItem.split(",");

            // Positions 1 to 4 produce the sum itself, its size label, its parity label and its
            // prime label, all computed from cars 0 and 1.
            if (index == 1) {
                calList.add(guanyaHezhi(carNumberArray[0], carNumberArray[1]));

            } else if (index == 2) {
                calList.add(guanyaDaxiao(carNumberArray[0], carNumberArray[1]));

            } else if (index == 3) {
                calList.add(guanyaDanshuang(carNumberArray[0], carNumberArray[1]));

            } else if (index == 4) {
                calList.add(guanyaZhihe(carNumberArray[0], carNumberArray[1]));

            }
        }

        carCircleDetailModel.setCarNum(yuceNumberContent.toString());
        if (carCircleDetailModel.isCompile()) {

            int winIndex = -1;

            // Matching uses the same 11..20 inversion as the other plays.
            if(term > 10){
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (!yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }else{
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }

            if (winIndex == -1) {
                carCircleDetailModel.setRight(false);
                winIndex = calList.size() - 1;
            } else {
                carCircleDetailModel.setRight(true);
            }

            // The decisive draw supplies the term and cars shown.
            yuceCarNumber = cpCarNumberList.get(winIndex);
            carCircleDetailModel.setRightNo(winIndex + 1);
        }

        /**
         * 最新开奖
         */
        carCircleDetailModel.setRightTerm(yuceCarNumber.getTermnumber().substring(yuceCarNumber.getTermnumber().length() - 3));

        /**
         * 开奖号码
         */
        StringJoiner carsContent = new StringJoiner(delimiter);
        String[] ppnum = yuceCarNumber.getCars().split(",");
        for (String pnum : ppnum) {
            carsContent.add(pnum);
        }
        carCircleDetailModel.setCars(carsContent.toString());

        return carCircleDetailModel;
    }

    /**
     * Adds the two cars and labels the sum prime or composite through prime(String); for example
     * 4+7=11 is prime.
     */
    private static String guanyaZhihe(String o, String t) {
        int oi = Integer.valueOf(o);
        int ti = Integer.valueOf(t);
        oi += ti;

        return prime(oi + "");
    }

    /**
     * Adds the two cars and reuses danshuang on the sum; for example 3+8=11 gives the odd label.
     */
    private static String guanyaDanshuang(String o, String t) {
        int oi = Integer.valueOf(o);
        int ti = Integer.valueOf(t);
        oi += ti;

        return danshuang(oi + "");
    }

    /**
     * Sums above 11 get the first label; 11 and below get the second, so 5+6 is small and 5+7 is
     * big.
     */
    private static String guanyaDaxiao(String o, String t) {
        int oi = Integer.valueOf(o);
        int ti = Integer.valueOf(t);
        oi += ti;

        return oi > 11 ? "大" : "小";
    }

    /**
     * Returns the sum padded to two digits, for example 1+2 gives "03" and 9+10 gives "19".
     */
    private static String guanyaHezhi(String o, String t) {
        int oi = Integer.valueOf(o);
        int ti = Integer.valueOf(t);
        oi += ti;

        return String.format("%02d", oi);
    }

    /**
     * --------------------------------------------------------------------------龙虎
     */
    private static CarCircleDetailModel longhuContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> cpCarNumberList, CPCarNumber noCompileCarNumber) {
        // Dragon/tiger play: each draw compares the chosen car with its mirror car from the other
        // end and yields one of two labels. These labels are matched against the predictions.
        Integer carTypeCode = Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
        Integer term = Integer.valueOf(carTypeConfigModel.getCarTypeCode()) - carTypeCode;
        // Offsets map to car indexes 0..9 exactly as in the other single-car plays.
        int index = (term - 1) % 10 + 1 - 1;
        term = (term - 1) % 20 + 1;

        CarCircleDetailModel carCircleDetailModel = new CarCircleDetailModel();

        carCircleDetailModel.setCompile(cpCarNumberList.size() == carTypeConfigModel.getPeriod());

        CPCarNumber yuceCarNumber = getYuceCPCarNumber(cpCarNumberList, noCompileCarNumber);

        /**
         * 期数
         */
        String FromToTerm = yuceCarNumber.getTermnumber();
        FromToTerm = FromToTerm.substring(FromToTerm.length() - 3);
        FromToTerm += "-" + String.format("%03d", Integer.valueOf(FromToTerm) + carTypeConfigModel.getPeriod() - 1);
        carCircleDetailModel.setFromToTerm(FromToTerm);

        /**
         * 预测值
         */
        String carNumber = yuceCarNumber.getCarNumber();
        String[] cars = carNumber.split(",");
        List<String> yuceNumberList = new ArrayList<>();
        for (int i = 0; i < cars.length; i++) {
            if (i < carTypeConfigModel.getYuceCount()) {
                yuceNumberList.add(cars[i]);
            }
        }
        Collections.sort(yuceNumberList);

        StringJoiner yuceNumberContent = new StringJoiner(delimiter);
        for (String yuceNumber : yuceNumberList) {
            yuceNumberContent.add(yuceNumber);
        }

        /**
         * 计算最终开奖值
         */
        List<String> calList = new ArrayList<>();
        for (CPCarNumber cpCarNumber : cpCarNumberList) {
            String carNumberItem = cpCarNumber.getCars();
            String[] carNumberArray = carNumberItem.split(",");

            // With ten cars, index 0 is compared with index 9 and index 4 with index 5; for index
            // 5..9 the pair is the same but reversed, which flips the label.
            calList.add(longhu(carNumberArray[index], carNumberArray[carNumberArray.length - index - 1]));
        }

        carCircleDetailModel.setCarNum(yuceNumberContent.toString());
        if (carCircleDetailModel.isCompile()) {

            int winIndex = -1;

            // Inverted matching for folded terms 11..20.
            if(term > 10){
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (!yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }else{
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }


            if (winIndex == -1) {
                carCircleDetailModel.setRight(false);
                winIndex = calList.size() - 1;
            } else {
                carCircleDetailModel.setRight(true);
            }

            yuceCarNumber = cpCarNumberList.get(winIndex);
            carCircleDetailModel.setRightNo(winIndex + 1);
        }

        /**
         * 最新开奖
         */
        carCircleDetailModel.setRightTerm(yuceCarNumber.getTermnumber().substring(yuceCarNumber.getTermnumber().length() - 3));

        /**
         * 开奖号码
         */
        StringJoiner carsContent = new StringJoiner(delimiter);
        String[] ppnum = yuceCarNumber.getCars().split(",");
        for (String pnum : ppnum) {
            carsContent.add(pnum);
        }
        carCircleDetailModel.setCars(carsContent.toString());

        return carCircleDetailModel;
    }

    /**
     * Returns the first label only when the first car is strictly larger, so equal values give the
     * second label.
     */
    private static String longhu(String widexi, String widexj) {
        return Integer.valueOf(widexi) > Integer.valueOf(widexj) ? "龙" : "虎";
    }

    /**
     * ------------------------------------------------------------012路
     */
    private static CarCircleDetailModel o12luContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> cpCarNumberList, CPCarNumber noCompileCarNumber) {
        // 0/1/2 route play: the chosen car is reduced modulo 3 and the digit is matched against
        // the predicted digits.
        Integer carTypeCode = Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
        Integer term = Integer.valueOf(carTypeConfigModel.getCarTypeCode()) - carTypeCode;

        // Offset 1 selects car 0 and offset 12 selects car 1.
        int index = (term - 1) % 10 + 1 - 1;
        term = (term - 1) % 20 + 1;

        CarCircleDetailModel carCircleDetailModel = new CarCircleDetailModel();

        carCircleDetailModel.setCompile(cpCarNumberList.size() == carTypeConfigModel.getPeriod());

        CPCarNumber yuceCarNumber = getYuceCPCarNumber(cpCarNumberList, noCompileCarNumber);

        /**
         * 期数
         */
        String FromToTerm = yuceCarNumber.getTermnumber();
        FromToTerm = FromToTerm.substring(FromToTerm.length() - 3);
        FromToTerm += "-" + String.format("%03d", Integer.valueOf(FromToTerm) + carTypeConfigModel.getPeriod() - 1);
        carCircleDetailModel.setFromToTerm(FromToTerm);

        /**
         * 预测值
         */
        String carNumber = yuceCarNumber.getCarNumber();
        String[] cars = carNumber.split(",");
        List<String> yuceNumberList = new ArrayList<>();
        for (int i = 0; i < cars.length; i++) {
            if (i < carTypeConfigModel.getYuceCount()) {
                yuceNumberList.add(cars[i]);
            }
        }
        Collections.sort(yuceNumberList);

        StringJoiner yuceNumberContent = new StringJoiner(delimiter);
        for (String yuceNumber : yuceNumberList) {
            yuceNumberContent.add(yuceNumber);
        }

        /**
         * 计算最终开奖值
         */
        List<String> calList = new ArrayList<>();
        for (CPCarNumber cpCarNumber : cpCarNumberList) {
            String carNumberItem = cpCarNumber.getCars();
            String[] carNumberArray = carNumberItem.split(",");

            if (index < carNumberArray.length) {
                // Each draw contributes "0", "1" or "2" from the chosen car.
                calList.add(o12lu(carNumberArray[index]));
            }
        }

        carCircleDetailModel.setCarNum(yuceNumberContent.toString());
        if (carCircleDetailModel.isCompile()) {

            int winIndex = -1;

            // Folded terms 11..20 look for the first draw whose digit was not predicted.
            if(term > 10){
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (!yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }else{
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }

            if (winIndex == -1) {
                carCircleDetailModel.setRight(false);
                winIndex = calList.size() - 1;
            } else {
                carCircleDetailModel.setRight(true);
            }

            yuceCarNumber = cpCarNumberList.get(winIndex);
            carCircleDetailModel.setRightNo(winIndex + 1);
        }

        /**
         * 最新开奖
         */
        carCircleDetailModel.setRightTerm(yuceCarNumber.getTermnumber().substring(yuceCarNumber.getTermnumber().length() - 3));

        /**
         * 开奖号码
         */
        StringJoiner carsContent = new StringJoiner(delimiter);
        String[] ppnum = yuceCarNumber.getCars().split(",");
        for (String pnum : ppnum) {
            carsContent.add(pnum);
        }
        carCircleDetailModel.setCars(carsContent.toString());

        return carCircleDetailModel;
    }

    /**
     * For example "08" gives "2" and "09" gives "0".
     */
    private static String o12lu(String s) {

        return String.format("%d", Integer.valueOf(s) % 3);
    }

    /**
     * ---------------------------------------------------------------------------质合
     */
    private static CarCircleDetailModel zhiheContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> cpCarNumberList, CPCarNumber noCompileCarNumber) {
        // Prime/composite play: the chosen car is labelled prime or composite and matched against
        // the predicted labels. Example: type 1302 selects car index 1 with direct matching.
        Integer carTypeCode = Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
        Integer term = Integer.valueOf(carTypeConfigModel.getCarTypeCode()) - carTypeCode;
        int index = (term - 1) % 10 + 1 - 1;
        term = (term - 1) % 20 + 1;

        CarCircleDetailModel carCircleDetailModel = new CarCircleDetailModel();

        carCircleDetailModel.setCompile(cpCarNumberList.size() == carTypeConfigModel.getPeriod());

        CPCarNumber yuceCarNumber = getYuceCPCarNumber(cpCarNumberList, noCompileCarNumber);

        /**
         * 期数
         */
        String FromToTerm = yuceCarNumber.getTermnumber();
        FromToTerm = FromToTerm.substring(FromToTerm.length() - 3);
        FromToTerm += "-" + String.format("%03d", Integer.valueOf(FromToTerm) + carTypeConfigModel.getPeriod() - 1);
        carCircleDetailModel.setFromToTerm(FromToTerm);

        /**
         * 预测值
         */
        String carNumber = yuceCarNumber.getCarNumber();
        String[] cars = carNumber.split(",");
        List<String> yuceNumberList = new ArrayList<>();
        for (int i = 0; i < cars.length; i++) {
            if (i < carTypeConfigModel.getYuceCount()) {
                yuceNumberList.add(cars[i]);
            }
        }
        Collections.sort(yuceNumberList);

        StringJoiner yuceNumberContent = new StringJoiner(delimiter);
        for (String yuceNumber : yuceNumberList) {
            yuceNumberContent.add(yuceNumber);
        }

        /**
         * 计算最终开奖值
         */
        List<String> calList = new ArrayList<>();
        for (CPCarNumber cpCarNumber : cpCarNumberList) {
            String carNumberItem = cpCarNumber.getCars();
            String[] carNumberArray = carNumberItem.split(",");

            if (index < carNumberArray.length) {
                // Each draw contributes a label from prime(String) for the chosen car.
                calList.add(prime(carNumberArray[index]));
            }
        }

        carCircleDetailModel.setCarNum(yuceNumberContent.toString());
        if (carCircleDetailModel.isCompile()) {

            int winIndex = -1;

            // Inverted matching applies to folded terms 11..20.
            if(term > 10){
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (!yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }else{
                for (int i = 0; i < calList.size(); i++) {
                    String calValue = calList.get(i);

                    if (yuceNumberList.contains(calValue)) {
                        winIndex = i;
                        break;
                    }
                }
            }

            if (winIndex == -1) {
                carCircleDetailModel.setRight(false);
                winIndex = calList.size() - 1;
            } else {
                carCircleDetailModel.setRight(true);
            }

            yuceCarNumber = cpCarNumberList.get(winIndex);
            carCircleDetailModel.setRightNo(winIndex + 1);
        }

        /**
         * 最新开奖
         */
        carCircleDetailModel.setRightTerm(yuceCarNumber.getTermnumber().substring(yuceCarNumber.getTermnumber().length() - 3));

        /**
         * 开奖号码
         */
        StringJoiner carsContent = new StringJoiner(delimiter);
        String[] ppnum = yuceCarNumber.getCars().split(",");
        for (String pnum : ppnum) {
            carsContent.add(pnum);
        }
        carCircleDetailModel.setCars(carsContent.toString());

        return carCircleDetailModel;
    }

    /**
     * Parses the text and maps the prime test to one of two labels; 1 counts as composite here.
     */
    private static String prime(String s) {

        return prime(Integer.valueOf(s)) ? "质" : "合";
    }

    /**
     * 计算一个 正整数是不是质数。
     */
    private static boolean prime(int n) {
        // Values below 2 are reported as not prime.
        if (n < 2) {
            return false;
        }

        // Handles 2 and 3 directly; for them the trial-division range below would be empty anyway.
        if (n == 2 || n == 3) {
            return true;
        }

        // Trial division up to the integer square root: for 25 the root is 5 and 25 % 5 rejects
        // it, while for 23 no divisor up to 4 is found.
        int sq = (int) Math.sqrt(n);
        for (int i = 2; i <= sq; i++) {
            if (n % i == 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * An empty window, which only the last window from planContents can be, falls back to the
     * pending row so term and prediction can still be read.
     */
    private static CPCarNumber getYuceCPCarNumber(List<CPCarNumber> cpCarNumberList, CPCarNumber noCompileCarNumber) {
        if (cpCarNumberList.size() > 0) {
            return cpCarNumberList.get(0);
        } else {
            return noCompileCarNumber;
        }
    }

    /**
     * 计算中奖率，连中次数，连挂次数
     */
    public static void caculateSuccessRate(List<CarCircleDetailModel> carCircleDetailModelList, CarCircleListModel listModel) throws Exception {
        // Splits the list from planContents into the current prediction and the scored history,
        // then computes statistics over the history only. It throws when no incomplete entry
        // exists.
        int len = -1;
        CarCircleDetailModel noCompileBean = null;
        for (CarCircleDetailModel carCircleDetailModel : carCircleDetailModelList) {
            len++;

            // Stops at the first entry that is not complete; after planContents reverses its list
            // this is index 0, so len becomes 0.
            if (!carCircleDetailModel.isCompile()) {
                noCompileBean = carCircleDetailModel;
                break;
            }
        }

        // len stays -1 only for an empty list, which also leaves noCompileBean null, so either
        // condition means there is no pending prediction.
        if (len < 0 || noCompileBean == null) {
            Log.i("gpcsdk","---->caculateSuccessRate not fount noCompileBean:" + carCircleDetailModelList);
            throw new Exception("没有正在预测的项.");
        }

        // len is an int, so this removes by position; the trimmed list is both stored as the
        // details and read by the statistics loop below.
        carCircleDetailModelList.remove(len);

        listModel.setCardetails(carCircleDetailModelList);

        listModel.setYuceModel(noCompileBean);


        // Number of scored windows, used as the win-rate denominator.
        int len2 = carCircleDetailModelList.size();

        /**
         * 预计号码期号
         */
        listModel.setFromToTerm(noCompileBean.getFromToTerm());

        // Counts hits per draw number within the window, keyed by rightNo as a string.
        HashMap<String, Integer> subTerm = new HashMap<>();

        int lxCount = 0;
        int lvcount = 0;
        int maxLx = 0;
        int maxLv = 0;
        int winnum = 0;
        // lvcount tracks the current run of hits and lxCount the current run of misses; each
        // outcome closes the other run and records it if it is the longest so far. Example: right,
        // right, wrong, right ends with maxLv 2 and maxLx 1.
        for (CarCircleDetailModel carCircleDetailModel : carCircleDetailModelList) {
            if (carCircleDetailModel.isRight()) {

                // The first hit on a given draw number starts its count at zero before the
                // increment below.
                if (subTerm.get("" + carCircleDetailModel.getRightNo()) == null) {
                    subTerm.put("" + carCircleDetailModel.getRightNo(), 0);
                }

                int value = subTerm.get("" + carCircleDetailModel.getRightNo()) + 1;

                subTerm.put("" + carCircleDetailModel.getRightNo(), value);
                lvcount++;
                winnum++;

                if (maxLx < lxCount) {
                    maxLx = lxCount;
                }

                lxCount = 0;
            } else {
                // A miss extends the miss run and closes the hit run.
                lxCount++;
                if (maxLv < lvcount) {
                    maxLv = lvcount;
                }
                lvcount = 0;
            }
        }

        // The runs still open after the last window are compared once more, otherwise a streak at
        // the end would be lost.
        if (maxLx < lxCount) {
            maxLx = lxCount;
        }

        if (maxLv < lvcount) {
            maxLv = lvcount;
        }


        // The keys are sorted as strings, so with draw numbers 1, 2 and 10 the order becomes "1",
        // "10", "2".
        List subTermKeys = new ArrayList(subTerm.keySet());
        Collections.sort(subTermKeys);
        List<CarCircleListModel.CarSubTermModel> carSubTermModels = new ArrayList<>();
        listModel.setSubtermlist(carSubTermModels);

        for (Object key : subTermKeys) {

            CarCircleListModel.CarSubTermModel carSubTermModel = new CarCircleListModel.CarSubTermModel();
            carSubTermModel.setRightCount(subTerm.get(key));
            // The string key is parsed back to the draw number it came from.
            carSubTermModel.setTermno(Integer.valueOf((String) key));
            carSubTermModels.add(carSubTermModel);
        }

        /**
         * 中奖率
         */
        StringBuilder winBuilder = new StringBuilder();
        // With no scored windows the rate is a placeholder instead of a division by zero.
        if (len2 == 0) {
            winBuilder.append("- -");
        } else {
            winBuilder.append("");
            // Hits divided by scored windows, as a percentage with two decimals; for example 3
            // hits in 4 windows gives "75.00 %".
            winBuilder.append(String.format("%.2f", winnum * 1.0f / len2 * 1.0f * 100.0f));
            winBuilder.append(" %");
        }
        listModel.setWinRate(winBuilder.toString());
        /**
         * 最大连中次数
         */
        listModel.setMaxRightCount(maxLv);
        /**
         * 最大连挂次数
         */
        listModel.setMaxWrongCount(maxLx);

    }


}
