/*
 * Pairs a username with its VipInfoData in a mutable bean; the fields are package-private, so
 * classes in this package can also set them directly.
 */
package com.pribevel.gpcapp.http.response;

/**
 * 检测用户是否是vip响应数据
 */
public class UserCheckData {

    String username;
    VipInfoData vipInfo;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public VipInfoData getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfoData vipInfo) {
        this.vipInfo = vipInfo;
    }
}
