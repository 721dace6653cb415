/*
 * Leaves it to subclasses to set the no-more-data text and the load-failure text on the load-more
 * footer.
 */
package unnamed;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 加载更多视图：文案（没有更多数据、加载失败）由子类展示
 */
public abstract class TextLoadMoreView extends LoadMoreView {

    public abstract void setNoMoreDataText(String noMoreDataText);

    public abstract void setFailPromptText(String failPromptText);
}
