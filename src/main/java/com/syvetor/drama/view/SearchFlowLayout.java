/*
 * Shows search tags as clickable chips, newest first. flowTags is the model and tagViews holds the
 * matching TagTextView children. setTags replaces the model and rebuilds every chip in a posted
 * task. addTag rejects blank and duplicate tags, prepends the new tag and keeps at most 10 by
 * dropping the oldest. The model changes at once, while view changes are posted to the UI queue,
 * so getTags can run ahead of what is on screen.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DimenResolver;
import unnamed.StringDecoder;

public class SearchFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    private OnTagClickListener onTagClickListener;
    /**
     * Copy-on-write lists let addTag iterate while posted tasks modify the lists without a
     * ConcurrentModificationException.
     */
    private List<String> flowTags = new CopyOnWriteArrayList<>();
    private List<TagTextView> tagViews = new CopyOnWriteArrayList<>();

    public SearchFlowLayout(Context context) {
        super(context);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void addTagView(String tag) {
        // Skips the add when a rebuild posted by setTags already made a chip for this tag; setTags
        // and then addTag before the posts run leaves the rebuild seeing both, so the sizes are
        // equal.
        if (tagViews.size() >= flowTags.size()) return;
        // The listener is read when the chip is built, so chips made before setOnTagClickListener
        // keep the listener they captured.
        TagTextView v = new TagTextView(getContext(), tag, getOnTagClickListener());
        // Inserting at index 0 keeps views in the same newest-first order as flowTags.
        tagViews.add(0, v);
        addView(v, 0);
    }

    private void rebuildTagViews() {
        tagViews.clear();
        removeAllViews();
        for (int i = 0; i < flowTags.size(); i ++) {
            String tag = flowTags.get(i);
            TagTextView textView = new TagTextView(getContext(), tag, getOnTagClickListener());
            tagViews.add(textView);
            this.addView(textView);
        }
    }

    private void removeTagView(TagTextView v) {
        removeView(v);
    }

    public OnTagClickListener getOnTagClickListener() {
        return onTagClickListener;
    }

    public List<String> getTags() {
        // Returns the live backing list; changes made through it alter the model without updating
        // the chips.
        return flowTags;
    }

    public void setTags(final List<String> list) {
        // A null list is ignored, while an empty list clears every tag.
        if (list == null) return;
        flowTags.clear();
        flowTags.addAll(list);
        post(() -> rebuildTagViews());
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public boolean addTag(String tag) {
        // Duplicate checks are exact and case-sensitive.
        if (TextUtils.isEmpty(tag) || tag.trim().length() == 0) return false;
        for (String text : flowTags) {
            if (tag.equals(text)) return false;
        }
        int size = flowTags.size();
        // With 10 tags the last one is removed before inserting, so the count stays at 10.
        if (size >= 10) {
            flowTags.remove(size - 1);
            // tagViews can still be empty when the posted rebuild has not run yet.
            TagTextView tagTextView = tagViews.isEmpty() ? null : tagViews.remove(tagViews.size() - 1);
            if (tagTextView != null) {
                post(() -> removeTagView(tagTextView));
            }
        }
        flowTags.add(0, tag);
        post(() -> addTagView(tag));
        return true;
    }

    public static class TagTextView extends AppCompatTextView {

        public TagTextView(@NonNull Context context) {
            super(context);
            bindTag(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            bindTag(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bindTag(null, null);
        }

        public TagTextView(@NonNull Context context, String tag, final OnTagClickListener listener) {
            super(context);
            bindTag(tag, listener);
        }

        private void applyStyle() {
            setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setGravity(Gravity.CENTER);
            setPadding(DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_8), DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_4), DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_8), DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_4));
            setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.drama_corner_14_solid_ffffff));
        }

        private void bindTag(String tag, final OnTagClickListener listener) {
            applyStyle();
            // Without a listener the chip gets no click handler; a click reports the tag captured
            // at bind time.
            if (listener != null) {
                setOnClickListener(v -> {
                    listener.onTagClick(tag);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            if (tag != null) {
                setText(tag);
            }
        }
    }
}
