/*
 * The envelope for server replies, filled by field name.
 */
package com.valriro.library.model;

/**
 * The server's reply envelope: {"code": int, "msg": string, "data": T}. Code 1 is success.
 */
public class BaseModel<T> {

    public static final int CODE_SUCCESS = 1;

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        // Any code other than 1, including a missing code that defaults to 0, counts as failure.
        return code == CODE_SUCCESS;
    }

    public T getData() {
        return data;
    }
}
