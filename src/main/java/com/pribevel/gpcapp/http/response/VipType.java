/*
 * Describes one VIP type offered for sale: a name, a list price and a current price, a time value,
 * a type number and a description. Each value sits in a private field behind a plain getter and
 * setter.
 */
package com.pribevel.gpcapp.http.response;

public class VipType {

    private String viptypename;
    /**
     * Prices are floats, so a value such as 0.1 is held only approximately; round or format before
     * showing or comparing amounts.
     */
    private float viptypeprice;
    private float viptypecurrentprice;
    private int viptime;
    private int viptypeno;
    private String viptypedscription;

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

    public int getViptypeno() {
        return viptypeno;
    }

    public void setViptypeno(int viptypeno) {
        this.viptypeno = viptypeno;
    }

    public String getViptypedscription() {
        return viptypedscription;
    }

    public void setViptypedscription(String viptypedscription) {
        this.viptypedscription = viptypedscription;
    }
}
