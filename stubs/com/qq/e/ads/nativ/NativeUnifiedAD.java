// Stand-in for the tencent ad SDK's NativeUnifiedAD: loadData(count) answers with that many placeholder
// native ads. No ad network.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.Placeholder;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.listener = listener;
    }

    public void loadData(int count) {
        final List<NativeUnifiedADData> ads = new ArrayList<>();
        // A count of 0 or less still gives one ad, and onNoAD is never called here, unlike the
        // real SDK when nothing fills.
        for (int i = 0; i < Math.max(1, count); i++) {
            ads.add(new PlaceholderNativeADData());
        }
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADLoaded(ads);
                }
            }
        });
    }
}
