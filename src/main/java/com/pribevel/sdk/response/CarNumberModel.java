/*
 * Holds one numbered result for a type: the type-info and type codes, its term number, a short and
 * a full time string, and two number strings, carNumber and cars. Every setter returns this, so a
 * value can be built in one chained expression. No equals, hashCode or toString is defined, so
 * instances compare by identity.
 */
package com.pribevel.sdk.response;

public class CarNumberModel {
    private String carTypeInfoCode;
    private String carTypeCode;
    private String termnumber;
    private String time;
    private String fulltime;

    private String carNumber;
    private String cars;

    public String getTermnumber() {
        return termnumber;
    }

    /**
     * Returns this, so new CarNumberModel().setTermnumber("101").setTime(t) yields the same object
     * with both fields set.
     */
    public CarNumberModel setTermnumber(String termnumber) {
        this.termnumber = termnumber;
        return this;
    }

    public String getTime() {
        return time;
    }

    public CarNumberModel setTime(String time) {
        this.time = time;
        return this;
    }

    public String getFulltime() {
        return fulltime;
    }

    public CarNumberModel setFulltime(String fulltime) {
        this.fulltime = fulltime;
        return this;
    }

    public String getCarTypeInfoCode() {
        return carTypeInfoCode;
    }

    public CarNumberModel setCarTypeInfoCode(String carTypeInfoCode) {
        this.carTypeInfoCode = carTypeInfoCode;
        return this;
    }

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public CarNumberModel setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
        return this;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public CarNumberModel setCarNumber(String carNumber) {
        this.carNumber = carNumber;
        return this;
    }

    public String getCars() {
        return cars;
    }

    public CarNumberModel setCars(String cars) {
        this.cars = cars;
        return this;
    }
}
