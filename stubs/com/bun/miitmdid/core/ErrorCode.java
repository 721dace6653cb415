// Stand-in for the MSA OAID SDK's ErrorCode: the InitSdk result that says the id comes later, through the listener.
package com.bun.miitmdid.core;

public final class ErrorCode {
    public static final int INIT_ERROR_RESULT_DELAY = 1008614;

    private ErrorCode() {
    }
}
