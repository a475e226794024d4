/*
 * Plain bean for one group of lottery kinds, holding its name and an integer used to order the
 * groups for display.
 */
package com.pribevel.gpc.database.bean;

/**
 * 彩种分组
 */
public class LotteryGroup {

    private String name;

    /**
     * Stays 0 when the bean is built with the no-arg constructor.
     */
    private int displayorder;

    public LotteryGroup(String name, int displayorder) {
        this.name = name;
        this.displayorder = displayorder;
    }

    public LotteryGroup() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }
}
