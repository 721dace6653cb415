/*
 * Gives the layout and view ids for a list footer with loading, load-failed and end-of-list
 * states. convert fills the footer's three text views, then hands the holder to the parent class's
 * convert. Custom texts stored by the two setters replace the defaults on the next convert, but
 * only when they are not empty.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.basis.R;

public class SimpleLoadMoreView2 extends CustomLoadMoreView {

    private String noMoreText;
    private String failPrompt;

    @Override
    public void convert(BaseViewHolder holder) {
        int tv_no_more_data = R.id.tv_no_more_data;
        // Defaults are set on every bind, so a custom text cleared to null or empty falls back to
        // the default.
        holder.setText(tv_no_more_data, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

        if (!TextUtils.isEmpty(noMoreText)) {
            holder.setText(tv_no_more_data, noMoreText);
        }

        int tv_fail_prompt = R.id.tv_fail_prompt;
        holder.setText(tv_fail_prompt, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));

        if (!TextUtils.isEmpty(failPrompt)) {
            // The failure text gets a fixed suffix appended; the no-more-data text is used as
            // given.
            holder.setText(tv_fail_prompt, failPrompt + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        holder.setText(R.id.loading_text, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        super.convert(holder);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more2;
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
    public void setNoMoreDataText(String text) {
        this.noMoreText = text;
    }

    @Override
    public void setFailPromptText(String text) {
        this.failPrompt = text;
    }


}
