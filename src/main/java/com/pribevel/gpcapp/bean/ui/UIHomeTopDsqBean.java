/*
 * Plain holder for a header cell's six display strings, tagged CellType.TYPE_HOME_TOP_DSQ. These
 * are currentTerm, nextTerm, cars, time, kaijianTime and specialCars. Each setter returns this, so
 * the header can be built in one chain. Every field starts null and is returned exactly as stored,
 * with no parsing or formatting here.
 */
package com.pribevel.gpcapp.bean.ui;

public class UIHomeTopDsqBean extends UIBaseBean {

    private String currentTerm;
    private String nextTerm;
    private String cars;
    private String time;
    private String kaijianTime;
    /**
     * Unlike specialnumbers in UIBallBean, this has no empty-string default, so it reads null
     * until set.
     */
    private String specialCars;

    public UIHomeTopDsqBean() {
        super(CellType.TYPE_HOME_TOP_DSQ);
    }

    public String getCurrentTerm() {
        return currentTerm;
    }

    public UIHomeTopDsqBean setCurrentTerm(String currentTerm) {
        this.currentTerm = currentTerm;
        return this;
    }

    public String getNextTerm() {
        return nextTerm;
    }

    public UIHomeTopDsqBean setNextTerm(String nextTerm) {
        this.nextTerm = nextTerm;
        return this;
    }

    public String getCars() {
        return cars;
    }

    public UIHomeTopDsqBean setCars(String cars) {
        this.cars = cars;
        return this;
    }

    public String getTime() {
        return time;
    }

    public UIHomeTopDsqBean setTime(String time) {
        this.time = time;
        return this;
    }

    public String getKaijianTime() {
        return kaijianTime;
    }

    public UIHomeTopDsqBean setKaijianTime(String kaijianTime) {
        this.kaijianTime = kaijianTime;
        return this;
    }

    public String getSpecialCars() {
        return specialCars;
    }

    public UIHomeTopDsqBean setSpecialCars(String specialCars) {
        this.specialCars = specialCars;
        return this;
    }
}
