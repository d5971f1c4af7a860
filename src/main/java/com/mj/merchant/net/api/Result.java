package com.mj.merchant.net.api;

/**
 * Envelope of every API response: {"code":0,"msg":"success","data":...}; any non-zero code is an
 * error whose msg is shown to the user.
 */
public class Result<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
