/*
 * Turns stored draw records into per-window prediction results for one play and sub-code, then
 * summarizes hit statistics. planContents loads the records and removes the first one with an
 * empty time as the pending prediction. It cuts the rest into overlapping windows and hands them
 * to getContents, which picks one per-play method by the info code. Each such method reduces every
 * draw in a window to a derived value, matches it against the window's predicted values and
 * records the first hit, or the first miss for reverse sub-codes. caculateSuccessRate then takes
 * such a list, removes the first incomplete entry as the live prediction and fills the column with
 * counts, runs and the rate.
 */
package com.pribevel.gpc.kinds.common;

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
import java.util.Map;
import java.util.StringJoiner;

/**
 * The default-locale lint check is silenced for the whole class; every String.format call here,
 * from the remainder helpers to the win rate, formats with the device's default locale.
 */
@SuppressLint("DefaultLocale")
public abstract class Num5Calculate {
    /**
     * Used only to supply the lottery code for the database query in planContents.
     */
    private final LotteryKind kind;
    private final String delimiter = " ";
    /**
     * Fallback for indexes that the range lookups do not map; with x and y both 0 it covers just
     * the first position, so a sum, span or mean over it reads one number.
     */
    private final NumberRange nullRange = new NumberRange(0, 0);
    /**
     * Ranges are inclusive pairs of indexes into a draw's comma-split numbers, walked from x
     * through y; this one spans positions 0 and 1, and the others below span 3-4, 0-2, 1-3, 2-4,
     * 0-3, 1-4 and 0-4.
     */
    private final NumberRange qianerRange = new NumberRange(0, 1);
    private final NumberRange houerRange = new NumberRange(3, 4);
    private final NumberRange qiansanRange = new NumberRange(0, 2);
    private final NumberRange zhongsanRange = new NumberRange(1, 3);
    private final NumberRange housanRange = new NumberRange(2, 4);
    private final NumberRange qiansiRange = new NumberRange(0, 3);
    private final NumberRange housiRange = new NumberRange(1, 4);
    private final NumberRange wuxingRange = new NumberRange(0, 4);
    /**
     * Fallback pair for unmapped indexes; both sides are index 0, so a pair sum over it adds the
     * first number to itself.
     */
    private final NumberPoint nullPoint = new NumberPoint(0, 0);
    /**
     * Points name two positions, first and second, whose numbers are added; the ten points here
     * are every pair drawn from positions 0 to 4, listed in the order budingweiPoint2 returns them
     * for indexes 1 to 10.
     */
    private final NumberPoint wanqianPoint = new NumberPoint(0, 1);
    private final NumberPoint wanbaiPoint = new NumberPoint(0, 2);
    private final NumberPoint wanshiPoint = new NumberPoint(0, 3);
    private final NumberPoint wangePoint = new NumberPoint(0, 4);
    private final NumberPoint qianbaiPoint = new NumberPoint(1, 2);
    private final NumberPoint qianshiPoint = new NumberPoint(1, 3);
    private final NumberPoint qiangePoint = new NumberPoint(1, 4);
    private final NumberPoint baishiPoint = new NumberPoint(2, 3);
    private final NumberPoint baigePoint = new NumberPoint(2, 4);
    private final NumberPoint shigePoint = new NumberPoint(3, 4);

    /**
     * Subclasses pass their lottery kind; the abstract hooks below supply the size threshold and
     * the term and number formats.
     */
    public Num5Calculate(LotteryKind kind) {
        this.kind = kind;
    }

    /**
     * Builds one detail per window for the request's play and sub-code. The returned list is the
     * window list reversed, so the short window that ends the grouping loop comes first. Throws a
     * plain Exception when the query yields nothing or no record has an empty time, and lets
     * NumberFormatException from code or term parsing escape.
     */
    public List<CarCircleDetailModel> planContents(CarTypeNumberRequestModel requestModel,
                                                   CarTypeConfigModel typeConfigModel,
                                                   CPDBManager manager) throws Exception {
        // Records are fetched by lottery code, info code and sub-code; the returned list is
        // changed in place when the prediction record is removed below.
        List<CPCarNumber> numbers = manager.queryCPCarNumbers(kind.getLotteryCode(),
                requestModel.getCarTypeInfoCode(),
                requestModel.getCarTypeCode());
        // A null or empty result is treated as missing data for this play and sub-code.
        if (numbers == null || numbers.size() == 0){
            throw new Exception("没有查询到数据:"+requestModel.getCarTypeInfoCode()+" - "+requestModel.getCarTypeCode());
        }

        List<List<CPCarNumber>> groupList = new ArrayList<>();
        int removeIndex = -1;
        // TextUtils.isEmpty is true for a null or empty time, so the first record without a time
        // is taken as the pending prediction; later timeless records, if any, remain among the
        // draws.
        for (int i = 0; i < numbers.size(); i++) {
            if (TextUtils.isEmpty(numbers.get(i).getTime())) {
                removeIndex = i;
                break;
            }
        }
        if (removeIndex == -1) {
            Log.i("gpcsdk", "---->planContents not found \"\" value");
            throw new Exception("没有找到预测值:"+requestModel.getCarTypeInfoCode()+" - "+requestModel.getCarTypeCode());
        }
        // Removing the record shifts later indexes down, so size below counts only the drawn
        // records.
        CPCarNumber yucePK10CarNumber = numbers.remove(removeIndex);
        // Windows start at every record when the period is 1 and at every second record otherwise;
        // with period 3 consecutive windows share one record.
        int yuNum = typeConfigModel.getPeriod() > 1 ? 2 : 1;
        int count = 0;
        int size = numbers.size();
        List<CPCarNumber> group;
        // Worked example: 5 records with period 3 give windows [0,1,2], [2,3,4] and then [4]; 3
        // records with period 1 give [0], [1], [2] and a trailing empty window, because count
        // reaches size before a short window appears.
        do {
            group = new ArrayList<>(typeConfigModel.getPeriod());
            for (int i = 0; i < typeConfigModel.getPeriod(); i++) {
                // The bound check truncates a window that runs past the end instead of reading
                // beyond the list.
                if (count + i < size) {
                    group.add(numbers.get(count + i));
                }
            }
            groupList.add(group);
            count += yuNum;
        } while (!(group.size() < typeConfigModel.getPeriod() || size < count));//最后一期分析数据不足,不补

        // getContents keeps window order, so after the reverse the first element describes the
        // last, short window.
        List<CarCircleDetailModel> list = new ArrayList<>(getContents(typeConfigModel, groupList, yucePK10CarNumber));
        Collections.reverse(list);
        return list;
    }

