// Stand-in for the baidu ad SDK's ExpressResponse: an ad that renders its own view (the stand-in's is a
// placeholder).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;

public interface ExpressResponse {
    void setInteractionListener(ExpressInteractionListener listener);

    void render();

    View getExpressAdView();

    boolean isAdAvailable();

    int getStyleType();

    void bindInteractionActivity(Activity activity);

    String getECPMLevel();

    void biddingSuccess(String price);

    void biddingFail(String price, HashMap<String, Object> info);

    interface ExpressInteractionListener {
        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String reason, int code);

        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();
    }
}
