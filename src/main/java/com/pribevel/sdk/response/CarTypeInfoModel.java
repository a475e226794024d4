/*
 * Holds one type-info group: its name, code, VIP flag and the CarTypeModel items under it.
 * Equality and hashing use only carTypeInfoCode. Two instances with the same code count as one in
 * a HashSet or as a HashMap key, even when their names, lists or flags differ.
 */
package com.pribevel.sdk.response;

import java.util.List;

public class CarTypeInfoModel {

    private String carTypeInfoName;
    private String carTypeInfoCode;
    private List<CarTypeModel> carTypes;
    private boolean vip;


    public String getCarTypeInfoName() {
        return carTypeInfoName;
    }

    public void setCarTypeInfoName(String carTypeInfoName) {
        this.carTypeInfoName = carTypeInfoName;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getCarTypeInfoCode() {
        return carTypeInfoCode;
    }

    public void setCarTypeInfoCode(String carTypeInfoCode) {
        this.carTypeInfoCode = carTypeInfoCode;
    }

    public List<CarTypeModel> getCarTypes() {
        return carTypes;
    }

    public void setCarTypes(List<CarTypeModel> carTypes) {
        this.carTypes = carTypes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CarTypeInfoModel that = (CarTypeInfoModel) o;

        // Two null codes are equal, and a null code never equals a non-null one.
        return carTypeInfoCode != null ? carTypeInfoCode.equals(that.carTypeInfoCode) : that.carTypeInfoCode == null;

    }

    @Override
    public int hashCode() {
        // Uses 0 for a null code, which matches equals, so equal objects share a hash.
        return carTypeInfoCode != null ? carTypeInfoCode.hashCode() : 0;
    }

}
