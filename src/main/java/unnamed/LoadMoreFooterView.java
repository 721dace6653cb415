/*
 * Supplies a load-more footer for a list adapter. It points the base text footer at its own layout
 * and at its own loading, fail and end view ids. It also keeps custom no-more-data and failure
 * texts, which convert writes into the footer before the base binding runs.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.syhsdk.R;

/**
 * 加载更多(尾部)视图
 */
public class LoadMoreFooterView extends TextLoadMoreView {

    private String noMoreDataText2;
    private String failPrompt;

    @Override
    public int getLayoutId() {
        return R.layout.syh_content_cpu_view_simple_load_more2;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public void setNoMoreDataText(String noMoreDataText) {
        this.noMoreDataText2 = noMoreDataText;
    }

    @Override
    public void setFailPromptText(String failPromptText) {
        this.failPrompt = failPromptText;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // Each text is applied only when it is set and non-empty, so a null or empty value leaves
        // the layout's own text in place.
        if (!TextUtils.isEmpty(noMoreDataText2)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText2);
        }
        if (!TextUtils.isEmpty(failPrompt)) {
            holder.setText(R.id.tv_fail_prompt, failPrompt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.convert(holder);
    }
}
