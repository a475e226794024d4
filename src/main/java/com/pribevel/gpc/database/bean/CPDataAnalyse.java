/*
 * Holds one analysis record: the lotteryCode it belongs to, three codes for its type info, type
 * and description, and the detail data as a single string. Fields start null and are stored
 * exactly as passed; dataAnalyse is never parsed.
 */
package com.pribevel.gpc.database.bean;

/**
 * 预测
 */
public class CPDataAnalyse {
    /**
     * 彩种
     */
    private String lotteryCode;
    /**
     * 预测类型信息
     */
    private String dataAnalyseTypeInfoCode;
    /**
     * 预测类型
     */
    private String dataAnalyseTypeCode;
    /**
     * 预测描述
     */
    private String dataAnalyseDescCode;
    /**
     * 预测详细数据
     */
    private String dataAnalyse;

    /**
     * All five parameters are Strings, in the order lotteryCode, dataAnalyseTypeInfoCode,
     * dataAnalyseTypeCode, dataAnalyseDescCode, dataAnalyse, so a misordered call still compiles.
     */
    public CPDataAnalyse(String lotteryCode, String dataAnalyseTypeInfoCode, String dataAnalyseTypeCode, String dataAnalyseDescCode, String dataAnalyse) {
        this.lotteryCode = lotteryCode;
        this.dataAnalyseTypeInfoCode = dataAnalyseTypeInfoCode;
        this.dataAnalyseTypeCode = dataAnalyseTypeCode;
        this.dataAnalyseDescCode = dataAnalyseDescCode;
        this.dataAnalyse = dataAnalyse;
    }

    /**
     * Leaves every field null until its setter runs, unlike CPCarNumber and CPCars, whose fields
     * default to empty strings.
     */
    public CPDataAnalyse() {
    }

    public String getLotteryCode() {
        return lotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }

    public String getDataAnalyseTypeInfoCode() {
        return dataAnalyseTypeInfoCode;
    }

    public void setDataAnalyseTypeInfoCode(String dataAnalyseTypeInfoCode) {
        this.dataAnalyseTypeInfoCode = dataAnalyseTypeInfoCode;
    }

    public String getDataAnalyseTypeCode() {
        return dataAnalyseTypeCode;
    }

    public void setDataAnalyseTypeCode(String dataAnalyseTypeCode) {
        this.dataAnalyseTypeCode = dataAnalyseTypeCode;
    }

    public String getDataAnalyseDescCode() {
        return dataAnalyseDescCode;
    }

    public void setDataAnalyseDescCode(String dataAnalyseDescCode) {
        this.dataAnalyseDescCode = dataAnalyseDescCode;
    }

    public String getDataAnalyse() {
        return dataAnalyse;
    }

    public void setDataAnalyse(String dataAnalyse) {
        this.dataAnalyse = dataAnalyse;
    }
}
