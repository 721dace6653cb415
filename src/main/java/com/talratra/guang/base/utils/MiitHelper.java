/*
 * Starts the MSA SDK and reports exactly one outcome: success with a non-empty OAID, or failure
 * with the SDK's code. The SDK's listener may fire during InitSdk or later. The one-element arrays
 * therefore hold state shared under a lock on code, and either side reports only if nothing has
 * been reported yet.
 */
package com.talratra.guang.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Asks the MSA SDK for the device's OAID and tells the callback the id or the SDK's failure code.
 */
public class MiitHelper {

    public interface Callback {
        void onFailure(int code);

        void onSuccess(@NonNull String oaid);
    }

    private final Callback callback;

    public MiitHelper(Callback callback) {
        this.callback = callback;
    }

    public void requestOaid(Context context) {
        final int[] code = new int[1];
        final boolean[] returned = new boolean[1];
        final boolean[] pendingFailure = new boolean[1];
        final boolean[] reported = new boolean[1];
        // If the listener sees a failure before InitSdk returns, the code is not known yet. It
        // then only sets pendingFailure, and the block below reports the failure with the returned
        // code.
        final int result = MdidSdkHelper.InitSdk(context, false, (isSupported, supplier) -> {
            String oaid = supplier == null ? null : supplier.getOAID();
            synchronized (code) {
                if (reported[0]) {
                    return;
                }
                if (isSupported && !TextUtils.isEmpty(oaid)) {
                    reported[0] = true;
                    callback.onSuccess(oaid);
                } else if (returned[0]) {
                    reported[0] = true;
                    callback.onFailure(code[0]);
                } else {
                    pendingFailure[0] = true;
                }
            }
        });
        synchronized (code) {
            code[0] = result;
            returned[0] = true;
            if (!reported[0] && (pendingFailure[0]
                    || (result != 0 && result != ErrorCode.INIT_ERROR_RESULT_DELAY))) {
                reported[0] = true;
                callback.onFailure(result);
            }
        }
    }
}
