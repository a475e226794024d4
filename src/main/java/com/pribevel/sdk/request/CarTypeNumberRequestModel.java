/*
 * Carries the four parameters of a request for type numbers: the type-info and type codes, a start
 * time kept as a string, and a VIP flag. Each setter returns this, so a request can be built in
 * one chained expression, and toString prints every field.
 */
package com.pribevel.sdk.request;

public class CarTypeNumberRequestModel {
    private String carTypeInfoCode;
    private String carTypeCode;
    private String dataStartTime;
    /**
     * Defaults to false until setVip is called, so a request that never sets it is a non-VIP one.
     */
    private boolean vip;

    public String getCarTypeInfoCode() {
        return carTypeInfoCode;
    }

    public CarTypeNumberRequestModel setCarTypeInfoCode(String carTypeInfoCode) {
        this.carTypeInfoCode = carTypeInfoCode;
        return this;
    }

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public CarTypeNumberRequestModel setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
        return this;
    }

    public String getDataStartTime() {
        return dataStartTime;
    }

    public CarTypeNumberRequestModel setDataStartTime(String dataStartTime) {
        this.dataStartTime = dataStartTime;
        return this;
    }

    public boolean isVip() {
        return vip;
    }

    public CarTypeNumberRequestModel setVip(boolean vip) {
        this.vip = vip;
        return this;
    }

    @Override
    public String toString() {
        return "CarTypeNumberRequestModel{" +
                "carTypeInfoCode='" + carTypeInfoCode + '\'' +
                ", carTypeCode='" + carTypeCode + '\'' +
                ", dataStartTime='" + dataStartTime + '\'' +
                ", vip=" + vip +
                '}';
    }
}
