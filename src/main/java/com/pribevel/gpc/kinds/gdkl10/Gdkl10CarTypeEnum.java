/*
 * Pairs each type-series code with its display name; a lookup by an unknown code falls back to
 * CarTypeUnknown.
 */
package com.pribevel.gpc.kinds.gdkl10;

public enum Gdkl10CarTypeEnum{
    CarTypeKuaile("1000","快乐系列"),
    CarTypeDingwei("1100","定位系列"),
    CarTypeDaxiao("1200","定位大小系列"),
    CarTypeDanshuang("1300","定位单双系列"),
    CarTypeLonghu("1400","龙虎系列"),
    CarTypeBudingwei("1500","不定位系列"),
    CarTypeZhongfabai("1600","中发白系列"),
    CarTypeDongnanxibei("1700","东南西北系列"),
    CarTypeHeshudanshuang("1800","合数单双系列"),
    CarTypeWeishudaxiao("1900","尾数大小系列"),
    CarTypeUnknown("0","未知系列");
    private String code;
    private String name;
    Gdkl10CarTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Linear scan over values(). A null or unmatched code returns CarTypeUnknown rather than null.
     */
    public static Gdkl10CarTypeEnum carTypeEnumByCode(String code){
        for (Gdkl10CarTypeEnum value:values()){
            if (value.getCode().equals(code)){
                return value;
            }
        }
        return CarTypeUnknown;
    }

    public String getCode() {
        return code;
    }
    /**
     * Parses code with Integer.valueOf; every code declared here is numeric, so it parses for
     * these constants.
     */
    public int getCodeInt() {
        return Integer.valueOf(code);
    }

    public String getName() {
        return name;
    }
}
