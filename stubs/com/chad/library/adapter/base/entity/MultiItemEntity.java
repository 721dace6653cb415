// Stands in for BaseRecyclerViewAdapterHelper's MultiItemEntity (2.x and 3.x alike): an item that tells its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
