/*
 * Maps integer payment state numbers to named states with Chinese descriptions, and valueOfStateNo
 * turns a number back into its constant.
 */
package com.pribevel.gpcapp.service.bean;

public enum PayStateEnum {
    PAY_STATE_SUCCESS(9000,"订单支付成功"),
    PAY_STATE_CLOSE(10000,"订单支付关闭"),
    PAY_STATE_ORDER_ERROR(10001,"订单验证错误"),
    PAY_STATE_PAY(8000,"订单支付正在处理中"),
    PAY_STATE_FAIL(4000,"订单支付失败"),
    PAY_STATE_CHONGFU(5000,"订单支付重复请求"),
    PAY_STATE_USER_CANCEL(6001,"用户中途取消"),
    PAY_STATE_NET_ERROR(6002,"网络连接错误"),
    PAY_STATE_PAY_UNKNOWN(6004,"支付结果未知"),
    PAY_STATE_OTHER(9999999,"其他支付错误");
    private final int payStateNo;
    private final String payStateDesc;


    PayStateEnum(int payStateNo, String payStateDesc) {
        this.payStateNo = payStateNo;
        this.payStateDesc = payStateDesc;
    }

    /**
     * Scans values() and returns the constant with that number, or null when none matches; e.g.
     * 6001 yields PAY_STATE_USER_CANCEL and 1234 yields null.
     */
    public static PayStateEnum valueOfStateNo(int stateNo){
        for(PayStateEnum payState:values()){
            if(payState.getPayStateNo()==stateNo){
                return payState;
            }
        }
        return null;
    }

    public int getPayStateNo() {
        return payStateNo;
    }

    public String getPayStateDesc() {
        return payStateDesc;
    }
}
