/*
 * Holds one backend answer as a status code, a message and a typed payload, read only through
 * getters; MyObserver compares code with the two constants to route each answer.
 */
package com.common.myapplibrary.network;

/**
 * The backend's envelope: code 200 carries data; any other code carries msg for the user.
 */
public class HttpResult<T> {
    public static final int CODE_SUCCESS = 200;
    /** The token sent is no longer valid: the user must log in again. */
    public static final int CODE_TOKEN_INVALID = 401;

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
}
