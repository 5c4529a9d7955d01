/*
 * Turns any Throwable into an ApiException that carries a code and a Chinese message for the user.
 * HTTP errors keep their status code, I/O failures get CODE_NETWORK (-1), and everything else gets
 * CODE_UNKNOWN (-2).
 */
package com.valriro.library.network.exception;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * A failed request: an HTTP error, a network failure or an unreadable reply.
 */
public class ApiException extends Exception {

    public static final int CODE_NETWORK = -1;
    public static final int CODE_UNKNOWN = -2;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException from(Throwable e) {
        // An ApiException passes through as it is, so its code survives being converted again.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        // HTTP errors keep their status, so a 404 reply gives code 404 and the status in brackets.
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new ApiException(code, "服务器错误(" + code + ")");
        }
        if (e instanceof IOException) {
            return new ApiException(CODE_NETWORK, "网络连接失败，请检查网络");
        }
        // The throwable's own message is appended and prints as null when there is none.
        return new ApiException(CODE_UNKNOWN, "数据异常：" + e.getMessage());
    }
}
