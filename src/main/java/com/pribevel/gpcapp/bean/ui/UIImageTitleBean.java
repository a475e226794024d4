/*
 * Holds an icon, a title, a description and the hiddenNext flag for a cell tagged
 * CellType.TYPE_IMAGE_TITLE. The setters return this for chaining.
 */
package com.pribevel.gpcapp.bean.ui;

import android.graphics.drawable.Drawable;

public class UIImageTitleBean extends UIBaseBean {
    private Drawable drawable;
    private String title;
    private boolean hiddenNext = false;
    /**
     * Defaults to an empty string, so getDesc returns null only after an explicit setDesc(null).
     */
    private String desc = "";

    public UIImageTitleBean() {
        super(CellType.TYPE_IMAGE_TITLE);
    }

    /**
     * The third argument is stored directly as hiddenNext, so passing true sets the hidden flag.
     * The two-argument constructor passes false.
     */
    public UIImageTitleBean(Drawable drawable, String title, boolean next) {
        super(CellType.TYPE_IMAGE_TITLE);
        this.drawable = drawable;
        this.title = title;
        this.hiddenNext = next;
    }

    public UIImageTitleBean(Drawable drawable, String title) {
        this(drawable, title, false);
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public UIImageTitleBean setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UIImageTitleBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public UIImageTitleBean setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public boolean isHiddenNext() {
        return hiddenNext;
    }

    public UIImageTitleBean setHiddenNext(boolean hiddenNext) {
        this.hiddenNext = hiddenNext;
        return this;
    }
}
