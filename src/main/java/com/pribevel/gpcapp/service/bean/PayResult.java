/*
 * Wraps the key-value map that a payment call returns, copying out the resultStatus, result and
 * memo entries and ignoring every other key. The result entry is a JSON string. getResultInfo
 * turns it into a PayResultInfo, whose alipay_trade_app_pay_response field holds an AliPayResponse
 * with the order and trade details, all as strings. The constructor is the only place the three
 * top-level fields are set, so a PayResult does not change after it is built.
 */
package com.pribevel.gpcapp.service.bean;

import android.text.TextUtils;

import com.pribevel.gson.GsonUtil;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;
    /**
     * A null map is tolerated and leaves all three fields null. A key missing from the map also
     * leaves its field null, and a key present with a null value stores null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            // TextUtils.equals is null-safe, so a null key in the map matches none of the
            // branches.
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }
    @Override
    public String toString() {
        // For example, status 9000 with an empty memo and a null result prints as
        // resultStatus={9000};memo={};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
    public String getResultStatus() {
        return resultStatus;
    }
    public String getMemo() {
        return memo;
    }
    public String getResult() {
        return result;
    }

    /**
     * Returns null for a null or empty result instead of parsing. Otherwise each call parses
     * result again with GsonUtil's Gson, so every call returns a new object, and edits to it do
     * not affect this PayResult.
     */
    public PayResultInfo getResultInfo(){
        if(TextUtils.isEmpty(result)){
            return null;
        }
        return GsonUtil.gson().fromJson(result,PayResultInfo.class);
    }

    /**
     * Non-static inner class whose fields are filled by getResultInfo's parse; its setters return
     * this, so calls can be chained.
     */
    public class PayResultInfo {
        private AliPayResponse alipay_trade_app_pay_response;
        private String sign;
        private String sign_type;

        public AliPayResponse getAlipay_trade_app_pay_response() {
            return alipay_trade_app_pay_response;
        }

        public PayResultInfo setAlipay_trade_app_pay_response(AliPayResponse alipay_trade_app_pay_response) {
            this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
            return this;
        }

        public String getSign() {
            return sign;
        }

        public PayResultInfo setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public String getSign_type() {
            return sign_type;
        }

        public PayResultInfo setSign_type(String sign_type) {
            this.sign_type = sign_type;
            return this;
        }
    }

    /**
     * Holds the trade reply; every value, including the amount and the timestamp, stays a string,
     * so callers must convert them themselves.
     */
    public class AliPayResponse{
        private String code;
        private String msg;
        private String app_id;
        private String out_trade_no;
        private String trade_no;
        private String total_amount;
        private String seller_id;
        private String charset;
        private String timestamp;

        public String getCode() {
            return code;
        }

        public AliPayResponse setCode(String code) {
            this.code = code;
            return this;
        }

        public String getMsg() {
            return msg;
        }

        public AliPayResponse setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public String getApp_id() {
            return app_id;
        }

        public AliPayResponse setApp_id(String app_id) {
            this.app_id = app_id;
            return this;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public AliPayResponse setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
            return this;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public AliPayResponse setTrade_no(String trade_no) {
            this.trade_no = trade_no;
            return this;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public AliPayResponse setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
            return this;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public AliPayResponse setSeller_id(String seller_id) {
            this.seller_id = seller_id;
            return this;
        }

        public String getCharset() {
            return charset;
        }

        public AliPayResponse setCharset(String charset) {
            this.charset = charset;
            return this;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public AliPayResponse setTimestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }
    }

}
