package com.talratra.guang.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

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
        code[0] = MdidSdkHelper.InitSdk(context, false, (isSupported, supplier) -> {
            String oaid = supplier == null ? null : supplier.getOAID();
            if (isSupported && !TextUtils.isEmpty(oaid)) {
                callback.onSuccess(oaid);
            } else {
                callback.onFailure(code[0]);
            }
        });
    }
}
