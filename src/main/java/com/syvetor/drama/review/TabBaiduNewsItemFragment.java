/*
 * Hosts one channel's content page, which the content provider supplies as a ready-made fragment.
 * newInstance packs the channel, the refresh flag and two content-position strings into arguments,
 * and onViewCreated unpacks them and calls refreshData. The first refreshData asks
 * loadNewsFragment for a fragment, and DpFragmentCallback delivers it through onDpFragmentReady,
 * which embeds it in id_dp_content and keeps the runnable that came with it. Later refreshData
 * calls run that runnable instead of loading again, as long as the embedded fragment is still
 * added.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import unnamed.m80;
import unnamed.DpFragmentCallback;
import unnamed.StringDecoder;

public class TabBaiduNewsItemFragment extends LayoutBaseFragment {

    /**
     * Argument keys are decoded once when the class loads and are shared by newInstance and
     * onViewCreated.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String channel;
    private boolean needRefresh;
    private String contentPosName;
    private String contentPosId;
    /**
     * The provider's fragment and its refresh action. Both are set only through
     * handleDpFragmentReady.
     */
    private Fragment dpFragment;
    private Runnable refreshFragmentRunnable;


    /**
     * contentPos1 becomes contentPosName and conentPos2 becomes contentPosId. Only the id reaches
     * loadNewsFragment.
     */
    public static TabBaiduNewsItemFragment newInstance(String channle, boolean needRefresh, String contentPos1, String conentPos2){
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channle);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        bundle.putString(CONTENT_POS_NAME, contentPos1);
        bundle.putString(CONTENT_POS_ID, conentPos2);



        TabBaiduNewsItemFragment fragment = new TabBaiduNewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The fragment is recorded even when this host is not added, but it is inserted into the
     * container only while the host is added.
     */
    private void showDpFragment(Fragment fragment) {
        dpFragment = fragment;
        // 使用isAdded()来判断碎片是否添加过了
        if (isAdded()) {
            try {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String key = this + StringDecoder.decode(new byte[]{}, new byte[]{});
                // replace removes whatever the container held. commitNowAllowingStateLoss runs
                // synchronously and does not throw after the state is saved. Any exception is
                // swallowed, which leaves dpFragment set but not added.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, fragment).commitNowAllowingStateLoss();
            } catch (Exception e) {
                //忽律掉
            }
        } else if (getView() != null) {

        }
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields stay null and refreshData is never called.
        if (getArguments() == null){
            return;
        }
        channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        contentPosName = getArguments().getString(CONTENT_POS_NAME);
        contentPosId = getArguments().getString(CONTENT_POS_ID);

        refreshData();
    }

    public void refreshData() {
        // Refreshes in place only when the earlier fragment is still added and a runnable exists.
        // Otherwise it loads anew, but only for a non-empty channel. A null or empty channel does
        // nothing.
        if (dpFragment != null && dpFragment.isAdded() && refreshFragmentRunnable != null) {
            refreshFragmentRunnable.run();
        } else if (!TextUtils.isEmpty(channel)) {
            ComponentManager.Companion.getInstance().getContentProvider().loadNewsFragment(getContext(), contentPosId, channel, needRefresh,2, new DpFragmentCallback(TabBaiduNewsItemFragment.this));
        }
    }

    /**
     * Empty body, so a state handed in here is not passed to the superclass.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {

    }

    /**
     * Called by DpFragmentCallback. Returns null.
     */
    public m80 onDpFragmentReady(Fragment dpFragment, Runnable refreshFragmentRunnable) {
        handleDpFragmentReady(dpFragment, refreshFragmentRunnable);
        return null;
    }

    /**
     * After this runs, refreshData takes the in-place runnable path as long as the fragment stays
     * added.
     */
    private m80 handleDpFragmentReady(Fragment dpFragment, Runnable refreshFragmentRunnable) {
        showDpFragment(dpFragment);
        this.refreshFragmentRunnable = refreshFragmentRunnable;
        return null;
    }
}
