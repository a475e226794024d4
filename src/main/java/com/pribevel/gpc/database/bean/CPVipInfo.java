/*
 * Holds a VIP status flag with its name and start and end times. The times are kept as unparsed
 * Strings, so no date format or start-before-end order is enforced.
 */
package com.pribevel.gpc.database.bean;

public class CPVipInfo {
    private boolean vip;
    private String starttime;
    private String endtime;
    private String vipname;

    public CPVipInfo(boolean vip, String starttime, String endtime, String vipname) {
        this.vip = vip;
        this.starttime = starttime;
        this.endtime = endtime;
        this.vipname = vipname;
    }

    public CPVipInfo() {
    }

    /**
     * Read through getVip rather than isVip. The flag is false after the no-argument constructor,
     * and the String fields are null.
     */
    public boolean getVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getVipname() {
        return vipname;
    }

    public void setVipname(String vipname) {
        this.vipname = vipname;
    }
}
