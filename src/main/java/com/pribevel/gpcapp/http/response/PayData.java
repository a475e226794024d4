/*
 * Result of a pay call: an order value in payorder, another in payorderno, and the platform
 * number, all as strings.
 */
package com.pribevel.gpcapp.http.response;

public class PayData {
    String payorder;
   /**
    * The only private field, and the only one whose setter returns this for chaining.
    */
   private String payorderno;
    String payplatformno;

    public String getPayplatformno() {
        return payplatformno;
    }

    public void setPayplatformno(String payplatformno) {
        this.payplatformno = payplatformno;
    }

    public String getPayorder() {
        return payorder;
    }

    public void setPayorder(String payorder) {
        this.payorder = payorder;
    }

    public String getPayorderno() {
        return payorderno;
    }

    public PayData setPayorderno(String payorderno) {
        this.payorderno = payorderno;
        return this;
    }
}
