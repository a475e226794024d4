/*
 * Judges stored number predictions against the draws that followed them and packs each outcome
 * into a CarCircleDetailModel for display, alongside the per-play defaults, labels and term
 * arithmetic that callers use to configure plans. getContents reads the play code from
 * CarTypeConfigModel and passes every list of draw records in data to one builder: kuaileContent,
 * budingweiContent, or dingweiTypeContent with a CarResultTransfer. The transfer turns the drawn
 * number at one position into the string that is compared with the predictions. Each builder reads
 * the prediction from the first record of its list, or from the caller's fallback record when the
 * list is empty, and decides hit or miss only once the list holds as many records as the plan
 * length. The object keeps no mutable state; its fields are fixed ranges and the display
 * delimiter.
 */
package com.pribevel.gpc.kinds.gdkl10;

import android.annotation.SuppressLint;
import android.util.Log;

import com.pribevel.gpc.database.bean.CPCarNumber;
import com.pribevel.gpc.kinds.common.NumberRange;
import com.pribevel.sdk.response.CarCircleDetailModel;
import com.pribevel.sdk.response.CarTypeConfigModel;
import com.pribevel.sdk.response.CarTypeModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.StringJoiner;

/**
 * 广东快乐十分
 */
@SuppressLint("DefaultLocale")
public class Gdkl10Calculate implements CPCalculate {

	// 分隔符
	private final String delimiter = " ";

	/**
	 * NumberRange holds inclusive start and end indices into a draw's comma-split numbers, since
	 * budingweiContent reads every index from x to y; houerRange (3, 4), for example, reads the
	 * fourth and fifth numbers, and nullRange reads only the first.
	 */
	private final NumberRange nullRange = new NumberRange(0, 0);
	private final NumberRange qianerRange = new NumberRange(0, 1);
	private final NumberRange houerRange = new NumberRange(3, 4);
	private final NumberRange qiansanRange = new NumberRange(0, 2);
	private final NumberRange zhongsanRange = new NumberRange(1, 3);
	private final NumberRange housanRange = new NumberRange(2, 4);
	private final NumberRange qiansiRange = new NumberRange(0, 3);
	private final NumberRange housiRange = new NumberRange(1, 4);
	private final NumberRange wuxingRange = new NumberRange(0, 4);

	/**
	 * Builds a new formatter on every call, so the parse and the format in getNextTerm never share
	 * a formatter instance; the pattern matches the eight-digit date prefix of a term number.
	 */
	private final SimpleDateFormat formatYYYYMMDD() {
		return new SimpleDateFormat("yyyyMMdd");
	}

	/**
	 * Returns one model per inner list of data, in the same order; a play code not listed in the
	 * switch leaves the returned list empty. The size argument passed to dingweiTypeContent is the
	 * number of positions a code cycles through before kill mode starts.
	 */
	@Override
	public List<CarCircleDetailModel> getContents(CarTypeConfigModel carTypeConfigModel,
			List<List<CPCarNumber>> data, CPCarNumber cpCarNumber) {
		List<CarCircleDetailModel> carCircleDetailModels = new ArrayList<>();
		switch (carTypeConfigModel.getCarTypeInfoCode()) {
		case "1000":// 快十
			for (List<CPCarNumber> li : data) {
				carCircleDetailModels.add(kuaileContent(carTypeConfigModel, li, cpCarNumber));
			}
			break;
		case "1100":// 定位玩法
			for (List<CPCarNumber> li : data) {
				carCircleDetailModels.add(dingweiTypeContent(carTypeConfigModel, li, cpCarNumber, 8, new WeizhiTransfer()));
			}
			break;
		case "1200":// 大小
			for (List<CPCarNumber> li : data) {
				carCircleDetailModels.add(dingweiTypeContent(carTypeConfigModel, li, cpCarNumber, 8, new DaxiaoTransfer()));
			}
			break;
		case "1300":// 单双
			for (List<CPCarNumber> li : data) {
				carCircleDetailModels.add(dingweiTypeContent(carTypeConfigModel, li, cpCarNumber, 8, new DanshuangTransfer()));
			}
			break;
		case "1400":// 龙虎
			for (List<CPCarNumber> li : data) {
				// Size 4 because LonghuTransfer pairs index with index length-index-1, so four
				// indices cover every mirrored pair of an eight-number draw.
				carCircleDetailModels.add(dingweiTypeContent(carTypeConfigModel, li, cpCarNumber, 4, new LonghuTransfer()));
			}
			break;
		case "1500":// 不定位玩法
			for (List<CPCarNumber> li : data) {
				carCircleDetailModels.add(budingweiContent(carTypeConfigModel, li, cpCarNumber));
			}
			break;
		case "1600":// 中发白
			for (List<CPCarNumber> li : data) {
				carCircleDetailModels.add(dingweiTypeContent(carTypeConfigModel, li, cpCarNumber, 8, new ZhongfabaiTransfer()));
			}
			break;
		case "1700":// 东南西北
			for (List<CPCarNumber> li : data) {
				carCircleDetailModels.add(dingweiTypeContent(carTypeConfigModel, li, cpCarNumber, 8, new DongnanxibeiTransfer()));
			}
			break;
		case "1800":// 合数单双
			for (List<CPCarNumber> li : data) {
				carCircleDetailModels.add(dingweiTypeContent(carTypeConfigModel, li, cpCarNumber, 8, new HeshudanshuangTransfer()));
			}
			break;
		case "1900":// 尾数大小
			for (List<CPCarNumber> li : data) {
				carCircleDetailModels.add(dingweiTypeContent(carTypeConfigModel, li, cpCarNumber, 8, new WeishudaxiaoTransfer()));
			}
			break;
		default:
			break;
		}

		return carCircleDetailModels;
	}

