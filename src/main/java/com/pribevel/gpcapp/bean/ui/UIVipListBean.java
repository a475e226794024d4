/*
 * Describes one entry in a TYPE_VIP_LIST cell: a number, a name, two prices, a time, a selection
 * flag, a background colour value, a description and a VipType reference. Each field is stored
 * exactly as given, with no checks or conversion.
 */
package com.pribevel.gpcapp.bean.ui;

import com.pribevel.gpcapp.http.response.VipType;

public class UIVipListBean extends UIBaseBean {
    public UIVipListBean() {
        super(CellType.TYPE_VIP_LIST);
    }

    private int viptypeno;

    private String viptypename;

    private float viptypeprice;

    /**
     * viptypeprice and viptypecurrentprice are set independently; nothing here checks how one
     * relates to the other.
     */
    private float viptypecurrentprice;

    private int viptime;

    /**
     * select defaults to false and bgcolor to 0 until their setters are called.
     */
    private boolean select;

    private int bgcolor;

    private String desc;

    private VipType vipType;

    public int getViptypeno() {
        return viptypeno;
    }

    public UIVipListBean setViptypeno(int viptypeno) {
        this.viptypeno = viptypeno;
        return this;
    }

    public String getViptypename() {
        return viptypename;
    }

    public UIVipListBean setViptypename(String viptypename) {
        this.viptypename = viptypename;
        return this;
    }

    public float getViptypeprice() {
        return viptypeprice;
    }

    public UIVipListBean setViptypeprice(float viptypeprice) {
        this.viptypeprice = viptypeprice;
        return this;
    }

    public float getViptypecurrentprice() {
        return viptypecurrentprice;
    }

    public UIVipListBean setViptypecurrentprice(float viptypecurrentprice) {
        this.viptypecurrentprice = viptypecurrentprice;
        return this;
    }

    public int getViptime() {
        return viptime;
    }

    public UIVipListBean setViptime(int viptime) {
        this.viptime = viptime;
        return this;
    }

    public boolean isSelect() {
        return select;
    }

    public UIVipListBean setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public int getBgcolor() {
        return bgcolor;
    }

    public UIVipListBean setBgcolor(int bgcolor) {
        this.bgcolor = bgcolor;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public UIVipListBean setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained after them and must be a
     * separate statement.
     */
    public void setVipType(VipType vipType) {
        this.vipType = vipType;
    }

    public VipType getVipType() {
        return vipType;
    }

}
