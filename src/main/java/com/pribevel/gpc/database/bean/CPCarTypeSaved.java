/*
 * Has the same two-field shape as CPCarType, a lotteryCode and a carType, as a separate type.
 * Values are stored as given and stay null after the no-argument constructor.
 */
package com.pribevel.gpc.database.bean;

/**
 * 彩种、别称
 */
public class CPCarTypeSaved {

    /**
     * 彩种代码
     */
    private String lotteryCode;

    /**
     * 别称
     */
    private String carType;

    public CPCarTypeSaved(String lotteryCode, String carType){
        this.lotteryCode = lotteryCode;
        this.carType = carType;
    }

    public CPCarTypeSaved(){

    }

    public String getLotteryCode() {
        return lotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }
}
