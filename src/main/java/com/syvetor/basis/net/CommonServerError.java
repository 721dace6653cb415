/*
 * Adds status, error code and raw response to StarbabaServerError's message; all three are filled
 * by setters after construction.
 */
package com.syvetor.basis.net;

/**
 * A failed request to the app's server: the HTTP status, the server's error code and message, and the raw answer.
 */
public class CommonServerError extends StarbabaServerError {

    private int status;
    private int errorCode;
    private String response;

    /**
     * Leaves the Volley message unset, so getMessage depends on setMessage.
     */
    public CommonServerError() {
    }

    public CommonServerError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
