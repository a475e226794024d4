/*
 * Holds the countdown state for a draw: the last term and its numbers, the current term, a time
 * string and a status from the nested enum. lastspecialnum starts as an empty string, while the
 * other fields start null.
 */
package com.pribevel.sdk.response;

public class CarTimerModel {
    private String lastterm;
    private String lastnum;
    private String thisterm;
    private String time;
    /**
     * Null until setKaijiangstatus is called, so a switch on it throws NullPointerException before
     * then.
     */
    private KaijiangStatusEnum kaijiangstatus;

    private String lastspecialnum = "";

    public KaijiangStatusEnum getKaijiangstatus() {
        return kaijiangstatus;
    }

    public void setKaijiangstatus(KaijiangStatusEnum kaijiangstatus) {
        this.kaijiangstatus = kaijiangstatus;
    }

    public String getLastterm() {
        return lastterm;
    }

    public void setLastterm(String lastterm) {
        this.lastterm = lastterm;
    }

    public String getLastnum() {
        return lastnum;
    }

    public void setLastnum(String lastnum) {
        this.lastnum = lastnum;
    }

    public String getThisterm() {
        return thisterm;
    }

    public void setThisterm(String thisterm) {
        this.thisterm = thisterm;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLastspecialnum() {
        return lastspecialnum;
    }

    public CarTimerModel setLastspecialnum(String lastspecialnum) {
        this.lastspecialnum = lastspecialnum;
        return this;
    }

    /**
     * Three states; the status field holds one of them, or null while it is unset.
     */
    public enum KaijiangStatusEnum {

        KAIJIANGZHONG,
        DAOJISHI,
        NO_KAIJIANG_TODAY
    }

}
