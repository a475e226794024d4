/*
 * Carries only fromToTerm and yuceCars for a TYPE_PLAN_CONTENT_YC cell, the same two strings
 * UIPlanContentBean has but without its right* fields or flags; setters return this for chaining
 * and toString prints both values.
 */
package com.pribevel.gpcapp.bean.ui;

public class UIPlanContentYCBean extends UIBaseBean{

    private String fromToTerm;

    private String yuceCars;

    public UIPlanContentYCBean() {
        super(CellType.TYPE_PLAN_CONTENT_YC);
    }

    public String getFromToTerm() {
        return fromToTerm;
    }

    public UIPlanContentYCBean setFromToTerm(String fromToTerm) {
        this.fromToTerm = fromToTerm;
        return this;
    }

    public String getYuceCars() {
        return yuceCars;
    }

    public UIPlanContentYCBean setYuceCars(String yuceCars) {
        this.yuceCars = yuceCars;
        return this;
    }

    @Override
    public String toString() {
        return "UIPlanContentYCBean{" +
                "fromToTerm='" + fromToTerm + '\'' +
                ", yuceCars='" + yuceCars + '\'' +
                '}';
    }
}
