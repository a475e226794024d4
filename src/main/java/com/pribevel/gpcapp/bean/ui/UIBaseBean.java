/*
 * Common base for list-cell beans: it stores the CellType tag, a span size and an untyped
 * user-data object. Each subclass fixes its tag by calling one of these constructors.
 */
package com.pribevel.gpcapp.bean.ui;

import java.io.Serializable;

public class UIBaseBean implements Serializable {
    private CellType type;
    private int spanSize;
    private Object userData;

    public UIBaseBean(CellType type) {
        // Span size defaults to 1 when only a type is given.
        this(type, 1);
    }

    public UIBaseBean(CellType type, int spanSize) {
        this.type = type;
        this.spanSize = spanSize;
    }

    public CellType getType() {
        return type;
    }

    public UIBaseBean setType(CellType type) {
        this.type = type;
        return this;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public UIBaseBean setSpanSize(int spanSize) {
        this.spanSize = spanSize;
        return this;
    }

    public Object getUserData() {
        return userData;
    }

    /**
     * Returns UIBaseBean rather than the subclass, so a chain that continues after this call loses
     * the subclass setters.
     */
    public UIBaseBean setUserData(Object userData) {
        this.userData = userData;
        return this;
    }
}
