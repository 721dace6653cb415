// Stand-in pages of the kuaishou content SDK: every series request succeeds with an empty list and every
// page is an empty fragment, since the content server can't be had.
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
        private final Fragment fragment = new EmptyFragment();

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
            return new ContentPage();
        }

        @Override
        public void setPageInteractListener(PageInteractListener listener) {
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }
    }

    static class ContentPage implements KsContentPage {
        private final Fragment fragment = new EmptyFragment();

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
