/*
 * Holds one type within a type-info group: both codes, a name, and the group name, which starts as
 * an empty string. Setters return this for chaining. Equality and hashing use the pair of codes,
 * so two items with the same codes are equal whatever their names.
 */
package com.pribevel.sdk.response;

public class CarTypeModel {
    private String carTypeInfoCode;
    private String carTypeCode;
    private String carTypeName;
    private String carTypeInfoName = "";

    public String getCarTypeInfoName() {
        return carTypeInfoName;
    }

    public CarTypeModel setCarTypeInfoName(String carTypeInfoName) {
        this.carTypeInfoName = carTypeInfoName;
        return this;
    }

    public String getCarTypeInfoCode() {
        return carTypeInfoCode;
    }

    public CarTypeModel setCarTypeInfoCode(String carTypeInfoCode) {
        this.carTypeInfoCode = carTypeInfoCode;
        return this;
    }

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public CarTypeModel setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
        return this;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public CarTypeModel setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CarTypeModel that = (CarTypeModel) o;

        // Nothing checks for null here: a null code on this object throws NullPointerException,
        // while a null code only on the other object makes equals return false.
        if (!carTypeInfoCode.equals(that.carTypeInfoCode)) return false;
        return carTypeCode.equals(that.carTypeCode);

    }

    @Override
    public int hashCode() {
        // Combines the codes as 31 * hash(infoCode) + hash(typeCode), consistent with equals; a
        // null code throws NullPointerException.
        int result = carTypeInfoCode.hashCode();
        result = 31 * result + carTypeCode.hashCode();
        return result;
    }
}
