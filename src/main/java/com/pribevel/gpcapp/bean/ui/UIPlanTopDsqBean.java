/*
 * Holds six strings for a TYPE_PLAN_TOP_DSQ cell, each set through a setter that returns this so
 * the bean can be built in one chain. Terms, cars and time are all kept as plain text, and nothing
 * here parses, formats or checks them.
 */
package com.pribevel.gpcapp.bean.ui;

public class UIPlanTopDsqBean extends UIBaseBean {

    public UIPlanTopDsqBean() {
        super(CellType.TYPE_PLAN_TOP_DSQ);
    }

    /**
     * Although declared after the constructor, these fields stay null until their setters run,
     * since the constructor only passes the cell type.
     */
    private String currentTerm;
    private String cars;
    private String fromToTerm;
    private String yuceCars;
    private String time;
    private String nextTerm;

    public String getCurrentTerm() {
        return currentTerm;
    }

    public UIPlanTopDsqBean setCurrentTerm(String currentTerm) {
        this.currentTerm = currentTerm;
        return this;
    }

    public String getCars() {
        return cars;
    }

    public UIPlanTopDsqBean setCars(String cars) {
        this.cars = cars;
        return this;
    }

    public String getFromToTerm() {
        return fromToTerm;
    }

    public UIPlanTopDsqBean setFromToTerm(String fromToTerm) {
        this.fromToTerm = fromToTerm;
        return this;
    }

    public String getYuceCars() {
        return yuceCars;
    }

    public UIPlanTopDsqBean setYuceCars(String yuceCars) {
        this.yuceCars = yuceCars;
        return this;
    }

    public String getTime() {
        return time;
    }

    public UIPlanTopDsqBean setTime(String time) {
        this.time = time;
        return this;
    }

    public String getNextTerm() {
        return nextTerm;
    }

    public UIPlanTopDsqBean setNextTerm(String nextTerm) {
        this.nextTerm = nextTerm;
        return this;
    }

}