    /**
     * Routes every window, in order, through the one content method chosen by the info code; an
     * info code outside the listed cases produces an empty list, which caculateSuccessRate would
     * reject because it finds no incomplete entry.
     */
    private List<CarCircleDetailModel> getContents(CarTypeConfigModel typeConfigModel,
                                                   List<List<CPCarNumber>> groupList, CPCarNumber yucePK10CarNumber) {
        List<CarCircleDetailModel> detailModel = new ArrayList<>();
        // The switch uses the config's info code, while each content method derives its variant
        // from the gap between the config's sub-code and this same info code.
        switch (typeConfigModel.getCarTypeInfoCode()) {
            case "11000":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(dingweiContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            case "11100":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(budingweiContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            case "11900":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(daxiaoContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            case "12000":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(hezhiDaxiaoContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            case "12100":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(heweiDaxiaoContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            case "12200":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(danshuangContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            case "12300":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(hezhiDanshuangContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            case "12400":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(zhiheContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            case "12500":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(heweiZhiheContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            case "12600":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(heweiContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            case "13000":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(kuaduContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            case "13100":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(o12luContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            case "13200":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(yushuContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            case "13300":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(heweiYushuContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            case "13400":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(junzhiContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            case "13500":
                for (List<CPCarNumber> group : groupList) {
                    detailModel.add(jizhiContent(typeConfigModel, group, yucePK10CarNumber));
                }
                break;
            default:
                break;
        }
        return detailModel;
    }

    // 余数：奇数编号取该位除以4的余数，偶数编号取除以5的余数
    private CarCircleDetailModel yushuContent(CarTypeConfigModel typeConfigModel,
                                              List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        // The variant is the sub-code minus the info code; both must parse as integers, and the
        // formulas below assume an offset of 1 or more, since Java's remainder of a negative value
        // would make num 0 or less.
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        // num folds the offset into 1..10, repeating every ten; offsets 1 and 11 both give num 1.
        int num = (offset - 1) % 10 + 1;
        // Consecutive variants share a position: num 1 and 2 read index 0, 3 and 4 index 1, up to
        // 9 and 10 at index 4. Example: offset 14 gives num 4 and wan (4 + 1) / 2 - 1 = 1, so the
        // second number is used, taken modulo 5 because num is even.
        int wan = (num + 1) / 2 - 1;
        // maxNum folds the offset into 1..20; values 11 to 20 select the reverse search below, so
        // offset 14 looks for the first miss rather than the first hit.
        int maxNum = (offset - 1) % 20 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        // A detail is complete only when its window holds exactly jihuaNumber draws; any other
        // length, such as the short final window from planContents, leaves it incomplete, unscored
        // and available to caculateSuccessRate as the live prediction.
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        // The first draw of the window holds the prediction the window is scored against; an empty
        // window falls back to the pending prediction record passed in.
        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        // Only the last lastTermLen() characters are kept, and they must parse as an integer for
        // the range below.
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        // The range end is the start plus jihuaNumber - 1: with three kept characters, a term
        // ending in 045 and jihuaNumber 5 give an end of 49, written through lastTermFormat().
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));

        // Predicted values are read from the record's carNumber field, while drawn numbers come
        // from its cars field, so each stored record carries both.
        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            // Only the first yuceNumber predicted values take part; extra entries are ignored and
            // a shorter list is used as it is.
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        // The sort is by text, so "10" would come before "2"; it only orders the shown string,
        // because matching below uses contains.
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        // openNumber keeps one remainder per draw, in window order, and its index is later used to
        // pick the matching draw from group.
        List<String> openNumber = new ArrayList<>();
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            // A draw with fewer than wan + 1 numbers adds no remainder.
            if (wan < nums.length) {
                if (num % 2 == 1) {
                    openNumber.add(yu4(nums[wan]));
                } else {
                    openNumber.add(yu5(nums[wan]));
                }
            }
        }
        detail.setYuceCars(yuceStringJoiner.toString());
        // 找出第一期命中（后半段编号为反向方案，找第一期未命中）的开奖
        int index2 = -1;
        // Incomplete windows skip scoring, leaving right and rightNumber unset and reporting the
        // window's first draw, or the pending record for an empty window.
        if (detail.isCompile()) {
            // Example: with predictions 0 and 3 and remainders 1, 3, 2 over three draws, the
            // normal search stops at index 1 and the reverse search at index 0.
            if (maxNum > 10) {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (!yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            }
            // If no draw qualifies, the window is marked a miss and the last derived value's draw
            // is reported.
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            // The chosen draw replaces the prediction record, so the term and numbers set below
            // describe that draw instead of the window's first.
            yucePK10CarNumber = group.get(index2);
            // rightNumber is 1-based: a match on the first draw stores "1".
            detail.setRightNumber(index2 + 1 + "");
        }

        // rightTerm uses the same trailing lastTermLen() characters as the range start.
        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        // The draw's comma-separated numbers are rejoined with single spaces, so "1,2,3,4,5"
        // becomes "1 2 3 4 5".
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    /**
     * Scores remainders of the last digit of a range sum: the numbers over a range are added, cut
     * to their last digit and then taken modulo 3, 4 or 5 depending on the variant.
     */
    private CarCircleDetailModel heweiYushuContent(CarTypeConfigModel typeConfigModel,
                                                   List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        // num folds the offset into 1..30, three modulus variants for each of ten range slots.
        int num = (offset - 1) % 30 + 1;
        // wei groups num in threes: 1-3 give 1, 4-6 give 2, up to 28-30 giving 10; budingweiRange
        // maps only 1 to 8, so slots 9 and 10 fall to the first position alone.
        int wei = (num + 2) / 3;
        // maxNum runs 1..60 and values above 30 take the reverse search; offset 35 gives num 5,
        // wei 2 (positions 3 and 4), the modulo-4 variant and reverse scoring.
        int maxNum = (offset - 1) % 60 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        // As in every content method, the window's first draw supplies both the start term and the
        // predicted values.
        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));

        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        // The range is fixed for the whole window because it depends only on the variant.
        NumberRange numberRange = budingweiRange(wei);
        List<String> openNumber = new ArrayList<>();
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            int sum = 0;
            // Indexes are read without a length check, so each draw must have at least y + 1
            // numbers.
            for (int i = numberRange.x; i <= numberRange.y; i++) {
                sum += Integer.valueOf(nums[i]);
            }
            // Only the last digit of the sum is kept: numbers 8 and 9 give 17 and then 7, which
            // the modulo-4 variant turns into "3".
            sum = sum % 10;
            // num 1, 4, 7 and so on take modulo 3, num 2, 5, 8 modulo 4, and multiples of 3 modulo
            // 5.
            if (num % 3 == 1) {
                openNumber.add(yu3(sum + ""));
            } else if (num % 3 == 2) {
                openNumber.add(yu4(sum + ""));
            } else {
                openNumber.add(yu5(sum + ""));
            }
        }
        detail.setYuceCars(yuceStringJoiner.toString());
        // 找出第一期命中（后半段编号为反向方案，找第一期未命中）的开奖
        int index2 = -1;
        if (detail.isCompile()) {
            // Reverse scoring covers maxNum 31 to 60, the second half of each block of 60 offsets.
            if (maxNum > 30) {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (!yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            }
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            // The picked draw then supplies rightTerm and rightCars, exactly as in the other
            // content methods.
            yucePK10CarNumber = group.get(index2);
            detail.setRightNumber(index2 + 1 + "");
        }
        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    /**
     * The remainder helpers parse the text and return the remainder as plain decimal text without
     * padding: for "8", yu3 gives "2", yu4 gives "0" and yu5 gives "3". Non-numeric text throws
     * NumberFormatException.
     */
    private String yu3(String value) {
        return String.format("%d", Integer.valueOf(value) % 3);
    }

    private String yu5(String value) {
        return String.format("%d", Integer.valueOf(value) % 5);
    }

    private String yu4(String value) {
        return String.format("%d", Integer.valueOf(value) % 4);
    }

    /**
     * Scores odd or even for one position, the variant picking the index directly.
     */
    private CarCircleDetailModel danshuangContent(CarTypeConfigModel typeConfigModel,
                                                  List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        int num = (offset - 1) % 10 + 1;
        // num runs 1..10 and wan = num - 1 is the index read from each draw, so offset 3 or 13
        // reads the third number; indexes beyond a draw's length produce no value.
        int wan = num - 1;
        // Offsets whose maxNum is 11 to 20 take the reverse search, so offset 13 scores the first
        // miss.
        int maxNum = (offset - 1) % 20 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));

        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        List<String> openNumber = new ArrayList<>();
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            if (wan < nums.length) {
                openNumber.add(danshuang(nums[wan]));
            }
        }
        detail.setYuceCars(yuceStringJoiner.toString());

        // 找出第一期命中（后半段编号为反向方案，找第一期未命中）的开奖
        int index2 = -1;
        if (detail.isCompile()) {
            if (maxNum > 10) {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (!yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            }
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            yucePK10CarNumber = group.get(index2);
            detail.setRightNumber(index2 + 1 + "");
        }
        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    /**
     * Even values, including 0, are 双 and all others 单; predicted values must use these same
     * characters for contains to match.
     */
    private String danshuang(String value) {
        return Integer.valueOf(value) % 2 == 0 ? "双" : "单";
    }

    /**
     * Scores 大 or 小 for one position, with the split point supplied by the subclass through
     * daxiaoFilter().
     */
    private CarCircleDetailModel daxiaoContent(CarTypeConfigModel typeConfigModel,
                                               List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        // Same indexing as the odd-even play: offset 4 reads index 3 with normal scoring, offset
        // 12 reads index 1 with reverse scoring.
        int num = (offset - 1) % 10 + 1;
        int wan = num - 1;
        int maxNum = (offset - 1) % 20 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));

        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        List<String> openNumber = new ArrayList<>();
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            if (wan < nums.length) {
                openNumber.add(daxiao(nums[wan]));
            }
        }
        detail.setYuceCars(yuceStringJoiner.toString());

        // 找出第一期命中（后半段编号为反向方案，找第一期未命中）的开奖
        int index2 = -1;
        if (detail.isCompile()) {
            if (maxNum > 10) {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (!yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            }
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            yucePK10CarNumber = group.get(index2);
            detail.setRightNumber(index2 + 1 + "");
        }
        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    /**
     * Smallest value that daxiao labels 大; anything below it is 小.
     */
    protected abstract int daxiaoFilter();

    public abstract int maxtTermNum();
    public abstract String dingmaName(int kind);

    /**
     * Scores 大 or 小 of a sum: variants 1 to 10 add a pair of positions, 11 to 16 add a range of
     * three to five positions, and 17 to 20 fall to the first position alone.
     */
    private CarCircleDetailModel hezhiDaxiaoContent(CarTypeConfigModel typeConfigModel,
                                                    List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        // num folds the offset into 1..20 and maxNum into 1..40, with 21 to 40 taking the reverse
        // search.
        int num = (offset - 1) % 20 + 1;
        int maxNum = (offset - 1) % 40 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));

        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        NumberPoint point = null;
        NumberRange range = null;
        // Only one of point and range is set; the other stays null, and the null checks in the
        // loop follow the same num split.
        if (num <= 10) {
            point = budingweiPoint2(num);
        } else {
            range = budingweiRange2(num);
        }
        List<String> openNumber = new ArrayList<>();
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            if (num <= 10 && point != null) {
                // A pair sum of 10 or more is 大, so 4 + 6 is 大 and 4 + 5 is 小.
                int i = Integer.valueOf(nums[point.first]) + Integer.valueOf(nums[point.second]) > 9 ? 1 : 0;
                openNumber.add(i == 1 ? "大" : "小");
            } else if (num > 10 && range != null) {
                int sum = 0;
                for (int i = range.x; i <= range.y; i++){
                    sum += Integer.valueOf(nums[i]);
                }
                // temp is the largest possible sum if every number is at most 9, and the cut is
                // half of it rounded half up: three positions give 27, 13.5 + 0.5 and a cut of 14,
                // so sums of 15 or more are 大; four positions give a cut of 18 and five give 23.
                int temp = (range.y - range.x + 1)*9;
                openNumber.add(sum > (int)(temp/2f + 0.5) ? "大" : "小");
            }
        }
        detail.setYuceCars(yuceStringJoiner.toString());

        // 找出第一期命中（后半段编号为反向方案，找第一期未命中）的开奖
        int index2 = -1;
        if (detail.isCompile()) {
            // maxNum 21 to 40 is the reverse half of each block of 40 offsets.
            if (maxNum > 20) {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (!yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            }
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            yucePK10CarNumber = group.get(index2);
            detail.setRightNumber(index2 + 1 + "");
        }
        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    /**
     * Scores odd or even of a pair sum for variants 1 to 10 and of a range sum for 11 to 20, with
     * the same position tables as the sum-size play.
     */
    private CarCircleDetailModel hezhiDanshuangContent(CarTypeConfigModel typeConfigModel,
                                                       List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        int num = (offset - 1) % 20 + 1;
        int maxNum = (offset - 1) % 40 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));

        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        NumberPoint point = null;
        NumberRange range = null;
        if (num <= 10) {
            point = budingweiPoint2(num);
        } else {
            range = budingweiRange2(num);
        }
        List<String> openNumber = new ArrayList<>();
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            if (num <= 10 && point != null) {
                // Variant 2 uses positions 0 and 2: a draw 3,1,4,1,5 gives 3 + 4 = 7, which
                // danshuang labels 单.
                int i = Integer.valueOf(nums[point.first]) + Integer.valueOf(nums[point.second]);
                openNumber.add(danshuang(i + ""));
            } else if (num > 10 && range != null) {
                int sum = 0;
                for (int i = range.x; i <= range.y; i++){
                    sum += Integer.valueOf(nums[i]);
                }
                // The full sum is tested rather than its last digit, which gives the same parity.
                openNumber.add(danshuang(sum+""));
            }
        }
        detail.setYuceCars(yuceStringJoiner.toString());

        // 找出第一期命中（后半段编号为反向方案，找第一期未命中）的开奖
        int index2 = -1;
        if (detail.isCompile()) {
            // As in the other sum plays, maxNum 21 to 40 is the reverse half; offset 25 gives num
            // 5, positions 1 and 2, scored in reverse.
            if (maxNum > 20) {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (!yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            }
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            yucePK10CarNumber = group.get(index2);
            detail.setRightNumber(index2 + 1 + "");
        }
        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    /**
     * Scores 大 or 小 of the last digit of a pair or range sum, using the same position tables as
     * the other sum plays.
     */
    private CarCircleDetailModel heweiDaxiaoContent(CarTypeConfigModel typeConfigModel,
                                                    List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        // Offset 33 gives num 13, the positions 2 to 4 range, and maxNum 33, so the window is
        // scored in reverse.
        int num = (offset - 1) % 20 + 1;
        int maxNum = (offset - 1) % 40 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));

        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        NumberPoint point = null;
        NumberRange range = null;
        if (num <= 10) {
            point = budingweiPoint2(num);
        } else {
            range = budingweiRange2(num);
        }
        List<String> openNumber = new ArrayList<>();
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            if (num <= 10 && point != null) {
                int i = Integer.valueOf(nums[point.first]) + Integer.valueOf(nums[point.second]);
                // The last digit decides: 8 + 9 = 17 ends in 7 and is 大, 3 + 1 = 4 is 小; the cut
                // is fixed at 5 rather than taken from daxiaoFilter().
                openNumber.add(i%10 >=5 ? "大" : "小");
            } else if (num > 10 && range != null) {
                int sum = 0;
                for (int i = range.x; i <= range.y; i++){
                    sum += Integer.valueOf(nums[i]);
                }
                // Range sums follow the same rule, so 3 + 4 + 5 = 12 ends in 2 and is 小.
                openNumber.add(sum%10 >=5 ? "大" : "小");
            }
        }
        detail.setYuceCars(yuceStringJoiner.toString());

        // 找出第一期命中（后半段编号为反向方案，找第一期未命中）的开奖
        int index2 = -1;
        if (detail.isCompile()) {
            if (maxNum > 20) {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (!yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            }
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            yucePK10CarNumber = group.get(index2);
            detail.setRightNumber(index2 + 1 + "");
        }
        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    /**
     * Scores whether the last digit of a pair or range sum is prime, labelled 质, or not, labelled
     * 合.
     */
    private CarCircleDetailModel heweiZhiheContent(CarTypeConfigModel typeConfigModel,
                                                   List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        // Offset 8 gives num 8, positions 2 and 3, and maxNum 8, so the window is scored normally.
        int num = (offset - 1) % 20 + 1;
        int maxNum = (offset - 1) % 40 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));

        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        NumberPoint point = null;
        NumberRange range = null;
        if (num <= 10) {
            point = budingweiPoint2(num);
        } else {
            range = budingweiRange2(num);
        }
        List<String> openNumber = new ArrayList<>();
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            if (num <= 10 && point != null) {
                int i = Integer.valueOf(nums[point.first]) + Integer.valueOf(nums[point.second]);
                // Last digits 2, 3, 5 and 7 are 质; 0, 1, 4, 6, 8 and 9 are 合, since prime treats
                // values below 2 as not prime.
                openNumber.add(prime(i%10+""));
            } else if (num > 10 && range != null) {
                int sum = 0;
                for (int i = range.x; i <= range.y; i++){
                    sum += Integer.valueOf(nums[i]);
                }
                openNumber.add(prime(sum%10+""));
            }
        }
        detail.setYuceCars(yuceStringJoiner.toString());

        // 找出第一期命中（后半段编号为反向方案，找第一期未命中）的开奖
        int index2 = -1;
        if (detail.isCompile()) {
            if (maxNum > 20) {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (!yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            }
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            yucePK10CarNumber = group.get(index2);
            detail.setRightNumber(index2 + 1 + "");
        }
        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    /**
     * Scores the last digit of a pair or range sum directly as a value from 0 to 9.
     */
    private CarCircleDetailModel heweiContent(CarTypeConfigModel typeConfigModel,
                                              List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        // Offset 16 gives num 16, all five positions, and maxNum 16, so the window is scored
        // normally.
        int num = (offset - 1) % 20 + 1;
        int maxNum = (offset - 1) % 40 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));

        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        NumberPoint point = null;
        NumberRange range = null;
        if (num <= 10) {
            point = budingweiPoint2(num);
        } else {
            range = budingweiRange2(num);
        }
        List<String> openNumber = new ArrayList<>();
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            if (num <= 10 && point != null) {
                int i = Integer.valueOf(nums[point.first]) + Integer.valueOf(nums[point.second]);
                // The digit is plain text with no numberFormat() applied, so predicted values must
                // be unpadded single digits to match; 8 + 9 gives "7".
                openNumber.add((i%10)+"");
            } else if (num > 10 && range != null) {
                int sum = 0;
                for (int i = range.x; i <= range.y; i++){
                    sum += Integer.valueOf(nums[i]);
                }
                openNumber.add(sum%10+"");
            }
        }
        detail.setYuceCars(yuceStringJoiner.toString());

        // 找出第一期命中（后半段编号为反向方案，找第一期未命中）的开奖
        int index2 = -1;
        if (detail.isCompile()) {
            if (maxNum > 20) {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (!yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            }
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            yucePK10CarNumber = group.get(index2);
            detail.setRightNumber(index2 + 1 + "");
        }
        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    /**
     * With a threshold of 5, "5" is 大 and "4" is 小; the text must parse as an integer.
     */
    private String daxiao(String value) {
        return Integer.valueOf(value) >= daxiaoFilter() ? "大" : "小";
    }

    /**
     * Scores the exact number at one position, the variant picking the index.
     */
    private CarCircleDetailModel dingweiContent(CarTypeConfigModel typeConfigModel,
                                                List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        // Offsets 2 and 12 both read index 1, the latter with reverse scoring, because num repeats
        // every 10 and maxNum every 20.
        int num = (offset - 1) % 10 + 1;
        int wan = num - 1;
        int maxNum = (offset - 1) % 20 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));
        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        List<String> openNumber = new ArrayList<>();
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            if (wan < nums.length) {
                // Drawn numbers go through numberFormat() so they compare as text with predicted
                // values written in the same form.
                openNumber.add(String.format(numberFormat(), Integer.valueOf(nums[wan])));
            }
        }
        detail.setYuceCars(yuceStringJoiner.toString());

        // 找出第一期命中（后半段编号为反向方案，找第一期未命中）的开奖
        int index2 = -1;
        if (detail.isCompile()) {
            if (maxNum > 10) {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (!yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            }
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            yucePK10CarNumber = group.get(index2);
            detail.setRightNumber(index2 + 1 + "");
        }
        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    /**
     * Maps a slot number to a position range: 1 to 8 give the eight ranges of two to five
     * positions, and any other value, including 9 and 10, gives the first position alone.
     */
    private NumberRange budingweiRange(int index) {
        switch (index) {
            case 1:
                return qianerRange;
            case 2:
                return houerRange;
            case 3:
                return qiansanRange;
            case 4:
                return zhongsanRange;
            case 5:
                return housanRange;
            case 6:
                return qiansiRange;
            case 7:
                return housiRange;
            case 8:
                return wuxingRange;
            default:
                return nullRange;
        }
    }

    /**
     * Maps variants 1 to 10 to the ten position pairs; anything else gives position 0 paired with
     * itself.
     */
    private NumberPoint budingweiPoint2(int index) {
        switch (index) {
            case 1:
                return wanqianPoint;
            case 2:
                return wanbaiPoint;
            case 3:
                return wanshiPoint;
            case 4:
                return wangePoint;
            case 5:
                return qianbaiPoint;
            case 6:
                return qianshiPoint;
            case 7:
                return qiangePoint;
            case 8:
                return baishiPoint;
            case 9:
                return baigePoint;
            case 10:
                return shigePoint;
            default:
                return nullPoint;
        }
    }

    /**
     * Maps variants 11 to 16 to the three-, four- and five-position ranges; 17 to 20 and any other
     * value give the first position alone.
     */
    private NumberRange budingweiRange2(int index) {
        switch (index) {
            case 11:
                return qiansanRange;
            case 12:
                return zhongsanRange;
            case 13:
                return housanRange;
            case 14:
                return qiansiRange;
            case 15:
                return housiRange;
            case 16:
                return wuxingRange;
            default:
                return nullRange;
        }
    }

    /**
     * Number of trailing characters of a term number that are shown and parsed as the short term.
     */
    protected abstract int lastTermLen();

    /**
     * Format applied to the integer end term of each window's range; it receives one int argument.
     */
    protected abstract String lastTermFormat();

    /**
     * Format applied to each drawn number before it is compared with predicted text in the
     * position plays; it receives one int argument.
     */
    protected abstract String numberFormat();

    /**
     * Scores whether any predicted number appears anywhere in a position range, the variant
     * choosing the range.
     */
    private CarCircleDetailModel budingweiContent(CarTypeConfigModel typeConfigModel,
                                                  List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        // num 1 to 8 select a range through budingweiRange and 9 or 10 the first position only;
        // maxNum 11 to 20 use the reverse search.
        int num = (offset - 1) % 10 + 1;
        int maxNum = (offset - 1) % 20 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));
        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        // Each draw yields a list of formatted numbers from the range, so one draw can match
        // several predictions.
        List<List<String>> openNumber = new ArrayList<>();
        NumberRange numberRange = budingweiRange(num);
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            List<String> tempList = new ArrayList<>();
            // Indexes are read without a length check, so each draw must have at least y + 1
            // numbers.
            for (int i = numberRange.x; i <= numberRange.y; i++) {
                tempList.add(String.format(numberFormat(), Integer.valueOf(nums[i])));
            }
            openNumber.add(tempList);
        }
        detail.setYuceCars(yuceStringJoiner.toString());

        // 取最后一期有号码命中（后半段编号为反向方案，有号码未命中）的开奖
        int index2 = -1;
        if (detail.isCompile()) {
            if (maxNum > 10) {
                // The break leaves only the inner loop, so the outer loop keeps scanning and
                // index2 ends on the last qualifying draw. Example: with hits in draws at indexes
                // 0 and 2, the normal search reports draw 3.
                for (int i = 0; i < openNumber.size(); i++) {
                    for (int j = 0; j < openNumber.get(i).size(); j++) {
                        if (!yuce.contains(openNumber.get(i).get(j))) {
                            index2 = i;
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    for (int j = 0; j < openNumber.get(i).size(); j++) {
                        if (yuce.contains(openNumber.get(i).get(j))) {
                            index2 = i;
                            break;
                        }
                    }
                }
            }
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            // Because index2 is the last qualifying draw, rightNumber here is the position of the
            // last hit, not the first.
            yucePK10CarNumber = group.get(index2);
            detail.setRightNumber(index2 + 1 + "");
        }

        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    // 跨度：所选位置开奖号码中最大号码与最小号码之差
    private CarCircleDetailModel kuaduContent(CarTypeConfigModel typeConfigModel,
                                              List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        // Offset 13 gives num 3, positions 0 to 2, and maxNum 13, so the window is scored in
        // reverse.
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        int num = (offset - 1) % 10 + 1;
        int maxNum = (offset - 1) % 20 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));

        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        List<String> openNumber = new ArrayList<>();
        // Range plays read indexes without a length check, unlike the single-position plays; num 9
        // and 10 fall to the first position, where the span is always 0.
        NumberRange numberRange = budingweiRange(num);
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            List<Integer> tempList = new ArrayList<>();
            for (int i = numberRange.x; i <= numberRange.y; i++) {
                tempList.add(Integer.valueOf(nums[i]));
            }
            // After sorting, the first and last entries are the minimum and maximum: numbers 3, 8,
            // 1 sort to 1, 3, 8 and give a span of 7, stored as plain text "7".
            Collections.sort(tempList);
            openNumber.add(Math.abs(tempList.get(0) - (tempList.get(tempList.size() - 1))) + "");
        }
        detail.setYuceCars(yuceStringJoiner.toString());

        // 找出第一期命中（后半段编号为反向方案，找第一期未命中）的开奖
        int index2 = -1;
        if (detail.isCompile()) {
            if (maxNum > 10) {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (!yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            }
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            yucePK10CarNumber = group.get(index2);
            detail.setRightNumber(index2 + 1 + "");
        }

        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    // 均值：所选位置开奖号码的平均数（取整）
    private CarCircleDetailModel junzhiContent(CarTypeConfigModel typeConfigModel,
                                               List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        // Offset 18 gives num 8, all five positions, and maxNum 18, so the window is scored in
        // reverse.
        int num = (offset - 1) % 10 + 1;
        int maxNum = (offset - 1) % 20 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));

        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        List<String> openNumber = new ArrayList<>();
        // The range width y - x + 1 is the divisor below, and it is at least 1 for every range
        // here.
        NumberRange numberRange = budingweiRange(num);
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            int sum = 0;
            for (int i = numberRange.x; i <= numberRange.y; i++) {
                sum += Integer.valueOf(nums[i]);
            }
            // Integer division truncates: 3, 8, 1 sum to 12 and give 4, while 2 and 3 give 5 / 2 =
            // 2; Math.abs changes nothing for non-negative sums.
            openNumber.add(Math.abs((sum / (numberRange.y - numberRange.x+1))) + "");
        }
        detail.setYuceCars(yuceStringJoiner.toString());

        // 找出第一期命中（后半段编号为反向方案，找第一期未命中）的开奖
        int index2 = -1;
        if (detail.isCompile()) {
            if (maxNum > 10) {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (!yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            }
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            yucePK10CarNumber = group.get(index2);
            detail.setRightNumber(index2 + 1 + "");
        }

        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    // 极值：奇数编号取所选位置的最大号码，偶数编号取最小号码
    private CarCircleDetailModel jizhiContent(CarTypeConfigModel typeConfigModel,
                                              List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        // num folds the offset into 1..20, two variants per range slot.
        int num = (offset - 1) % 20 + 1;
        // wan pairs variants onto slots 1 to 10: num 5 and 6 both give 3, the positions 0 to 2
        // range; slots 9 and 10 fall to the first position.
        int wan = (num + 1) / 2;
        // maxNum runs 1..40, and values above 20 take the reverse search.
        int maxNum = (offset - 1) % 40 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));

        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        List<String> openNumber = new ArrayList<>();
        // The range is chosen from wan rather than num, and stays fixed for the whole window.
        NumberRange numberRange = budingweiRange(wan);
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            List<Integer> tempList = new ArrayList<>();
            for (int i = numberRange.x; i <= numberRange.y; i++) {
                tempList.add(Integer.valueOf(nums[i]));
            }
            // With the list sorted, the larger end is the last entry and the smaller the first: 3,
            // 8, 1 give 8 for odd num and 1 for even.
            Collections.sort(tempList);
            if (num % 2 == 1) {
                openNumber.add(Math.max(tempList.get(0), tempList.get(tempList.size() - 1)) + "");
            } else {
                openNumber.add(Math.min(tempList.get(0), tempList.get(tempList.size() - 1)) + "");
            }
        }
        detail.setYuceCars(yuceStringJoiner.toString());

        // 找出第一期命中（反向方案找第一期未命中）的开奖
        int index2 = -1;
        if (detail.isCompile()) {
            if (maxNum > 20) {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (!yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            }
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            yucePK10CarNumber = group.get(index2);
            detail.setRightNumber(index2 + 1 + "");
        }

        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    /**
     * Scores the remainder modulo 3 of the number at one position, the variant choosing the index.
     */
    private CarCircleDetailModel o12luContent(CarTypeConfigModel typeConfigModel,
                                              List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        // Offset 11 reads index 0 and scores the first miss, since maxNum is 11.
        int num = (offset - 1) % 10 + 1;
        int wan = num - 1;
        int maxNum = (offset - 1) % 20 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));

        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        List<String> openNumber = new ArrayList<>();
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            if (wan < nums.length) {
                openNumber.add(o12lu(nums[wan]));
            }
        }
        detail.setYuceCars(yuceStringJoiner.toString());

