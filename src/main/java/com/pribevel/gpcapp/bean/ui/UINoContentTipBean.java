/*
 * Carries a title and a description for a placeholder cell tagged CellType.TYPE_NOCONTENT_TIP.
 * Both start null, and the setters chain.
 */
package com.pribevel.gpcapp.bean.ui;

public class UINoContentTipBean extends UIBaseBean {

    private String title;
    private String desc;

    public UINoContentTipBean() {
        super(CellType.TYPE_NOCONTENT_TIP);
    }

    public String getTitle() {
        return title;
    }

    public UINoContentTipBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public UINoContentTipBean setDesc(String desc) {
        this.desc = desc;
        return this;
    }
}
