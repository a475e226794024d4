/*
 * Holds one record of six String properties: lotteryCode, the cars and specialcars values, a term
 * number and two time values. It shares these six names with CPCarNumber, which adds the type
 * codes and carNumber, but no conversion between the two types is provided.
 */
package com.pribevel.gpc.database.bean;

public class CPCars {
    /**
     * Fields default to empty strings, so an object from the no-argument constructor returns ""
     * until a setter changes it.
     */
    private String lotteryCode = "";
    private String cars = "";
    private String specialcars = "";
    private String termnumber = "";
    private String time = "";
    private String fulltime = "";

    public CPCars(){}

    /**
     * The order here starts with cars and specialcars, whereas CPCarNumber puts them last. Copying
     * between the two by position mixes up fields without any compile error.
     */
    public CPCars(String lotteryCode, String cars, String specialcars, String termnumber, String time, String fulltime) {
        this.lotteryCode = lotteryCode;
        this.cars = cars;
        this.specialcars = specialcars;
        this.termnumber = termnumber;
        this.time = time;
        this.fulltime = fulltime;
    }

    public String getLotteryCode() {
        return lotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        this.lotteryCode = lotteryCode;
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
}
