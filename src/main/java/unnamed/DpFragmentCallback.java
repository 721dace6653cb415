/*
 * Adapts TabBaiduNewsItemFragment to a Kotlin Function2, so the created page fragment and its
 * refresh Runnable reach onDpFragmentReady. invoke returns whatever m80 that method gives back.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.syvetor.drama.review.TabBaiduNewsItemFragment;

import kotlin.jvm.functions.Function2;

/**
 * 资讯频道页面（及其刷新方法）创建完成后交给 TabBaiduNewsItemFragment
 */
public final class DpFragmentCallback implements Function2<Fragment, Runnable, m80> {

    private final TabBaiduNewsItemFragment fragment;

    public DpFragmentCallback(TabBaiduNewsItemFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The target fragment is held for as long as this callback lives.
     */
    @Override
    public m80 invoke(Fragment dpFragment, Runnable refreshFragmentRunnable) {
        return fragment.onDpFragmentReady(dpFragment, refreshFragmentRunnable);
    }
}
