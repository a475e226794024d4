/*
 * Carries the state of one payment order: user, order number, platform number, pay name, VIP type
 * number and pay state. Numeric fields are ints, so each reads 0 until set, and every setter
 * returns this so the record can be built in one chained expression.
 */
package com.pribevel.gpcapp.http.response;

public class OrderStatusData {
    String username;
    String payorder;
    int payplatformno;
    String payname;
    int viptypeno;
    /**
     * Kept as a raw int; this class attaches no meaning to its values, so reading them is left to
     * the code that uses it.
     */
    int paystate;

    public String getUsername() {
        return username;
    }

    public OrderStatusData setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getPayorder() {
        return payorder;
    }

    public OrderStatusData setPayorder(String payorder) {
        this.payorder = payorder;
        return this;
    }

    public int getPayplatformno() {
        return payplatformno;
    }

    public OrderStatusData setPayplatformno(int payplatformno) {
        this.payplatformno = payplatformno;
        return this;
    }

    public String getPayname() {
        return payname;
    }

    public OrderStatusData setPayname(String payname) {
        this.payname = payname;
        return this;
    }

    public int getViptypeno() {
        return viptypeno;
    }

    public OrderStatusData setViptypeno(int viptypeno) {
        this.viptypeno = viptypeno;
        return this;
    }

    public int getPaystate() {
        return paystate;
    }

    public OrderStatusData setPaystate(int paystate) {
        this.paystate = paystate;
        return this;
    }
}
