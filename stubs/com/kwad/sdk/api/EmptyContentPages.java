// Stand-in pages of the kuaishou content SDK: every series request succeeds with an empty list and every
// page is an empty fragment, since the content server can't be had; a tap on the series list page reports a
// blank series to the page's interaction listener.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;

import java.util.List;

public final class EmptyContentPages {
    private EmptyContentPages() {
    }

    static class TubePage implements KsTubePage {
        private final TubeListFragment fragment = new TubeListFragment();

        private static void answerEmpty(final KSTubeLoadListener listener) {
            if (listener == null) {
                return;
            }
            Placeholder.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(new KSTubeResult());
                }
            });
        }

        @Override
        public void requestTube(int page, int pageSize, KSTubeLoadListener listener) {
            answerEmpty(listener);
        }

        @Override
        public void requestTube(List<Long> tubeIds, KSTubeLoadListener listener) {
            answerEmpty(listener);
        }

        @Override
        public KsContentPage loadTubeContentPage(KSTubeChannelData data) {
            // The channel data is ignored, so every series opens the same kind of empty page.
            return new ContentPage();
        }

        @Override
        public void setPageInteractListener(PageInteractListener listener) {
            fragment.listener = listener;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }
    }

    static class ContentPage implements KsContentPage {
        private final Fragment fragment = new EmptyFragment();

        /**
         * Both listeners are dropped, so no page or video event ever arrives, whereas the content
         * SDK's page reports these events as its items play.
         */
        @Override
        public void setPageListener(PageListener listener) {
        }

        @Override
        public void setVideoListener(VideoListener listener) {
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }
    }

    /** The series list page: it lists no series; a tap on it is a tap on a blank series. */
    public static class TubeListFragment extends EmptyFragment {
        private KsTubePage.PageInteractListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTubeClick(new KSTubeChannelData());
                    }
                }
            });
            return view;
        }
    }

    /** A plain empty page. */
    public static class EmptyFragment extends Fragment {
        public EmptyFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }
}
