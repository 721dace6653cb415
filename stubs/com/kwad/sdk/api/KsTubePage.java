// Stand-in for the kuaishou content SDK's KsTubePage: the series list page and its requests.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;

import java.util.List;

public interface KsTubePage {
    void requestTube(int page, int pageSize, KSTubeLoadListener listener);

    void requestTube(List<Long> tubeIds, KSTubeLoadListener listener);

    KsContentPage loadTubeContentPage(KSTubeChannelData data);

    void setPageInteractListener(PageInteractListener listener);

    Fragment getFragment();

    /** The listener of setPageInteractListener: told which series was tapped on the page. */
    interface PageInteractListener {
        void onTubeClick(KSTubeChannelData tube);
    }
}
