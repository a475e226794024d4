/*
 * Models one selectable option, tagged CellType.TYPE_CARTYPE_SELECT. It holds a title, a selected
 * flag and two code strings. The setters return this for chaining, and toString prints all four
 * fields.
 */
package com.pribevel.gpcapp.bean.ui;

/**
 * 车系选择
 */
public class UICarTypeSelectBean extends UIBaseBean {

    private String title;
    /**
     * Stays false until setSelect(true) is called. Each bean keeps its own flag, and nothing in
     * this class clears the flag on other beans when one is selected.
     */
    private boolean select;
    private String carTypeInfoCode;
    private String carTypeCode;

    public UICarTypeSelectBean() {
        super(CellType.TYPE_CARTYPE_SELECT);
    }

    public String getTitle() {
        return title;
    }

    public UICarTypeSelectBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isSelect() {
        return select;
    }

    public UICarTypeSelectBean setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public String getCarTypeInfoCode() {
        return carTypeInfoCode;
    }

    public UICarTypeSelectBean setCarTypeInfoCode(String carTypeInfoCode) {
        this.carTypeInfoCode = carTypeInfoCode;
        return this;
    }

    public String getCarTypeCode() {
        return carTypeCode;
    }

    public UICarTypeSelectBean setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
        return this;
    }

    @Override
    public String toString() {
        return "UICarTypeSelectBean{" +
                "title='" + title + '\'' +
                ", select=" + select +
                ", carTypeInfoCode='" + carTypeInfoCode + '\'' +
                ", carTypeCode='" + carTypeCode + '\'' +
                '}';
    }
}
