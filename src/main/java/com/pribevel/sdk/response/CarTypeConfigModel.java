/*
 * Holds per-type settings: the type-info and type codes, a count with its label text, a period,
 * and maxYuceCount and maxPeriod. getYuceNumber and getJihuaNumber are read-only aliases of
 * yuceCount and period. Setters store values as given, and nothing here compares them with the max
 * fields.
 */
package com.pribevel.sdk.response;

public class CarTypeConfigModel {
    private String carTypeInfoCode;
    private String carTypeCode;
    private int yuceCount;
    private String yuceCountLableName;
    private int period;
    private int maxYuceCount;
    private int maxPeriod;

    public String getCarTypeInfoCode() {
        return carTypeInfoCode;
    }

    public void setCarTypeInfoCode(String carTypeInfoCode) {
        this.carTypeInfoCode = carTypeInfoCode;
    }

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public void setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
    }

    public int getYuceCount() {
        return yuceCount;
    }

    public void setYuceCount(int yuceCount) {
        this.yuceCount = yuceCount;
    }

    public String getYuceCountLableName() {
        return yuceCountLableName;
    }

    /**
     * Only this setter and setMaxPeriod return this; the rest return void, so a chain cannot
     * continue after one of those.
     */
    public CarTypeConfigModel setYuceCountLableName(String yuceCountLableName) {
        this.yuceCountLableName = yuceCountLableName;
        return this;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getMaxYuceCount() {
        return maxYuceCount;
    }

    public void setMaxYuceCount(int maxYuceCount) {
        this.maxYuceCount = maxYuceCount;
    }

    public int getMaxPeriod() {
        return maxPeriod;
    }

    public CarTypeConfigModel setMaxPeriod(int maxPeriod) {
        this.maxPeriod = maxPeriod;
        return this;
    }

    /**
     * Returns period, so after setPeriod(10) this gives 10; no separate field backs it.
     */
    public int getJihuaNumber() {
        return getPeriod();
    }

    public int getYuceNumber() {
        return getYuceCount();
    }

    /**
     * Prints every field except yuceCountLableName.
     */
    @Override
    public String toString() {
        return "CarTypeConfigModel{" +
                "carTypeInfoCode='" + carTypeInfoCode + '\'' +
                ", carTypeCode='" + carTypeCode + '\'' +
                ", yuceCount=" + yuceCount +
                ", period=" + period +
                ", maxYuceCount=" + maxYuceCount +
                ", maxPeriod=" + maxPeriod +
                '}';
    }
}
