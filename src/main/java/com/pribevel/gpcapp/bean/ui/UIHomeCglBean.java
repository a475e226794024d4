/*
 * Holds the display strings for one success-rate row, tagged CellType.TYPE_HOME_CGL. These are
 * name, fromToTerm, yuceCars, rightNumber, successRate and two code strings. copy duplicates those
 * seven fields, equals and hashCode compare exactly the same seven, and getRate parses successRate
 * into a float for numeric use.
 */
package com.pribevel.gpcapp.bean.ui;

import android.text.TextUtils;

public class UIHomeCglBean extends UIBaseBean {

    private String name;
    private String fromToTerm;
    private String yuceCars;
    private String rightNumber;
    private String successRate;
    /**
     * These two start as empty strings rather than null, so their getters return "" until they are
     * set.
     */
    private String carTypeInfoCode = "";
    private String carTypeCode = "";

    public UIHomeCglBean() {
        super(CellType.TYPE_HOME_CGL);
    }

    public String getName() {
        return name;
    }

    public UIHomeCglBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getFromToTerm() {
        return fromToTerm;
    }

    public UIHomeCglBean setFromToTerm(String fromToTerm) {
        this.fromToTerm = fromToTerm;
        return this;
    }

    public String getYuceCars() {
        return yuceCars;
    }

    public UIHomeCglBean setYuceCars(String yuceCars) {
        this.yuceCars = yuceCars;
        return this;
    }

    public String getRightNumber() {
        return rightNumber;
    }

    public UIHomeCglBean setRightNumber(String rightNumber) {
        this.rightNumber = rightNumber;
        return this;
    }

    public String getSuccessRate() {
        return successRate;
    }

    public UIHomeCglBean setSuccessRate(String successRate) {
        this.successRate = successRate;
        return this;
    }

    public String getCarTypeInfoCode() {
        return carTypeInfoCode;
    }

    public UIHomeCglBean setCarTypeInfoCode(String carTypeInfoCode) {
        this.carTypeInfoCode = carTypeInfoCode;
        return this;
    }

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public UIHomeCglBean setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
        return this;
    }

    /**
     * Builds a new bean and copies the seven own fields; sharing the String references is enough
     * because strings are immutable. Base fields are not carried over, so the copy always has span
     * size 1 and null user data from the default constructor.
     */
    public UIHomeCglBean copy() {
        UIHomeCglBean bean = new UIHomeCglBean();
        bean.name = this.name;
        bean.fromToTerm = this.fromToTerm;
        bean.yuceCars = this.yuceCars;
        bean.rightNumber = this.rightNumber;
        bean.successRate = this.successRate;
        bean.carTypeInfoCode = this.carTypeInfoCode;
        bean.carTypeCode = this.carTypeCode;
        return bean;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UIHomeCglBean that = (UIHomeCglBean) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (fromToTerm != null ? !fromToTerm.equals(that.fromToTerm) : that.fromToTerm != null)
            return false;
        if (yuceCars != null ? !yuceCars.equals(that.yuceCars) : that.yuceCars != null)
            return false;
        if (rightNumber != null ? !rightNumber.equals(that.rightNumber) : that.rightNumber != null)
            return false;
        if (successRate != null ? !successRate.equals(that.successRate) : that.successRate != null)
            return false;
        if (carTypeInfoCode != null ? !carTypeInfoCode.equals(that.carTypeInfoCode) : that.carTypeInfoCode != null)
            return false;
        return carTypeCode != null ? carTypeCode.equals(that.carTypeCode) : that.carTypeCode == null;

    }

    @Override
    public int hashCode() {
        // Folds the same seven fields as equals with the multiply-by-31 scheme, counting null as
        // 0, so beans that are equal always hash alike.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (fromToTerm != null ? fromToTerm.hashCode() : 0);
        result = 31 * result + (yuceCars != null ? yuceCars.hashCode() : 0);
        result = 31 * result + (rightNumber != null ? rightNumber.hashCode() : 0);
        result = 31 * result + (successRate != null ? successRate.hashCode() : 0);
        result = 31 * result + (carTypeInfoCode != null ? carTypeInfoCode.hashCode() : 0);
        result = 31 * result + (carTypeCode != null ? carTypeCode.hashCode() : 0);
        return result;
    }

    /**
     * Drops the last character of successRate and parses the rest, so "85.5%" becomes "85.5" and
     * returns 85.5f. Null or empty text returns 0. Text that fails to parse returns -1: "abc%"
     * fails, and so does "%", because it leaves an empty string. Callers can therefore tell a
     * missing rate from a malformed one.
     */
    public float getRate() {
        if (TextUtils.isEmpty(successRate)) return 0;
        try {
            return Float.valueOf(successRate.substring(0, successRate.length() - 1));
        } catch (Exception e) {
            return -1;
        }
    }
}
