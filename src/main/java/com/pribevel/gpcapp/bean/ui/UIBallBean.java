/*
 * Holds one history row, tagged CellType.TYPE_BALL through the base constructor. It stores a term
 * number, a short and a full time string, the number string and the special numbers. Every setter
 * returns this, so a row can be built in one chained expression.
 */
package com.pribevel.gpcapp.bean.ui;

public class UIBallBean extends UIBaseBean {

    // 期数
    private String termNumber;
    // 开奖时间
    private String termTime;
    // 完整的开奖时间
    private String termFullTime;
    // 号码
    private String numbers;
    /**
     * Starts as an empty string rather than null, so getSpecialnumbers returns "" until it is set.
     * The other four strings read null until their setters run.
     */
    private String specialnumbers = "";

    public UIBallBean() {
        super(CellType.TYPE_BALL);
    }

    public String getTermNumber() {
        return termNumber;
    }

    public UIBallBean setTermNumber(String termNumber) {
        this.termNumber = termNumber;
        return this;
    }

    public String getTermTime() {
        return termTime;
    }

    public UIBallBean setTermTime(String termTime) {
        this.termTime = termTime;
        return this;
    }

    public String getNumbers() {
        return numbers;
    }

    public UIBallBean setNumbers(String numbers) {
        this.numbers = numbers;
        return this;
    }

    public String getTermFullTime() {
        return termFullTime;
    }

    public UIBallBean setTermFullTime(String termFullTime) {
        this.termFullTime = termFullTime;
        return this;
    }

    public String getSpecialnumbers() {
        return specialnumbers;
    }

    public UIBallBean setSpecialnumbers(String specialnumbers) {
        this.specialnumbers = specialnumbers;
        return this;
    }
}
