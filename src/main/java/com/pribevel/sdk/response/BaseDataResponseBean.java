/*
 * Adds a typed data payload to the reply envelope. Each override calls the parent setter and
 * returns this with the narrower type, so a chain such as ok().setData(x) still reaches setData
 * and getData.
 */
package com.pribevel.sdk.response;

/**
 * The envelope with a typed "data" field. The fluent calls keep this type.
 */
public class BaseDataResponseBean<T> extends BaseResponseBean {

    private T data;

    @Override
    public BaseDataResponseBean<T> ok() {
        super.ok();
        return this;
    }

    @Override
    public BaseDataResponseBean<T> fail(String rescode, String resmsg) {
        super.fail(rescode, resmsg);
        return this;
    }

    @Override
    public BaseDataResponseBean<T> setCause(Throwable cause) {
        super.setCause(cause);
        return this;
    }

    public BaseDataResponseBean<T> setData(T data) {
        this.data = data;
        return this;
    }

    public T getData() {
        return data;
    }
}
