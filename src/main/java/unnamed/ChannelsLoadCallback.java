/*
 * Adapter implementing ie0 over List<String> and m80: invoke passes the loaded list to
 * TabBaiduNewsFragment.onChannelsLoaded and returns that method's result unchanged.
 */
package unnamed;

import com.syvetor.drama.review.TabBaiduNewsFragment;

import java.util.List;

/**
 * 资讯频道列表加载完成后交给 TabBaiduNewsFragment
 */
public final class ChannelsLoadCallback implements ie0<List<String>, m80> {

    private final TabBaiduNewsFragment fragment;

    public ChannelsLoadCallback(TabBaiduNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public m80 invoke(List<String> channels) {
        return fragment.onChannelsLoaded(channels);
    }
}
