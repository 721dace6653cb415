// Stand-in express ad of the baidu ad SDK: render() reports render success with a placeholder view, which
// reports exposed when attached to a window and clicked on a tap. No ad network.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class PlaceholderExpressResponse extends Bidding implements ExpressResponse {
    /** The style type of a plain feed ad. */
    static final int STYLE_PLAIN = 0;

    private final Context context;
    private ExpressInteractionListener listener;
    private View view;

    PlaceholderExpressResponse(Context context) {
        this.context = context;
    }

    @Override
    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Render always reports success here, with the placeholder's current size, which is 0 by 0
     * before layout, and never reports a failure, while the Baidu SDK renders the ad's own
     * template.
     */
    @Override
    public void render() {
        final View adView = getExpressAdView();
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdRenderSuccess(adView, adView.getWidth(), adView.getHeight());
                }
            }
        });
    }

    @Override
    public View getExpressAdView() {
        if (view == null) {
            view = Placeholder.newView(context);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdExposed();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    @Override
    public boolean isAdAvailable() {
        return true;
    }

    @Override
    public int getStyleType() {
        return STYLE_PLAIN;
    }

    @Override
    public void bindInteractionActivity(Activity activity) {
    }
}
