/*
 * Marker bean with no fields of its own; it only tags a cell as CellType.TYPE_HOME_BUTTON_LIST.
 */
package com.pribevel.gpcapp.bean.ui;

public class UIHomeButtonListBean extends UIBaseBean {
    public UIHomeButtonListBean() {
        super(CellType.TYPE_HOME_BUTTON_LIST);
    }
}
