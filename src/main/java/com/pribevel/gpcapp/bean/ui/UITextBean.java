/*
 * Wraps one string for a TYPE_TEXT cell; setText returns this so creating and filling the bean can
 * be chained.
 */
package com.pribevel.gpcapp.bean.ui;

public class UITextBean extends UIBaseBean {

    private String text;

    public UITextBean() {
        super(CellType.TYPE_TEXT);
    }

    public String getText() {
        return text;
    }

    public UITextBean setText(String text) {
        this.text = text;
        return this;
    }
}
