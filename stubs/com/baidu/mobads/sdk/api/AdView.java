// Stand-in for the baidu ad SDK's AdView (banner view): a solid-colour placeholder view; no ad network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
        setBackgroundColor(Placeholder.COLOR);
    }
}
