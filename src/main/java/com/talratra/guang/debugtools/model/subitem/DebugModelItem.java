/*
 * Base of every debug menu item: it keeps the setting attached through setIDebugModelItemSetting
 * and leaves the tap to each subclass.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

/**
 * An item of a debug menu page, driven by its setting.
 */
public abstract class DebugModelItem<T extends IDebugModelItemSetting> {

    private T setting;

    public void setIDebugModelItemSetting(T setting) {
        this.setting = setting;
    }

    public T getIDebugModelItemSetting() {
        return setting;
    }

    public String getTitle() {
        // Null until a setting is attached; otherwise the setting is asked on every call.
        return setting == null ? null : setting.showTitle();
    }

    /** The user tapped the item. */
    public abstract void onClick(Context context);
}
