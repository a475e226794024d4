/*
 * Holds one row of car-number data as nine plain String properties: lottery and type codes, a term
 * number, two time values, a car number, and the cars and special-cars values. No method derives,
 * parses or checks anything. Values go in through the constructor or the setters and come back out
 * through the getters and toString.
 */
package com.pribevel.gpc.database.bean;

public class CPCarNumber {
    /**
     * Every field starts as an empty string, so an object made with the no-argument constructor
     * returns "" from its getters until a setter changes it.
     */
    private String lotteryCode = "";
    private String carTypeInfoCode = "";
    private String termnumber = "";
    private String time = "";
    private String fulltime = "";
    private String carTypeCode = "";
    private String carNumber = "";
    private String cars = "";
    private String specialcars = "";

    public CPCarNumber() {
    }

    /**
     * All nine parameters are Strings, so arguments passed in the wrong order still compile. The
     * order is lotteryCode, carTypeInfoCode, termnumber, time, fulltime, carTypeCode, carNumber,
     * cars, specialcars. Values are stored as given, so a null argument replaces the empty
     * default.
     */
    public CPCarNumber(String lotteryCode, String carTypeInfoCode, String termnumber, String time, String fulltime, String carTypeCode, String carNumber, String cars, String specialcars) {
        this.lotteryCode = lotteryCode;
        this.carTypeInfoCode = carTypeInfoCode;
        this.termnumber = termnumber;
        this.time = time;
        this.fulltime = fulltime;
        this.carTypeCode = carTypeCode;
        this.carNumber = carNumber;
        this.cars = cars;
        this.specialcars = specialcars;
    }

    public String getLotteryCode() {
        return lotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
    }

    public String getCarTypeInfoCode() {
        return carTypeInfoCode;
    }

    public void setCarTypeInfoCode(String carTypeInfoCode) {
        this.carTypeInfoCode = carTypeInfoCode;
    }

    public String getTermnumber() {
        return termnumber;
    }

    public void setTermnumber(String termnumber) {
        this.termnumber = termnumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFulltime() {
        return fulltime;
    }

    public void setFulltime(String fulltime) {
        this.fulltime = fulltime;
    }

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public void setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCars() {
        return cars;
    }

    public void setCars(String cars) {
        this.cars = cars;
    }

    public String getSpecialcars() {
        return specialcars;
    }

    public void setSpecialcars(String specialcars) {
        this.specialcars = specialcars;
    }

    @Override
    public String toString() {
        // Lists all nine fields in declaration order, each wrapped in single quotes; a null field
        // shows as null between the quotes.
        return "CPCarNumber{" +
                "lotteryCode='" + lotteryCode + '\'' +
                ", carTypeInfoCode='" + carTypeInfoCode + '\'' +
                ", termnumber='" + termnumber + '\'' +
                ", time='" + time + '\'' +
                ", fulltime='" + fulltime + '\'' +
                ", carTypeCode='" + carTypeCode + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", cars='" + cars + '\'' +
                ", specialcars='" + specialcars + '\'' +
                '}';
    }
}
