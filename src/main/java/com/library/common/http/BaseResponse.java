package com.library.common.http;

/**
 * The server's envelope: errorCode "0" is success, anything else a business error with its
 * message, and then data is null.
 */
public class BaseResponse<T> {

    private String errorCode;
    private String errorMsg;
    private T data;

    public boolean isSuccess() {
        return "0".equals(errorCode);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
