// Stand-in for the MSA OAID SDK's MdidSdkHelper: no OAID is available; InitSdk answers "not supported"
// with no id supplier, on the main thread, and returns that code.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {
    /** The code InitSdk returns: the device gives no id. */
    public static final int CODE_NOT_SUPPORTED = -1;

    private MdidSdkHelper() {
    }

    /** The listener type of InitSdk (the callers pass a lambda). */
    public interface IdListener {
        void onSupport(boolean isSupported, IdSupplier supplier);
    }

    /**
     * Context and logEnabled go unused here; the real helper queries the device and may supply
     * ids.
     */
    public static int InitSdk(Context context, boolean logEnabled, final IdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onSupport(false, null);
                }
            });
        }
        return CODE_NOT_SUPPORTED;
    }
}