        // 找出第一期命中（后半段编号为反向方案，找第一期未命中）的开奖
        int index2 = -1;
        if (detail.isCompile()) {
            if (maxNum > 10) {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (!yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            }
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            yucePK10CarNumber = group.get(index2);
            detail.setRightNumber(index2 + 1 + "");
        }
        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    /**
     * Gives "0", "1" or "2" for non-negative input; "7" gives "1".
     */
    private String o12lu(String value) {
        return String.format("%d", Integer.valueOf(value) % 3);
    }

    /**
     * Scores whether the number at one position is prime, labelled 质, or not, labelled 合.
     */
    private CarCircleDetailModel zhiheContent(CarTypeConfigModel typeConfigModel,
                                              List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        int offset = Integer.valueOf(typeConfigModel.getCarTypeCode()) - Integer.valueOf(typeConfigModel.getCarTypeInfoCode());
        // Same index scheme as the other single-position plays: offset 5 reads index 4 normally,
        // offset 15 reads index 4 with reverse scoring.
        int num = (offset - 1) % 10 + 1;
        int wan = num - 1;
        int maxNum = (offset - 1) % 20 + 1;
        CarCircleDetailModel detail = new CarCircleDetailModel();
        detail.setCompile(group.size() == typeConfigModel.getJihuaNumber());

        yucePK10CarNumber = getYucePK10CarNumber(group, yucePK10CarNumber);
        String startTerm = yucePK10CarNumber.getTermnumber();
        startTerm = startTerm.substring(startTerm.length() - lastTermLen());
        Integer fromToTerm = Integer.valueOf(startTerm);
        detail.setFromToTerm(startTerm + "-" + String.format(lastTermFormat(),
                (fromToTerm + typeConfigModel.getJihuaNumber() - 1)));

        String[] yuceNumbers = yucePK10CarNumber.getCarNumber().split(",");
        List<String> yuce = new ArrayList<>();
        for (int i = 0; i < yuceNumbers.length; i++) {
            if (i < typeConfigModel.getYuceNumber()) {
                yuce.add(yuceNumbers[i]);
            }
        }
        Collections.sort(yuce);
        StringJoiner yuceStringJoiner = new StringJoiner(delimiter);
        for (String value : yuce) {
            yuceStringJoiner.add(value);
        }

        List<String> openNumber = new ArrayList<>();
        for (CPCarNumber number : group) {
            String[] nums = number.getCars().split(",");
            if (wan < nums.length) {
                openNumber.add(prime(nums[wan]));
            }
        }
        detail.setYuceCars(yuceStringJoiner.toString());

        // 找出第一期命中（后半段编号为反向方案，找第一期未命中）的开奖
        int index2 = -1;
        if (detail.isCompile()) {
            if (maxNum > 10) {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (!yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < openNumber.size(); i++) {
                    if (yuce.contains(openNumber.get(i))) {
                        index2 = i;
                        break;
                    }
                }
            }
            if (index2 == -1) {
                detail.setRight(false);
                index2 = openNumber.size() - 1;
            } else {
                detail.setRight(true);
            }
            yucePK10CarNumber = group.get(index2);
            detail.setRightNumber(index2 + 1 + "");
        }
        detail.setRightTerm(yucePK10CarNumber.getTermnumber().substring(
                yucePK10CarNumber.getTermnumber().length() - lastTermLen()));
        StringJoiner openStringJoiner = new StringJoiner(delimiter);
        String[] opens = yucePK10CarNumber.getCars().split(",");
        for (String value : opens) {
            openStringJoiner.add(value);
        }
        detail.setRightCars(openStringJoiner.toString());

        return detail;
    }

    /**
     * The text is parsed first, so "09" and "9" both give 合.
     */
    private String prime(String value) {
        return prime(Integer.valueOf(value)) ? "质" : "合";
    }

    // 质数判断，小于2的数不算质数
    private boolean prime(int n) {
        if (n < 2) {
            return false;
        } else if (n == 2 || n == 3) {
            return true;
        } else {
            // Trial division stops at the integer square root: for 25 the bound is 5 and 25 % 5
            // leaves 0, so it is not prime; for 7 the bound is 2 and no divisor is found.
            int num = (int)Math.sqrt((double)n);

            for(int i = 2; i <= num; ++i) {
                if (n % i == 0) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * The first draw of a non-empty window is the window's own prediction record; only an empty
     * window, like the trailing one planContents builds for period 1, uses the pending prediction.
     */
    private CPCarNumber getYucePK10CarNumber(List<CPCarNumber> group, CPCarNumber yucePK10CarNumber) {
        return group.size() > 0 ? group.get(0) : yucePK10CarNumber;
    }

    /**
     * Splits a planContents result into history and the live prediction, then fills the column.
     * The list is modified: its first incomplete entry is removed, and the same list object
     * becomes the column's details. Throws when no entry is incomplete, including for an empty
     * list.
     */
    public void caculateSuccessRate(List<CarCircleDetailModel> list, CarCircleListModel column) throws Exception {
        int removeIndex = -1;
        CarCircleDetailModel yucePK10CarNumber = null;
        // removeIndex is advanced before the test, so on a match it holds that entry's index;
        // incomplete entries after the first stay in the history.
        for (CarCircleDetailModel detail : list) {
            removeIndex++;
            if (!detail.isCompile()) {
                yucePK10CarNumber = detail;
                break;
            }
        }

        // If the loop ends without a match, removeIndex is the last index but the prediction is
        // still null, so the null test decides.
        if (removeIndex < 0 || yucePK10CarNumber == null) {
            Log.i("gpcsdk", "---->caculateSuccessRate not fount noCompileBean:" + list);
            throw new Exception("没有正在预测的项.");
        }
        list.remove(removeIndex);
        // The column receives this same list, now without the prediction entry.
        column.setCardetails(list);
        column.setYuceModel(yucePK10CarNumber);

        int size = list.size();
        // The range label shown for the column is the live prediction's term range.
        column.setFromToTerm(yucePK10CarNumber.getFromToTerm());
        // Counts hits per 1-based draw position within the window, keyed by the text form of
        // getRightNo().
        Map<String, Integer> rightNumber = new HashMap<>();
        // rightCount ends up holding the longest run of misses and wrongCount the longest run of
        // hits; compileCount counts hits, not complete entries.
        int rightCount = 0, wrongCount = 0, currentRight = 0, currentWrong = 0, compileCount = 0;
        for (CarCircleDetailModel model : list) {
            if (model.isRight()) {
                if (rightNumber.get(model.getRightNo() + "") == null) {
                    rightNumber.put(model.getRightNo() + "", 0);
                }
                int num = rightNumber.get(model.getRightNo() + "");
                rightNumber.put(model.getRightNo() + "", num + 1);
                currentRight++;
                compileCount++;
                // A hit ends a run of misses, so that run is compared with the best miss run
                // before it is reset.
                if (rightCount < currentWrong) {
                    rightCount = currentWrong;
                }
                currentWrong = 0;
            } else {
                currentWrong++;
                // A miss ends a run of hits, so that run is compared with the best hit run before
                // it is reset.
                if (wrongCount < currentRight) {
                    wrongCount = currentRight;
                }
                currentRight = 0;
            }
        }
        // Runs still open after the last entry are compared too. Example: hit, hit, miss, hit
        // gives a best hit run of 2 and a best miss run of 1.
        if (rightCount < currentWrong) {
            rightCount = currentWrong;
        }
        if (wrongCount < currentRight) {
            wrongCount = currentRight;
        }

        // Keys are sorted as text, so position "10" would sort before "2".
        List<String> savedNums = new ArrayList<>(rightNumber.keySet());
        Collections.sort(savedNums);
        List<CarCircleListModel.CarSubTermModel> subTermModels = new ArrayList<>();
        column.setSubtermlist(subTermModels);
        for (String key : savedNums) {
            CarCircleListModel.CarSubTermModel termModel = new CarCircleListModel.CarSubTermModel();
            termModel.setRightCount(rightNumber.get(key));
            // Each key must parse as an integer to become the term number.
            termModel.setTermno(Integer.valueOf(key));
            subTermModels.add(termModel);
        }

        StringBuilder builder = new StringBuilder();
        // With no history the rate shows "- -" instead of dividing by zero.
        if (size == 0) {
            builder.append("- -");
        } else {
            builder.append("");
            // Hits over entries as a percentage with two decimals: 3 hits in 4 entries give 75.00
            // followed by " %", with the decimal mark of the default locale.
            builder.append(String.format("%.2f", compileCount * 1f / size * 1f * 100f));
            builder.append(" %");
        }
        column.setWinRate(builder.toString());
        // The crossed names pair back here: the longest hit run goes to maxRightCount and the
        // longest miss run to maxWrongCount.
        column.setMaxRightCount(wrongCount);
        column.setMaxWrongCount(rightCount);
    }

}
