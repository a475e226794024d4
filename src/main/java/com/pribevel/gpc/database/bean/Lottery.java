/*
 * Plain bean for one lottery kind, a code and a display name, which LotteryDao stores in the two
 * columns of its table.
 */
package com.pribevel.gpc.database.bean;

/**
 * 彩种
 */
public class Lottery {

    private String code;

    private String name;

    public Lottery(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Leaves both fields null, and LotteryDao binds null fields as SQL NULL.
     */
    public Lottery() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
