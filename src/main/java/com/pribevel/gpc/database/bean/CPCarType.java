/*
 * Pairs a lotteryCode with a carType string; both stay null when the object is built with the
 * no-argument constructor.
 */
package com.pribevel.gpc.database.bean;

/**
 * 彩种、别称
 */
public class CPCarType {

    /**
     * 彩种代码
     */
    private String lotteryCode;

    /**
     * 别称
     */
    private String carType;

    /**
     * Stores both values exactly as passed, without trimming or validation.
     */
    public CPCarType(String lotteryCode, String carType){
        this.lotteryCode = lotteryCode;
        this.carType = carType;
    }

    public CPCarType(){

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
