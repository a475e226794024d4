package com.pribevel.gpcapp.http.response;

import java.util.List;

/**
 * One group of VIP types in the shop.
 */
public class VipListData {
    private String title;
    private List<VipType> vipTypList;

    public String getTitle() {
        return title;
    }

    public List<VipType> getVipTypList() {
        return vipTypList;
    }
}
