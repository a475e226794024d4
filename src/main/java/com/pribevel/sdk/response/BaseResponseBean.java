package com.pribevel.sdk.response;

/**
 * Reply envelope shared by the SDK and the server: {"rescode":"..","resmsg":"..","data":..}.
 * rescode "0" means success. The cause stays out of the JSON.
 */
public class BaseResponseBean {

    private String rescode;

    private String resmsg;

    private transient Throwable cause;

    public BaseResponseBean ok() {
        this.rescode = "0";
        return this;
    }

    public BaseResponseBean fail(String rescode, String resmsg) {
        this.rescode = rescode;
        this.resmsg = resmsg;
        return this;
    }

    public BaseResponseBean setCause(Throwable cause) {
        this.cause = cause;
        return this;
    }

    public boolean isOk() {
        return "0".equals(rescode);
    }

    public String getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public Throwable getCause() {
        return cause;
    }
}
