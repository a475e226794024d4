/*
 * Describes one payment option, tagged CellType.TYPE_PAY. It holds a logo, a title, a description,
 * the PayEnum it stands for and a selected flag.
 */
package com.pribevel.gpcapp.bean.ui;

import android.graphics.drawable.Drawable;

import com.pribevel.gpcapp.service.bean.PayEnum;

public class UIPayBean extends UIBaseBean {
    private boolean selected;
    private Drawable logo;
    private String title;
    private String desc;
    private PayEnum payEnum;

    public boolean isSelected() {
        return selected;
    }

    /**
     * Unlike the other setters, this returns void, so it cannot be chained. The flag belongs to
     * this bean alone, and nothing here deselects other options.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public UIPayBean() {
        super(CellType.TYPE_PAY);
    }

    public Drawable getLogo() {
        return logo;
    }

    public UIPayBean setLogo(Drawable logo) {
        this.logo = logo;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UIPayBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public UIPayBean setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public PayEnum getPayEnum() {
        return payEnum;
    }

    public UIPayBean setPayEnum(PayEnum payEnum) {
        this.payEnum = payEnum;
        return this;
    }
}
