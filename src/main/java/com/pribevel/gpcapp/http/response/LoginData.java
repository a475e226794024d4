/*
 * Bundles what a login reply carries: a LotteryListData, a VipInfoData, the kefuqq string and the
 * username, as the data type of HttpManager.login.
 */
package com.pribevel.gpcapp.http.response;

public class LoginData {
    /**
     * Fields are package-private, so code in this package can read them without the getters.
     */
    LotteryListData aqdata;
    VipInfoData vipinfo;
    String kefuqq;
    String username;

    public String getKefuqq() {
        return kefuqq;
    }

    public void setKefuqq(String kefuqq) {
        this.kefuqq = kefuqq;
    }

    public VipInfoData getVipinfo() {
        return vipinfo;
    }

    public void setVipinfo(VipInfoData vipinfo) {
        this.vipinfo = vipinfo;
    }

    public LotteryListData getAqdata() {
        return aqdata;
    }

    public void setAqdata(LotteryListData aqdata) {
        this.aqdata = aqdata;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
