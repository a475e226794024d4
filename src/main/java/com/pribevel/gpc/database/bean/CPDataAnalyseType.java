/*
 * Pairs a dataAnalyseType with a lotteryCode, both plain Strings that stay null after the
 * no-argument constructor.
 */
package com.pribevel.gpc.database.bean;

public class CPDataAnalyseType {

    /**
     * 预测类型
     */
    private String dataAnalyseType;

    /**
     * 彩种
     */
    private String lotteryCode;

    /**
     * Takes the type first and the lotteryCode second, the reverse of the constructor order in
     * CPCarType and CPCarTypeSaved.
     */
    public CPDataAnalyseType(String dataAnalyseType, String lotteryCode){
        this.dataAnalyseType = dataAnalyseType;
        this.lotteryCode = lotteryCode;
    }

    public CPDataAnalyseType(){

    }

    public String getDataAnalyseType() {
        return dataAnalyseType;
    }

    public void setDataAnalyseType(String dataAnalyseType) {
        this.dataAnalyseType = dataAnalyseType;
    }

    public String getLotteryCode() {
        return lotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }
}
