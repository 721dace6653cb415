/*
 * Adapter implementing ie0 over List<String> and m80: invoke passes the loaded list to
 * TabBaiduNewsFragment4.onChannelsLoaded and returns that method's result unchanged.
 */
package unnamed;

import com.syvetor.drama.review.TabBaiduNewsFragment4;

import java.util.List;

/**
 * 资讯频道列表加载完成后交给 TabBaiduNewsFragment4
 */
public final class ChannelsLoadCallback4 implements ie0<List<String>, m80> {

    private final TabBaiduNewsFragment4 fragment;

    public ChannelsLoadCallback4(TabBaiduNewsFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public m80 invoke(List<String> channels) {
        return fragment.onChannelsLoaded(channels);
    }
}
