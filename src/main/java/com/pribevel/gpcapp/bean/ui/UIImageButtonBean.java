/*
 * Holds a drawable, a title and an optional description for a cell tagged
 * CellType.TYPE_IMAGE_BUTTON. The setters return this for chaining.
 */
package com.pribevel.gpcapp.bean.ui;

import android.graphics.drawable.Drawable;

/**
 * 图片按钮
 */
public class UIImageButtonBean extends UIBaseBean {
    private Drawable drawable;
    private String title;
    private String desc;

    public UIImageButtonBean() {
        super(CellType.TYPE_IMAGE_BUTTON);
    }

    /**
     * Only this constructor sets the description. The two-argument form below leaves desc null,
     * and the no-argument form leaves all three fields null.
     */
    public UIImageButtonBean(Drawable drawable, String title, String desc) {
        super(CellType.TYPE_IMAGE_BUTTON);
        this.drawable = drawable;
        this.title = title;
        this.desc = desc;
    }

    /**
     * Beans built this way return null from getDesc until setDesc is called, so code that shows
     * desc must handle null.
     */
    public UIImageButtonBean(Drawable drawable, String title) {
        super(CellType.TYPE_IMAGE_BUTTON);
        this.drawable = drawable;
        this.title = title;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public UIImageButtonBean setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UIImageButtonBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public UIImageButtonBean setDesc(String desc) {
        this.desc = desc;
        return this;
    }
}
