// Stand-in for the baidu ad SDK's XAdNativeResponse: the placeholder native ad. Registering views reports
// exposed (posted) and a tap on a registered view reports clicked. No ad network.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class XAdNativeResponse extends Bidding implements NativeResponse {
    /** The action type of an ad that opens no app. */
    static final int ACTION_NONE = 0;
    /** The style type of a plain image-and-text ad. */
    static final int STYLE_PLAIN = 0;

    private final List<View> impressions = new ArrayList<>();

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getBaiduLogoUrl() {
        return null;
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return ACTION_NONE;
    }

    @Override
    public int getStyleType() {
        return STYLE_PLAIN;
    }

    @Override
    public String getAppVersion() {
        return null;
    }

    @Override
    public String getPublisher() {
        return null;
    }

    @Override
    public String getAppPermissionLink() {
        return null;
    }

    @Override
    public String getAppPrivacyLink() {
        return null;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick();
                }
            });
        }
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        });
    }

    @Override
    public void recordImpression(View view) {
        // Only keeps the view in a list and reports nothing, unlike the real response, which
        // records an impression.
        impressions.add(view);
    }

    /** A placeholder has no video to fetch. */
    public void preloadVideoMaterial() {
    }
}
