/*
 * Holds one debug menu page: a context, a title, and either an item list filled through chained
 * appendItem calls or an action that open runs. The two static factories choose between these; a
 * page built without an action does nothing on open and only lists its items.
 */
package com.talratra.guang.debugtools.model;

import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the debug menu: a title and its items, or a title with an action of its own.
 */
public class DebugModel {

    private final Context context;
    private final String title;
    private final Runnable action;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Context context, String title, Runnable action) {
        this.context = context;
        this.title = title;
        this.action = action;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context, title, null);
    }

    /** A page that runs {@code action} when it is opened instead of listing items. */
    public static DebugModel newDebugModel(Context context, String title, Runnable action) {
        return new DebugModel(context, title, action);
    }

    /**
     * Null items are dropped and this page is returned so calls chain; the order of the calls is
     * the order of the list.
     */
    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the page.
     */
    public List<DebugModelItem> getItems() {
        return items;
    }

    /** Opens the page: runs its action, if it has one. */
    public void open() {
        if (action != null) {
            action.run();
        }
    }
}
