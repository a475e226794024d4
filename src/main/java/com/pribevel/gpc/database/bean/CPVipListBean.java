/*
 * Describes one entry of a VIP type list: a long ID, a type number and name, a regular and a
 * current price, and a viptime count. After the no-argument constructor the numbers are 0 and
 * viptypename is null.
 */
package com.pribevel.gpc.database.bean;

public class CPVipListBean {
    private long ID = 0;
    private int viptypeno = 0;
    private String viptypename;
    /**
     * Nothing here ties viptypecurrentprice to viptypeprice, so a current price above the regular
     * one is accepted.
     */
    private float viptypeprice = 0;
    private float viptypecurrentprice = 0;
    private int viptime = 0;

    public CPVipListBean() {
    }

    /**
     * The two float prices sit next to each other in the parameter list, so passing them in
     * swapped order still compiles.
     */
    public CPVipListBean(long ID, int viptypeno, String viptypename, float viptypeprice, float viptypecurrentprice, int viptime) {
        this.ID = ID;
        this.viptypeno = viptypeno;
        this.viptypename = viptypename;
        this.viptypeprice = viptypeprice;
        this.viptypecurrentprice = viptypecurrentprice;
        this.viptime = viptime;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public int getViptypeno() {
        return viptypeno;
    }

    public void setViptypeno(int viptypeno) {
        this.viptypeno = viptypeno;
    }

    public String getViptypename() {
        return viptypename;
    }

    public void setViptypename(String viptypename) {
        this.viptypename = viptypename;
    }

    public float getViptypeprice() {
        return viptypeprice;
    }

    public void setViptypeprice(float viptypeprice) {
        this.viptypeprice = viptypeprice;
    }

    public float getViptypecurrentprice() {
        return viptypecurrentprice;
    }

    public void setViptypecurrentprice(float viptypecurrentprice) {
        this.viptypecurrentprice = viptypecurrentprice;
    }

    public int getViptime() {
        return viptime;
    }

    public void setViptime(int viptime) {
        this.viptime = viptime;
    }
}
