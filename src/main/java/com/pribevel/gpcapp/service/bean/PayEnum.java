/*
 * Lists the three payment methods, each with a string code and a Chinese display name.
 */
package com.pribevel.gpcapp.service.bean;

public enum PayEnum {
    ALIPAY("1000", "支付宝支付"), WEIXINPAY("2000","微信支付"), OFFLINEPAY("9000","线下支付");

    private final String paycode;
    private final String payname;

    PayEnum(String paycode, String payname) {
        this.paycode = paycode;
        this.payname = payname;
    }

    /**
     * Linear scan over values(); an unknown or null code returns null, e.g. "2000" gives WEIXINPAY
     * and "3000" gives null.
     */
    public static PayEnum payEnumOf(String payCode) {
        for (PayEnum payEnum : PayEnum.values()) {
            if (payEnum.getPaycode().equals(payCode)) {
                return payEnum;
            }
        }
        return null;
    }

    public String getPaycode() {
        return paycode;
    }

    public String getPayname() {
        return payname;
    }
}
