package com.androidnetworking.error;

/** Stand-in for Fast Android Networking's ANError (not served by any registry): a failed request. */
public class ANError extends Exception {
    private final String errorDetail;
    private final String errorBody;
    private final int errorCode;

    public ANError(String errorDetail, String errorBody, int errorCode, Throwable cause) {
        super(errorDetail, cause);
        this.errorDetail = errorDetail;
        this.errorBody = errorBody;
        this.errorCode = errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    /** The server's response body, or null when there was none. */
    public String getErrorBody() {
        return errorBody;
    }

    /** The HTTP status, or 0 when no response came. */
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ANError{errorCode=" + errorCode + ", errorDetail=" + errorDetail + ", errorBody=" + errorBody + "}";
    }
}
