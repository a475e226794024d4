/*
 * Carries one configuration record keyed by lotteryCode, carTypeInfoCode and carTypeCode. It holds
 * a yuceCount with its label, the maximum yuceCount, and the period and maxPeriod values. Most
 * setters return this, so a record can be filled in one chained expression, for example new
 * CPCarTypeConfig().setLotteryCode(a).setPeriod(10). No method relates the numbers to each other,
 * so any limit between yuceCount and maxYuceCount, or between period and maxPeriod, is left to
 * callers.
 */
package com.pribevel.gpc.database.bean;

public class CPCarTypeConfig {
    /**
     * 彩种 id
     */
    private String lotteryCode;
    /**
     * 类型信息
     */
    private String carTypeInfoCode;
    /**
     * 类型
     */
    private String carTypeCode;

    /**
     * 预测数量标签
     */
    private String yuceCountLableName;
    /**
     * 预测数量
     */
    private int yuceCount;
    /**
     * 周期(可用)
     */
    private int period;
    /**
     * 周期(历史)
     */
    private int maxPeriod;

    /**
     * 最大预测数量
     */
    private int maxYuceCount;

    /**
     * The parameters are four Strings followed by four ints; swapping two of the ints, such as
     * period and maxPeriod, still compiles.
     */
    public CPCarTypeConfig(String lotteryCode, String carTypeInfoCode, String carTypeCode, String yuceCountLableName, int yuceCount, int period, int maxPeriod, int maxYuceCount) {
        this.lotteryCode = lotteryCode;
        this.carTypeInfoCode = carTypeInfoCode;
        this.carTypeCode = carTypeCode;
        this.yuceCountLableName = yuceCountLableName;
        this.yuceCount = yuceCount;
        this.period = period;
        this.maxPeriod = maxPeriod;
        this.maxYuceCount = maxYuceCount;
    }

    /**
     * Leaves every String null and every int at 0.
     */
    public CPCarTypeConfig() {
    }

    public String getLotteryCode() {
        return lotteryCode;
    }

    public CPCarTypeConfig setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
        return this;
    }

    public String getCarTypeInfoCode() {
        return carTypeInfoCode;
    }

    public CPCarTypeConfig setCarTypeInfoCode(String carTypeInfoCode) {
        this.carTypeInfoCode = carTypeInfoCode;
        return this;
    }

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public CPCarTypeConfig setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
        return this;
    }

    public int getYuceCount() {
        return yuceCount;
    }

    public CPCarTypeConfig setYuceCount(int yuceCount) {
        this.yuceCount = yuceCount;
        return this;
    }

    public int getPeriod() {
        return period;
    }

    public CPCarTypeConfig setPeriod(int period) {
        this.period = period;
        return this;
    }

    public int getMaxPeriod() {
        return maxPeriod;
    }

    public CPCarTypeConfig setMaxPeriod(int maxPeriod) {
        this.maxPeriod = maxPeriod;
        return this;
    }

    public int getMaxYuceCount() {
        return maxYuceCount;
    }

    /**
     * Returns void, unlike the other setters, so it must be called as a separate statement and
     * cannot sit inside a setter chain.
     */
    public void setMaxYuceCount(int maxYuceCount) {
        this.maxYuceCount = maxYuceCount;
    }

    public String getYuceCountLableName() {
        return yuceCountLableName;
    }

    public CPCarTypeConfig setYuceCountLableName(String yuceCountLableName) {
        this.yuceCountLableName = yuceCountLableName;
        return this;
    }

    @Override
    public String toString() {
        // yuceCountLableName is not part of this string, so it does not appear wherever the object
        // is printed or logged.
        return "CPCarTypeConfig{" +
                "lotteryCode='" + lotteryCode + '\'' +
                ", carTypeInfoCode='" + carTypeInfoCode + '\'' +
                ", carTypeCode='" + carTypeCode + '\'' +
                ", yuceCount=" + yuceCount +
                ", period=" + period +
                ", maxPeriod=" + maxPeriod +
                ", maxYuceCount=" + maxYuceCount +
                '}';
    }
}
