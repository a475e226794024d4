/*
 * Declares the contract for a kind-specific calculator. It builds plan detail rows from a config,
 * earlier draw number lists and one draw number. It names and bounds selectable car types by info
 * code and type code. It also describes term and number formats, term count and length, and how
 * the term after a given one is derived.
 */
package com.pribevel.gpc.kinds.gdkl10;

import com.pribevel.gpc.database.bean.CPCarNumber;
import com.pribevel.sdk.response.CarCircleDetailModel;
import com.pribevel.sdk.response.CarTypeConfigModel;
import com.pribevel.sdk.response.CarTypeModel;

import java.util.List;

public interface CPCalculate {
    public List<CarCircleDetailModel> getContents(CarTypeConfigModel carTypeConfigModel, List<List<CPCarNumber>> listModels, CPCarNumber cpCarNumberModel);
   public String labelName(String carTypeInfoCode, String carTypeCode);

    public List<CarTypeModel> defaultSelectedCarTypes();

    public int defaultJihuaNumber(String carTypeInfoCode, String carTypeCode);

    public int defaultYueceNumber(String carTypeInfoCode, String carTypeCode);

    public int maxJihuaNumber(String carTypeInfoCode, String carTypeCode);

    public int maxYuceNumber(String carTypeInfoCode, String carTypeCode);

    public String termFormat();

    public String numberFormat();

    public int maxtTermNum();

    public int termLen();

    public String getNextTerm(String term);
}
