/*
 * Load-more footer that supplies its layout and the ids of its loading, failed and end views, and
 * lets callers replace the no-more-data and failure texts. convert writes default texts into all
 * three labels, overrides them with any custom text, then calls the base class to show the view
 * for the current state.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.basis.R;

public class SimpleLoadMoreView extends LoadMoreView {

    private String noMoreDataText;
    private String failPromptText;

    @Override
    public void convert(BaseViewHolder holder) {
        holder.setText(R.id.loading_text, StringObfuscator.decode(new byte[]{}, new byte[]{}));
        holder.setText(R.id.tv_fail_prompt, StringObfuscator.decode(new byte[]{}, new byte[]{}));
        holder.setText(R.id.tv_no_more_data, StringObfuscator.decode(new byte[]{}, new byte[]{}));
        // Null or empty custom text leaves the default in place; a custom failure text gets a
        // suffix appended.
        if (!TextUtils.isEmpty(noMoreDataText)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText);
        }
        if (!TextUtils.isEmpty(failPromptText)) {
            holder.setText(R.id.tv_fail_prompt, failPromptText + StringObfuscator.decode(new byte[]{}, new byte[]{}));
        }
        super.convert(holder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more;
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


    public void setNoMoreDataText(String noMoreDataText) {
        this.noMoreDataText = noMoreDataText;
    }

    public void setFailPromptText(String failPromptText) {
        this.failPromptText = failPromptText;
    }
}
