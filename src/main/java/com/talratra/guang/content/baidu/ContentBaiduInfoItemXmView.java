/*
 * Shows one ad at a time for StringHolder2 items and caches a BannerAdController per item, so
 * binding the same item again reuses its controller. showItem creates or fetches the controller,
 * hides every other child and calls retryShow. setListener supplies the remove listener given to
 * newly created controllers. release frees every cached controller and nulls the map, so showItem
 * must not be called after it.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.BannerAdController;
import unnamed.ContentEvents;
import unnamed.StringDecoder;
import unnamed.StringHolder2;

public final class ContentBaiduInfoItemXmView extends RelativeLayout {
    /**
     * Keyed by the item passed to showItem; entries stay until release.
     */
    private Map<ContentEvents, BannerAdController> mItemViews = new HashMap<>();

    /**
     * Only controllers created after setListener receive it; controllers created earlier keep the
     * listener they were given.
     */
    private ItemRemoveListener mListener;

    public ContentBaiduInfoItemXmView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showItem(StringHolder2 item) {
        long ct1 = System.currentTimeMillis();
        // A null item changes nothing.
        if (item == null) {
            long ct2 = System.currentTimeMillis() - ct1;
            if (ct2 > 1715240146092L) {
                System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }        } else {
            BannerAdController itemView = mItemViews.get(item);
            if (itemView == null) {
                itemView = new BannerAdController(this, item);
                itemView.setContentItem(mListener);
                mItemViews.put(item, itemView);
            }
            // hide every other child so only this item's ad view stays visible
            View realView = itemView.getAdView();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (realView == child) {
                    continue;
                }
                // INVISIBLE rather than GONE, so the hidden children keep their layout space.
                if (child != null && child.getVisibility() != View.INVISIBLE) {
                    child.setVisibility(View.INVISIBLE);
                }
            }
            // Called on every bind, including for cached controllers.
            itemView.retryShow();

            long ct2 = System.currentTimeMillis() - ct1;
            if (ct2 > 1715240146092L) {
                System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }        }
    }

    public void setListener(ItemRemoveListener listener) {
        long ct1 = System.currentTimeMillis();
        mListener = listener;

        long ct2 = System.currentTimeMillis() - ct1;
        if (ct2 > 1715240146092L) {
            System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    /**
     * Called from the fragment's onDestroy for each item view attached to its list.
     */
    public void release() {
        long ct1 = System.currentTimeMillis();
        if (mItemViews != null) {

            Set<ContentEvents> keys = mItemViews.keySet();
            for (ContentEvents item : keys) {
                BannerAdController view = mItemViews.get(item);
                if (view != null) {
                    view.release();
                }
            }
            mItemViews.clear();
            mItemViews = null;
        }
        // Cleared so no more remove callbacks reach the fragment.
        mListener = null;

        long ct2 = System.currentTimeMillis() - ct1;
        if (ct2 > 1715240146092L) {
            System.out.println(ct2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    /**
     * The fragment implements this and drops the given item from its list only if it is an ad
     * item.
     */
    public interface ItemRemoveListener {
        void onItemRemove(ContentEvents item);
    }
}
