/*
 * Groups a VIP time, type name, type number and two float prices.
 */
package com.pribevel.sdk.request;

public class PayVipRequestModel {
    private int viptime;
    private String viptypename;
    private int viptypeno;
    private float viptypeprice;
    private float viptypecurrentprice;
}
