/*
 * Backs a list with two kinds of rows: StringHolder2 items render as ContentBaiduInfoItemXmView,
 * and all other items as ContentBaiduInfoItemBaiduView. getItemViewType and getView use the same
 * instanceof test, so the list only recycles a row into a view of its own kind.
 */
package com.talratra.guang.content.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentEvents;
import unnamed.ContentInfoWrapper;
import unnamed.StringHolder2;

/**
 * The baidu news list: news items, and between them the ad slots.
 */
public final class ContentBaiduInfoAdapter extends BaseAdapter {

    private static final int TYPE_INFO = 0;
    private static final int TYPE_AD = 1;

    /**
     * setData copies into this list, so later changes to the caller's list do not show here, and
     * null just clears it. setData does not notify the list itself, so the caller must.
     */
    private final List<ContentEvents> mData = new ArrayList<>();

    private ContentBaiduInfoItemXmView.ItemRemoveListener mItemRemoveListener;

    public void setData(List<ContentEvents> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void setItemRemoveListener(ContentBaiduInfoItemXmView.ItemRemoveListener listener) {
        mItemRemoveListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ContentEvents getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay the same across setData calls.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof StringHolder2 ? TYPE_AD : TYPE_INFO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentEvents item = getItem(position);
        if (item instanceof StringHolder2) {
            // A recycled view of the other class is replaced rather than reused. The listener is
            // set again on every bind because a reused view may still hold an older one.
            ContentBaiduInfoItemXmView view = convertView instanceof ContentBaiduInfoItemXmView
                    ? (ContentBaiduInfoItemXmView) convertView
                    : new ContentBaiduInfoItemXmView(parent.getContext());
            view.setListener(mItemRemoveListener);
            view.showItem((StringHolder2) item);
            return view;
        }
        ContentBaiduInfoItemBaiduView view = convertView instanceof ContentBaiduInfoItemBaiduView
                ? (ContentBaiduInfoItemBaiduView) convertView
                : new ContentBaiduInfoItemBaiduView(parent.getContext());
        if (item instanceof ContentInfoWrapper) {
            view.bindItem((ContentInfoWrapper) item);
        }
        return view;
    }
}
