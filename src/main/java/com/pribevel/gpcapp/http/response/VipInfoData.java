/*
 * Carries a user's VIP state: a boxed flag, start and end times kept as strings, a name and a type
 * number. CacheUtil saves it as JSON in the per-user file and reads it back to decide VIP status.
 */
package com.pribevel.gpcapp.http.response;

public class VipInfoData {

    /**
     * Boxed, so it stays null when the source omits it; CacheUtil unboxes it, so a null flag
     * throws NullPointerException there.
     */
    Boolean vip;
    String starttime;
    String endtime;
    String vipname;
    int viptypeno;

    public Boolean getVip() {
        return vip;
    }

    public void setVip(Boolean vip) {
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

    public int getViptypeno() {
        return viptypeno;
    }

    public void setViptypeno(int viptypeno) {
        this.viptypeno = viptypeno;
    }

    @Override
    public String toString() {
        // Prints, for example, VipInfoData{vip=true, starttime='a', endtime='b', vipname='c',
        // viptypeno=1}.
        return "VipInfoData{" +
                "vip=" + vip +
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", vipname='" + vipname + '\'' +
                ", viptypeno=" + viptypeno +
                '}';
    }
}
