/*
 * Shows the content of one channel. newInstance puts a channel and a refresh flag into the
 * arguments. onViewCreated reads them and asks the component manager's provider to load a fragment
 * for that channel. The callback passes the delivered fragment to showDpFragment, which configures
 * it with the refresh flag and swaps it into the id_dp_content container. The flag is kept in a
 * field so that showDpFragment can read it without going back to the arguments.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import unnamed.LoadParams;
import unnamed.StringDecoder;
import unnamed.ie0;
import unnamed.m80;

public class TabNewsItemFragment extends LayoutBaseFragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onViewCreated, which reads them.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private boolean hasDoneReplaceDpRefresh;
    /**
     * Set from the arguments in onViewCreated and read in showDpFragment when the loaded fragment
     * is configured.
     */
    private boolean needRefresh;
    private int retryCount;

    public static TabNewsItemFragment newInstance(String channel, boolean needRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channel);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        TabNewsItemFragment instance = new TabNewsItemFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // With no arguments there is no channel, so nothing is loaded and the container stays
        // empty.
        if (getArguments() == null) {
            return;
        }
        String channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(getView() == null).toString();
        // The provider hands the fragment it built for the channel to this callback, which passes
        // it on to showDpFragment.
        ComponentManager.Companion.getInstance().getDpProvider().loadChannelFragment(getContext(), channel, new LoadParams("", ""), new ie0<Fragment, m80>() {
            @Override
            public m80 invoke(Fragment p1) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String tag = TabNewsItemFragment.this + channel + StringDecoder.decode(new byte[]{}, new byte[]{});
                showDpFragment(p1);
                return null;
            }
        });
    }

    private void showDpFragment(Fragment fragment) {
        // getChildFragmentManager throws when the fragment is not attached, so the transaction is
        // only tried while it is added.
        if (isAdded()) {
            try {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                new StringBuilder().append(this).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
                // Configures the fragment before the replace, so the refresh setting is in place
                // before it is attached.
                ComponentManager.Companion.getInstance().getDpProvider().configFragment(fragment, needRefresh, 1);
                // Runs the replace at once and does not throw if the host state is already saved,
                // so a late load still shows, but the change may not survive a state restore.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, fragment).commitNowAllowingStateLoss();

                StringDecoder.decode(new byte[]{-48, -87, -118, -41, -85, -84}, new byte[]{53, 50, 48, 48, 55, 51, 51, 57, 54});
                StringBuilder targetMessage = new StringBuilder().append(this);
                targetMessage.append(StringDecoder.decode(new byte[]{97, 83, 82, 126, 82, 68, 64, 112, 66, 80, 95, 118, 66, 86, 84, 94, 92, 88, 65, 18, 81, 84, 83, 19, 64, 81, 89, 66, 118, 64, 118, 69, 82, 84, 84, 83, 91, 70, 16, 84, 88, 93, 86, 23}, new byte[]{53, 50, 48, 48, 55, 51, 51, 57, 54})).toString();
            } catch (Exception e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            // When not added, the delivered fragment is dropped in both branches and nothing is
            // shown.
            if (getView() != null) {
                return;
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String tag = this + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * The empty body means any saved state handed in before the fragment is added is neither kept
     * here nor passed to the superclass.
     */
    @Override
    public void setInitialSavedState(@Nullable Fragment.SavedState state) {
    }
}