	/**
	 * The first record of li carries both the prediction in getCarNumber and the term that opens
	 * the window; with an empty li the caller's record is used instead, so the header fields can
	 * still be filled.
	 */
	private CPCarNumber getYuceCPCarNumber(List<CPCarNumber> li, CPCarNumber cpCarNumber) {
		if (li.size() > 0) {
			return li.get(0);
		} else {
			return cpCarNumber;
		}
	}
	
	/**
	 * 快十 positions cycle over five. xulie is carTypeCode minus carTypeInfoCode, so code 1003 gives
	 * xulie 3 and reads index 2 of each draw, while xulie 6 to 10 reuse indices 0 to 4 in kill
	 * mode. Each drawn number is padded with numberFormat(), so "7" becomes "07" before it is
	 * looked up among the prediction strings.
	 */
	private CarCircleDetailModel kuaileContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> li,
			CPCarNumber cpCarNumber) {
		int xulie = Integer.valueOf(carTypeConfigModel.getCarTypeCode())
				- Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
		int weishu = (xulie - 1) % 5;
		CarCircleDetailModel model = new CarCircleDetailModel();
		// The window counts as complete only when li holds exactly getJihuaNumber() records. Only
		// then are right and rightNumber set; otherwise rightTerm and rightCars describe the
		// prediction record.
		model.setCompile(li.size() == carTypeConfigModel.getJihuaNumber());
		cpCarNumber = getYuceCPCarNumber(li, cpCarNumber);
		String first = cpCarNumber.getTermnumber();
		// Keeps only the last termLen() digits of the term number; with a term ending in 05 and a
		// plan length of 3, the header becomes "05-07", with the end computed by plain addition.
		first = first.substring(first.length() - termLen());
		Integer next = Integer.valueOf(first);
		model.setFromToTerm(first + "-"
				+ String.format(termFormat(), (next + carTypeConfigModel.getJihuaNumber() - 1)));
		String[] ycarNumbers = cpCarNumber.getCarNumber().split(","); // 预测的车号
		List<String> yuceCars = new ArrayList<>();
		// Only the first getYuceNumber() predicted values are kept. They are then sorted as
		// strings, so the displayed list and the later contains checks use the same set.
		for (int i = 0; i < ycarNumbers.length; i++) {
			if (i < carTypeConfigModel.getYuceNumber()) {
				yuceCars.add(ycarNumbers[i]);
			}
		}
		Collections.sort(yuceCars);
		StringJoiner js = new StringJoiner(delimiter);
		for (String car : yuceCars) {
			js.add(car);
		}

		List<String> result = new ArrayList<>();
		for (CPCarNumber c : li) {
			// A draw with too few numbers to reach position weishu adds nothing, so result may
			// hold fewer entries than li.
			String[] carNumbers = c.getCars().split(",");
			if (weishu < carNumbers.length)
				result.add(String.format(numberFormat(), Integer.valueOf(carNumbers[weishu])));
		}

		model.setYuceCars(js.toString());
		int i = -1;
		if (model.isCompile()) {
			// The labelled block exits with i at the matching index. Falling off its end resets i
			// to -1, because a loop that finds nothing leaves i equal to result.size().
			search: {
				// Kill mode (xulie above 5) succeeds at the first draw whose number is outside the
				// prediction; hit mode succeeds at the first draw whose number is inside it.
				if (xulie > 5) {// 杀码：找第一个不在预测中的号码
					for (i = 0; i < result.size(); i++) {
						if (!yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				} else {// 定码：找第一个命中的号码
					for (i = 0; i < result.size(); i++) {
						if (yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				}
				i = -1;
			}
			// On a miss the last draw is reported, so rightNumber equals the window length; a hit
			// at index 1 gives rightNumber "2". result must hold at least one entry here, because
			// li.get(i) is indexed by i.
			if (i == -1) {// 未中奖
				model.setRight(false);
				i = result.size() - 1;
			} else {
				model.setRight(true);
			}
			cpCarNumber = li.get(i);
			model.setRightNumber((i + 1) + "");
		}
		// rightTerm and rightCars come from whichever record cpCarNumber now points to: the
		// deciding draw when the window is complete, otherwise the prediction record. The commas
		// in the drawn numbers are replaced by the delimiter.
		model.setRightTerm(
				cpCarNumber.getTermnumber().substring(cpCarNumber.getTermnumber().length() - termLen()));
		js = new StringJoiner(delimiter);
		for (String car : cpCarNumber.getCars().split(",")) {
			js.add(car);
		}
		model.setRightCars(js.toString());
		return model;
	}

	/**
	 * Same flow as dingweiTypeContent with size 8 and a zero-padded position number as the
	 * compared value, with kill mode starting at xulie 9.
	 */
	private CarCircleDetailModel dingweiContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> li,
			CPCarNumber cpCarNumber) {
		int xulie = Integer.valueOf(carTypeConfigModel.getCarTypeCode())
				- Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
		int weishu = (xulie - 1) % 8;
		CarCircleDetailModel model = new CarCircleDetailModel();
		model.setCompile(li.size() == carTypeConfigModel.getJihuaNumber());
		cpCarNumber = getYuceCPCarNumber(li, cpCarNumber);
		String first = cpCarNumber.getTermnumber();
		first = first.substring(first.length() - termLen());
		Integer next = Integer.valueOf(first);
		model.setFromToTerm(first + "-"
				+ String.format(termFormat(), (next + carTypeConfigModel.getJihuaNumber() - 1)));
		String[] ycarNumbers = cpCarNumber.getCarNumber().split(",");
		List<String> yuceCars = new ArrayList<>();
		for (int i = 0; i < ycarNumbers.length; i++) {
			if (i < carTypeConfigModel.getYuceNumber()) {
				yuceCars.add(ycarNumbers[i]);
			}
		}
		Collections.sort(yuceCars);
		StringJoiner js = new StringJoiner(delimiter);
		for (String car : yuceCars) {
			js.add(car);
		}

		List<String> result = new ArrayList<>();
		for (CPCarNumber c : li) {
			String[] carNumbers = c.getCars().split(",");
			if (weishu < carNumbers.length)
				result.add(String.format(numberFormat(), Integer.valueOf(carNumbers[weishu])));
		}

		model.setYuceCars(js.toString());
		int i = -1;
		if (model.isCompile()) {
			search: {
				if (xulie > 8) {// 杀码：找第一个不在预测中的号码
					for (i = 0; i < result.size(); i++) {
						if (!yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				} else {// 定码：找第一个命中的号码
					for (i = 0; i < result.size(); i++) {
						if (yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				}
				i = -1;
			}
			if (i == -1) {// 未中奖
				model.setRight(false);
				i = result.size() - 1;
			} else {
				model.setRight(true);
			}
			cpCarNumber = li.get(i);
			model.setRightNumber("" + (i + 1));
		}
		model.setRightTerm(
				cpCarNumber.getTermnumber().substring(cpCarNumber.getTermnumber().length() - termLen()));
		js = new StringJoiner(delimiter);
		for (String car : cpCarNumber.getCars().split(",")) {
			js.add(car);
		}
		model.setRightCars(js.toString());
		return model;
	}

	/**
	 * Same flow as dingweiTypeContent with size 8 and DaxiaoTransfer, so draws are compared as 大
	 * or 小 labels.
	 */
	private CarCircleDetailModel daxiaoContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> li,
			CPCarNumber cpCarNumber) {
		int xulie = Integer.valueOf(carTypeConfigModel.getCarTypeCode())
				- Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
		int weishu = (xulie - 1) % 8;
		CarCircleDetailModel model = new CarCircleDetailModel();
		model.setCompile(li.size() == carTypeConfigModel.getJihuaNumber());
		cpCarNumber = getYuceCPCarNumber(li, cpCarNumber);
		String first = cpCarNumber.getTermnumber();
		first = first.substring(first.length() - termLen());
		Integer next = Integer.valueOf(first);
		model.setFromToTerm(first + "-"
				+ String.format(termFormat(), (next + carTypeConfigModel.getJihuaNumber() - 1)));
		String[] ycarNumbers = cpCarNumber.getCarNumber().split(",");
		List<String> yuceCars = new ArrayList<>();
		for (int i = 0; i < ycarNumbers.length; i++) {
			if (i < carTypeConfigModel.getYuceNumber()) {
				yuceCars.add(ycarNumbers[i]);
			}
		}
		Collections.sort(yuceCars);
		StringJoiner js = new StringJoiner(delimiter);
		for (String car : yuceCars) {
			js.add(car);
		}

		List<String> result = new ArrayList<>();
		for (CPCarNumber c : li) {
			String[] carNumbers = c.getCars().split(",");
			if (weishu < carNumbers.length)
				result.add(new DaxiaoTransfer().getResult(carNumbers, weishu));
		}

		model.setYuceCars(js.toString());
		int i = -1;
		if (model.isCompile()) {
			search: {
				if (xulie > 8) {// 杀码：找第一个不在预测中的号码
					for (i = 0; i < result.size(); i++) {
						if (!yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				} else {// 定码：找第一个命中的号码
					for (i = 0; i < result.size(); i++) {
						if (yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				}
				i = -1;
			}
			if (i == -1) {// 未中奖
				model.setRight(false);
				i = result.size() - 1;
			} else {
				model.setRight(true);
			}
			cpCarNumber = li.get(i);
			model.setRightNumber("" + (i + 1));
		}
		model.setRightTerm(
				cpCarNumber.getTermnumber().substring(cpCarNumber.getTermnumber().length() - termLen()));
		js = new StringJoiner(delimiter);
		for (String car : cpCarNumber.getCars().split(",")) {
			js.add(car);
		}
		model.setRightCars(js.toString());
		return model;
	}

	/**
	 * Follows the dingweiTypeContent flow with DanshuangTransfer, but the position index cycles
	 * over four values while kill mode starts only when xulie exceeds 8; xulie 5, for example,
	 * reads index 0 in hit mode.
	 */
	private CarCircleDetailModel danshuangContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> li,
			CPCarNumber cpCarNumber) {
		int xulie = Integer.valueOf(carTypeConfigModel.getCarTypeCode())
				- Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
		int weishu = (xulie - 1) % 4;
		CarCircleDetailModel model = new CarCircleDetailModel();
		model.setCompile(li.size() == carTypeConfigModel.getJihuaNumber());
		cpCarNumber = getYuceCPCarNumber(li, cpCarNumber);
		String first = cpCarNumber.getTermnumber();
		first = first.substring(first.length() - termLen());
		Integer next = Integer.valueOf(first);
		model.setFromToTerm(first + "-"
				+ String.format(termFormat(), (next + carTypeConfigModel.getJihuaNumber() - 1)));
		String[] ycarNumbers = cpCarNumber.getCarNumber().split(",");
		List<String> yuceCars = new ArrayList<>();
		for (int i = 0; i < ycarNumbers.length; i++) {
			if (i < carTypeConfigModel.getYuceNumber()) {
				yuceCars.add(ycarNumbers[i]);
			}
		}
		Collections.sort(yuceCars);
		StringJoiner js = new StringJoiner(delimiter);
		for (String car : yuceCars) {
			js.add(car);
		}

		List<String> result = new ArrayList<>();
		for (CPCarNumber c : li) {
			String[] carNumbers = c.getCars().split(",");
			if (weishu < carNumbers.length)
				result.add(new DanshuangTransfer().getResult(carNumbers, weishu));
		}

		model.setYuceCars(js.toString());
		int i = -1;
		if (model.isCompile()) {
			search: {
				if (xulie > 8) {// 杀码：找第一个不在预测中的号码
					for (i = 0; i < result.size(); i++) {
						if (!yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				} else {// 定码：找第一个命中的号码
					for (i = 0; i < result.size(); i++) {
						if (yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				}
				i = -1;
			}
			if (i == -1) {// 未中奖
				model.setRight(false);
				i = result.size() - 1;
			} else {
				model.setRight(true);
			}
			cpCarNumber = li.get(i);
			model.setRightNumber((i + 1) + "");
		}
		model.setRightTerm(
				cpCarNumber.getTermnumber().substring(cpCarNumber.getTermnumber().length() - termLen()));
		js = new StringJoiner(delimiter);
		for (String car : cpCarNumber.getCars().split(",")) {
			js.add(car);
		}
		model.setRightCars(js.toString());
		return model;
	}

	/**
	 * Same flow as dingweiTypeContent with size 4 and LonghuTransfer: xulie 1 to 4 compare
	 * mirrored pairs in hit mode, and 5 to 8 repeat the same pairs in kill mode.
	 */
	private CarCircleDetailModel longhuContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> li,
			CPCarNumber cpCarNumber) {
		int xulie = Integer.valueOf(carTypeConfigModel.getCarTypeCode())
				- Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
		int weishu = (xulie - 1) % 4;
		CarCircleDetailModel model = new CarCircleDetailModel();
		model.setCompile(li.size() == carTypeConfigModel.getJihuaNumber());
		cpCarNumber = getYuceCPCarNumber(li, cpCarNumber);
		String first = cpCarNumber.getTermnumber();
		first = first.substring(first.length() - termLen());
		Integer next = Integer.valueOf(first);
		model.setFromToTerm(first + "-"
				+ String.format(termFormat(), (next + carTypeConfigModel.getJihuaNumber() - 1)));
		String[] ycarNumbers = cpCarNumber.getCarNumber().split(",");
		List<String> yuceCars = new ArrayList<>();
		for (int i = 0; i < ycarNumbers.length; i++) {
			if (i < carTypeConfigModel.getYuceNumber()) {
				yuceCars.add(ycarNumbers[i]);
			}
		}
		Collections.sort(yuceCars);
		StringJoiner js = new StringJoiner(delimiter);
		for (String car : yuceCars) {
			js.add(car);
		}

		List<String> result = new ArrayList<>();
		for (CPCarNumber c : li) {
			String[] carNumbers = c.getCars().split(",");
			if (weishu < carNumbers.length)
				result.add(new LonghuTransfer().getResult(carNumbers, weishu));
		}

		model.setYuceCars(js.toString());
		int i = -1;
		if (model.isCompile()) {
			search: {
				if (xulie > 4) {// 杀码：找第一个不在预测中的号码
					for (i = 0; i < result.size(); i++) {
						if (!yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				} else {// 定码：找第一个命中的号码
					for (i = 0; i < result.size(); i++) {
						if (yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				}
				i = -1;
			}
			if (i == -1) {// 未中奖
				model.setRight(false);
				i = result.size() - 1;
			} else {
				model.setRight(true);
			}
			cpCarNumber = li.get(i);
			model.setRightNumber((i + 1) + "");
		}
		model.setRightTerm(
				cpCarNumber.getTermnumber().substring(cpCarNumber.getTermnumber().length() - termLen()));
		js = new StringJoiner(delimiter);
		for (String car : cpCarNumber.getCars().split(",")) {
			js.add(car);
		}
		model.setRightCars(js.toString());
		return model;
	}

	/**
	 * Maps the 1-based position from budingweiContent to a range of draw indices. A weizhi outside
	 * 1 to 6, as when xulie is 0 and weishu becomes -1, falls back to nullRange, which reads only
	 * the first number.
	 */
	private NumberRange budingweiRange(int weizhi) {
		switch (weizhi) {
		case 1:
			return qianerRange;
		case 2:
			return houerRange;
		case 3:
			return qiansanRange;
		case 4:
			return housanRange;
		case 5:
			return qiansiRange;
		case 6:
			return housiRange;
		default:
			return nullRange;
		}
	}

	/**
	 * 不定位 codes cycle over six ranges, so xulie 2 uses houerRange and xulie 8 uses the same range
	 * in kill mode. Each draw is reduced to the zero-padded numbers inside the range, and the
	 * whole draw then counts as a single hit or miss.
	 */
	private CarCircleDetailModel budingweiContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> li,
			CPCarNumber cpCarNumber) {
		int xulie = Integer.valueOf(carTypeConfigModel.getCarTypeCode())
				- Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
		int weishu = (xulie - 1) % 6;
		CarCircleDetailModel model = new CarCircleDetailModel();
		model.setCompile(li.size() == carTypeConfigModel.getJihuaNumber());
		cpCarNumber = getYuceCPCarNumber(li, cpCarNumber);
		String first = cpCarNumber.getTermnumber();
		first = first.substring(first.length() - termLen());
		Integer next = Integer.valueOf(first);
		model.setFromToTerm(first + "-"
				+ String.format(termFormat(), (next + carTypeConfigModel.getJihuaNumber() - 1)));
		String[] ycarNumbers = cpCarNumber.getCarNumber().split(",");
		List<String> yuceCars = new ArrayList<>();
		for (int i = 0; i < ycarNumbers.length; i++) {
			if (i < carTypeConfigModel.getYuceNumber()) {
				yuceCars.add(ycarNumbers[i]);
			}
		}
		Collections.sort(yuceCars);
		StringJoiner js = new StringJoiner(delimiter);
		for (String car : yuceCars) {
			js.add(car);
		}

		NumberRange numberRange = budingweiRange(weishu + 1);

		List<List<String>> result = new ArrayList<>();
		for (CPCarNumber c : li) {
			String[] carNumbers = c.getCars().split(",");
			List<String> nos = new ArrayList<>();
			// There is no length check here: every draw must hold at least numberRange.y + 1
			// numbers, or the array index throws ArrayIndexOutOfBoundsException.
			for (int i = numberRange.x; i <= numberRange.y; i++)
				nos.add(String.format(numberFormat(), Integer.valueOf(carNumbers[i])));
			result.add(nos);
		}

		model.setYuceCars(js.toString());
		int i = -1;
		if (model.isCompile()) {
			// Kill mode takes the first draw holding any range number outside the prediction; hit
			// mode takes the first draw holding any range number inside it. i stays -1 when no
			// draw qualifies, because it is only written on a match. result has one entry per
			// record, so index i addresses the same draw in li.
			if (xulie > 6) {// 杀码：找第一个含有不在预测中号码的期
				terms: for (int term = 0; term < result.size(); term++) {
					for (int j = 0; j < result.get(term).size(); j++) {
						if (!yuceCars.contains(result.get(term).get(j))) {
							i = term;
							break terms;
						}
					}
				}
			} else {// 定码：找第一个命中的期
				terms: for (int term = 0; term < result.size(); term++) {
					for (int j = 0; j < result.get(term).size(); j++) {
						if (yuceCars.contains(result.get(term).get(j))) {
							i = term;
							break terms;
						}
					}
				}
			}
			if (i == -1) {// 未中奖
				model.setRight(false);
				i = result.size() - 1;
			} else {
				model.setRight(true);
			}
			cpCarNumber = li.get(i);
			model.setRightNumber("" + (i + 1));
		}
		model.setRightTerm(
				cpCarNumber.getTermnumber().substring(cpCarNumber.getTermnumber().length() - termLen()));
		js = new StringJoiner(delimiter);
		for (String car : cpCarNumber.getCars().split(",")) {
			js.add(car);
		}
		model.setRightCars(js.toString());
		return model;
	}

	/**
	 * Same flow as dingweiTypeContent with size 8 and ZhongfabaiTransfer, so predictions are
	 * matched against 中, 发 or 白.
	 */
	private CarCircleDetailModel zhongfabaiContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> li,
			CPCarNumber cpCarNumber) {
		int xulie = Integer.valueOf(carTypeConfigModel.getCarTypeCode())
				- Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
		int weishu = (xulie - 1) % 8;
		CarCircleDetailModel model = new CarCircleDetailModel();
		model.setCompile(li.size() == carTypeConfigModel.getJihuaNumber());
		cpCarNumber = getYuceCPCarNumber(li, cpCarNumber);
		String first = cpCarNumber.getTermnumber();
		first = first.substring(first.length() - termLen());
		Integer next = Integer.valueOf(first);
		model.setFromToTerm(first + "-"
				+ String.format(termFormat(), (next + carTypeConfigModel.getJihuaNumber() - 1)));
		String[] ycarNumbers = cpCarNumber.getCarNumber().split(",");
		List<String> yuceCars = new ArrayList<>();
		for (int i = 0; i < ycarNumbers.length; i++) {
			if (i < carTypeConfigModel.getYuceNumber()) {
				yuceCars.add(ycarNumbers[i]);
			}
		}
		Collections.sort(yuceCars);
		StringJoiner js = new StringJoiner(delimiter);
		for (String car : yuceCars) {
			js.add(car);
		}

		List<String> result = new ArrayList<>();
		for (CPCarNumber c : li) {
			String[] carNumbers = c.getCars().split(",");
			if (weishu < carNumbers.length)
				result.add(new ZhongfabaiTransfer().getResult(carNumbers, weishu));
		}

		model.setYuceCars(js.toString());
		int i = -1;
		if (model.isCompile()) {
			search: {
				if (xulie > 8) {// 杀码：找第一个不在预测中的号码
					for (i = 0; i < result.size(); i++) {
						if (!yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				} else {// 定码：找第一个命中的号码
					for (i = 0; i < result.size(); i++) {
						if (yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				}
				i = -1;
			}
			if (i == -1) {// 未中奖
				model.setRight(false);
				i = result.size() - 1;
			} else {
				model.setRight(true);
			}
			cpCarNumber = li.get(i);
			model.setRightNumber((i + 1) + "");
		}
		model.setRightTerm(
				cpCarNumber.getTermnumber().substring(cpCarNumber.getTermnumber().length() - termLen()));
		js = new StringJoiner(delimiter);
		for (String car : cpCarNumber.getCars().split(",")) {
			js.add(car);
		}
		model.setRightCars(js.toString());
		return model;
	}

	/**
	 * Same flow as dingweiTypeContent with size 8 and DongnanxibeiTransfer, so predictions are
	 * matched against the four direction labels.
	 */
	private CarCircleDetailModel dongnanxibeiContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> li,
			CPCarNumber cpCarNumber) {
		int xulie = Integer.valueOf(carTypeConfigModel.getCarTypeCode())
				- Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
		int weishu = (xulie - 1) % 8;
		CarCircleDetailModel model = new CarCircleDetailModel();
		model.setCompile(li.size() == carTypeConfigModel.getJihuaNumber());
		cpCarNumber = getYuceCPCarNumber(li, cpCarNumber);
		String first = cpCarNumber.getTermnumber();
		first = first.substring(first.length() - termLen());
		Integer next = Integer.valueOf(first);
		model.setFromToTerm(first + "-"
				+ String.format(termFormat(), (next + carTypeConfigModel.getJihuaNumber() - 1)));
		String[] ycarNumbers = cpCarNumber.getCarNumber().split(",");
		List<String> yuceCars = new ArrayList<>();
		for (int i = 0; i < ycarNumbers.length; i++) {
			if (i < carTypeConfigModel.getYuceNumber()) {
				yuceCars.add(ycarNumbers[i]);
			}
		}
		Collections.sort(yuceCars);
		StringJoiner js = new StringJoiner(delimiter);
		for (String car : yuceCars) {
			js.add(car);
		}

		List<String> result = new ArrayList<>();
		for (CPCarNumber c : li) {
			String[] carNumbers = c.getCars().split(",");
			if (weishu < carNumbers.length)
				result.add(new DongnanxibeiTransfer().getResult(carNumbers, weishu));
		}

		model.setYuceCars(js.toString());
		int i = -1;
		if (model.isCompile()) {
			search: {
				if (xulie > 8) {// 杀码：找第一个不在预测中的号码
					for (i = 0; i < result.size(); i++) {
						if (!yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				} else {// 定码：找第一个命中的号码
					for (i = 0; i < result.size(); i++) {
						if (yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				}
				i = -1;
			}
			if (i == -1) {// 未中奖
				model.setRight(false);
				i = result.size() - 1;
			} else {
				model.setRight(true);
			}
			cpCarNumber = li.get(i);
			model.setRightNumber((i + 1) + "");
		}
		model.setRightTerm(
				cpCarNumber.getTermnumber().substring(cpCarNumber.getTermnumber().length() - termLen()));
		js = new StringJoiner(delimiter);
		for (String car : cpCarNumber.getCars().split(",")) {
			js.add(car);
		}
		model.setRightCars(js.toString());
		return model;
	}

	/**
	 * Shared builder: size sets how many positions a play code cycles through and where kill mode
	 * begins, and transfer turns the number at position weishu into the compared value. With size
	 * 8, code 1211 under 1200 gives xulie 11, weishu 2 and kill mode, while code 1203 gives weishu
	 * 2 in hit mode. Predictions must use exactly the strings the transfer returns, such as 大 or a
	 * zero-padded number, because matching uses List.contains with string equality.
	 */
	private CarCircleDetailModel dingweiTypeContent(CarTypeConfigModel carTypeConfigModel, List<CPCarNumber> li,
			CPCarNumber cpCarNumber, int size, CarResultTransfer transfer) {
		int xulie = Integer.valueOf(carTypeConfigModel.getCarTypeCode())
				- Integer.valueOf(carTypeConfigModel.getCarTypeInfoCode());
		int weishu = (xulie - 1) % size;
		CarCircleDetailModel model = new CarCircleDetailModel();
		model.setCompile(li.size() == carTypeConfigModel.getJihuaNumber());
		cpCarNumber = getYuceCPCarNumber(li, cpCarNumber);
		String first = cpCarNumber.getTermnumber();
		first = first.substring(first.length() - termLen());
		Integer next = Integer.valueOf(first);
		model.setFromToTerm(first + "-"
				+ String.format(termFormat(), (next + carTypeConfigModel.getJihuaNumber() - 1)));
		String[] ycarNumbers = cpCarNumber.getCarNumber().split(",");
		List<String> yuceCars = new ArrayList<>();
		for (int i = 0; i < ycarNumbers.length; i++) {
			if (i < carTypeConfigModel.getYuceNumber()) {
				yuceCars.add(ycarNumbers[i]);
			}
		}
		Collections.sort(yuceCars);
		StringJoiner js = new StringJoiner(delimiter);
		for (String car : yuceCars) {
			js.add(car);
		}

		List<String> result = new ArrayList<>();
		for (CPCarNumber c : li) {
			String[] carNumbers = c.getCars().split(",");
			if (weishu < carNumbers.length)
				result.add(transfer.getResult(carNumbers, weishu));
		}

		model.setYuceCars(js.toString());
		int i = -1;
		if (model.isCompile()) {
			search: {
				// Kill mode begins once xulie passes size, so each position appears once as a hit
				// code and once as a kill code.
				if (xulie > size) {// 杀码：找第一个不在预测中的号码
					for (i = 0; i < result.size(); i++) {
						if (!yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				} else {// 定码：找第一个命中的号码
					for (i = 0; i < result.size(); i++) {
						if (yuceCars.contains(result.get(i))) {
							break search;
						}
					}
				}
				i = -1;
			}
			if (i == -1) {// 未中奖
				model.setRight(false);
				i = result.size() - 1;
			} else {
				model.setRight(true);
			}
			cpCarNumber = li.get(i);
			model.setRightNumber((i + 1) + "");
		}
		model.setRightTerm(
				cpCarNumber.getTermnumber().substring(cpCarNumber.getTermnumber().length() - termLen()));
		js = new StringJoiner(delimiter);
		for (String car : cpCarNumber.getCars().split(",")) {
			js.add(car);
		}
		model.setRightCars(js.toString());
		return model;
	}

	/**
	 * Preselects the eight hit-mode position types of the 大小 play, codes 1201 to 1208; their xulie
	 * values 1 to 8 all fall in the 定码 branch of labelName.
	 */
	@Override
	public List<CarTypeModel> defaultSelectedCarTypes() {
		List<CarTypeModel> cars = new ArrayList<>();
		for (int i = 1; i <= 8; i++) {
			CarTypeModel carTypeModel = new CarTypeModel();
			carTypeModel.setCarTypeInfoCode("1200");
			carTypeModel.setCarTypeCode("" + (1200 + i));
			carTypeModel.setCarTypeName("定码 第" + i + "位");
			carTypeModel.setCarTypeInfoName("定位大小系列");
			cars.add(carTypeModel);
		}
		return cars;
		// 默认选中
	}

	/**
	 * Upper bound on how many values a prediction may hold for each play code. 中发白 caps at 2 and
	 * 东南西北 at 3, each one below the number of labels its transfer can return; unlisted codes get
	 * 1.
	 */
	@Override
	public int maxYuceNumber(String carTypeInfoCode, String carTypeCode) {
		{
			switch (carTypeInfoCode) {
			case "1000":
				return 19;
			case "1100":
				return 19;
			case "1500":
				return 19;
			case "1600":// 中发白
				return 2;
			case "1700":// 东南西北
				return 3;
			}
			return 1;
		}
	}

	/**
	 * Starting prediction size for each play. For 1000, 2 + weishu + 1 gives 3 for xulie 1 and 7
	 * for xulie 5, then cycles again for kill codes. 1100 uses 8 in hit mode and 4 in kill mode;
	 * unlisted codes return 1.
	 */
	@Override
	public int defaultYueceNumber(String carTypeInfoCode, String carTypeCode) {
		int xulie = Integer.valueOf(carTypeCode) - Integer.valueOf(carTypeInfoCode);
		switch (carTypeInfoCode) {
		case "1000":
			return 2 + (xulie - 1) % 5 + 1;
		case "1100":
			return xulie > 8 ? 4 : 8;
		case "1500":
			return 4;
		case "1600":// 中发白
			return xulie > 8 ? 1 : 2;
		case "1700":// 东南西北
			return xulie > 8 ? 1 : 2;
		}
		return 1;
	}

	/**
	 * The thresholds match the kill-mode tests in the builders: 8 positions for the
	 * dingweiTypeContent plays, 4 for 龙虎 and 6 for 不定位. 快十 gets no label, although kuaileContent
	 * switches mode above 5.
	 */
	@Override
	public String labelName(String carTypeInfoCode, String carTypeCode) {
		int xulie = Integer.valueOf(carTypeCode) - Integer.valueOf(carTypeInfoCode);
		switch (carTypeInfoCode) {
		case "1100":// 定位
		case "1200":// 大小
		case "1300":// 单双
		case "1600":// 中发白
		case "1700":// 东南西北
		case "1800":// 合数单双
		case "1900":// 尾数大小
			return xulie <= 8 ? "定码" : "杀码";
		case "1400":// 龙虎
			return xulie <= 4 ? "定码" : "杀码";
		case "1500":// 不定位
			return xulie <= 6 ? "定码" : "杀码";
		case "1000":
			return "";
		default:
			return "";
		}
	}

	/**
	 * A term number is an eight-digit yyyyMMdd date followed by a two-digit draw number; any other
	 * length is returned unchanged. For a date part D, "D05" gives "D06", and a number of
	 * maxtTermNum() or more rolls to the next calendar day with "01". The suffix is parsed before
	 * the try, so a non-numeric suffix throws NumberFormatException to the caller, while an
	 * unparseable date prints the stack trace and returns an empty string.
	 */
	@Override
	public String getNextTerm(String lastTerm) {
		if (lastTerm.length() != 10)
			return lastTerm;
		String date = lastTerm.substring(0, 8);
		int no = Integer.valueOf(lastTerm.substring(8));
		try {
			Date now = formatYYYYMMDD().parse(date);// 当期日期
			if (no >= maxtTermNum()) {// 为下期日期
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(now);
				// Adding the day through Calendar carries over month and year ends.
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				return formatYYYYMMDD().format(calendar.getTime()) + "01";
			} else {// 当期日期
				Log.d("lhp", "" + no);
				return date + String.format(termFormat(), no + 1);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Every play starts with a three-draw plan; maxJihuaNumber below caps plans at ten draws.
	 */
	@Override
	public int defaultJihuaNumber(String infoCode, String carTypeCode) {
		return 3;
	}

	@Override
	public int maxJihuaNumber(String infoCode, String carTypeCode) {
		return 10;
	}

	/**
	 * Zero-pads term numbers to two digits, matching termLen(), so draw 7 formats as "07" and the
	 * suffix arithmetic in the builders reads back the same width.
	 */
	@Override
	public String termFormat() {
		return "%02d";
	}

	/**
	 * Last draw number of a day; getNextTerm moves to the next date after it.
	 */
	@Override
	public int maxtTermNum() {
		return 84;
	}

	@Override
	public int termLen() {
		return 2;
	}

	/**
	 * Pads drawn numbers to two digits so that they equal predictions stored in that form.
	 */
	@Override
	public String numberFormat() {
		return "%02d";
	}

	/**
	 * Inner class because it calls the enclosing instance's numberFormat(); it returns the drawn
	 * number itself, so "3" becomes "03".
	 */
	public class WeizhiTransfer implements CarResultTransfer {

		@Override
		public String getResult(String[] carNumbers, int index) {
			return String.format(numberFormat(), Integer.valueOf(carNumbers[index]));
		}
	}

	/**
	 * Compares the number at index with its mirror counted from the end; with eight numbers, index
	 * 0 pairs with 7 and index 3 with 4. Only a strictly larger value gives 龙; a smaller or equal
	 * value gives 虎.
	 */
	public class LonghuTransfer implements CarResultTransfer {

		@Override
		public String getResult(String[] carNumbers, int index) {
			int z = Integer.valueOf(carNumbers[index]);
			int y = Integer.valueOf(carNumbers[carNumbers.length - index - 1]);
			return (z - y > 0) ? "龙" : "虎";
		}
	}

	/**
	 * 11 and above is 大, so 10 is 小.
	 */
	public class DaxiaoTransfer implements CarResultTransfer {

		@Override
		public String getResult(String[] carNumbers, int index) {
			return (Integer.valueOf(carNumbers[index]) >= 11) ? "大" : "小";
		}
	}

	/**
	 * Even numbers give 双 and odd numbers give 单, so 10 is 双 and 7 is 单.
	 */
	public class DanshuangTransfer implements CarResultTransfer {

		@Override
		public String getResult(String[] carNumbers, int index) {
			return (Integer.valueOf(carNumbers[index]) % 2 == 0) ? "双" : "单";
		}
	}

	/**
	 * Below 8 gives 中, 8 through 14 gives 发, and 15 and above gives 白.
	 */
	public class ZhongfabaiTransfer implements CarResultTransfer {

		@Override
		public String getResult(String[] carNumbers, int index) {
			int z = Integer.valueOf(carNumbers[index]);
			if (z < 8)
				return "中";
			else {
				if (z >= 8 && z <= 14)
					return "发";
				else {
					return "白";
				}
			}
		}
	}

	/**
	 * Uses the remainder after division by 4: 1 gives 东, 2 南, 3 西 and 0 北, so 5 is 东 and 12 is 北.
	 */
	public class DongnanxibeiTransfer implements CarResultTransfer {

		@Override
		public String getResult(String[] carNumbers, int index) {
			int z = Integer.valueOf(carNumbers[index]);
			if (z % 4 == 1)
				return "东";
			else if (z % 4 == 2)
				return "南";
			else if (z % 4 == 3)
				return "西";
			else {
				return "北";
			}
		}
	}

	/**
	 * Judges the parity of the sum of the tens and units digits: 19 sums to 10, giving 双, and 07
	 * sums to 7, giving 单. Digits above the tens are dropped by % 100.
	 */
	public class HeshudanshuangTransfer implements CarResultTransfer {

		@Override
		public String getResult(String[] carNumbers, int index) {
			int z = Integer.valueOf(carNumbers[index]);
			if ((z % 100 / 10 + z % 10) % 2 == 0)
				return "双";
			else {
				return "单";
			}
		}
	}

	/**
	 * Looks only at the units digit: 5 to 9 give 大 and 0 to 4 give 小, so 15 is 大 and 14 is 小.
	 */
	public class WeishudaxiaoTransfer implements CarResultTransfer {

		@Override
		public String getResult(String[] carNumbers, int index) {
			int z = Integer.valueOf(carNumbers[index]);
			if (z % 10 >= 5)
				return "大";
			else {
				return "小";
			}
		}
	}

}
