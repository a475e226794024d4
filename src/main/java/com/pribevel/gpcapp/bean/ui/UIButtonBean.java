/*
 * Carries an icon drawable and a title for a cell tagged CellType.TYPE_BUTTON. Both can be set in
 * the constructor or later through chaining setters.
 */
package com.pribevel.gpcapp.bean.ui;

import android.graphics.drawable.Drawable;

public class UIButtonBean extends UIBaseBean {
    private Drawable drawable;
    private String title;

    public UIButtonBean() {
        super(CellType.TYPE_BUTTON);
    }

    /**
     * Fills both fields at once. The no-argument constructor leaves both null.
     */
    public UIButtonBean(Drawable drawable, String title) {
        super(CellType.TYPE_BUTTON);
        this.drawable = drawable;
        this.title = title;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public UIButtonBean setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UIButtonBean setTitle(String title) {
        this.title = title;
        return this;
    }
}
