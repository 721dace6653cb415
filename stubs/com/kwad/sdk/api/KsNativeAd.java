// Stand-in for the kuaishou ad SDK's KsNativeAd: a self-rendered ad (the stand-in's has empty texts and no
// images; its video view is a placeholder).
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.List;
import java.util.Map;

public interface KsNativeAd {
    String getAppName();

    String getAppIconUrl();

    String getAdDescription();

    String getActionDescription();

    String getAdSource();

    List<KsImage> getImageList();

    int getInteractionType();

    Map<String, Object> getMediaExtraInfo();

    View getVideoView(Context context, KSAdVideoPlayConfigImpl config);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
