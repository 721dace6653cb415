/*
 * Builds button items whose tap forwards to the button setting. newItem only creates the item;
 * onClick later reads the setting through getIDebugModelItemSetting, and MISettingButton pairs a
 * fixed title with an onClick left to subclasses.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugModelItemFactory;

/**
 * Makes button items: a tap runs the setting's action.
 */
public class DebugModelItemButtonFac extends DebugModelItemFactory<DebugModelItemButtonFac.MISettingButton> {

    @Override
    public DebugModelItem<MISettingButton> newItem(MISettingButton setting) {
        return new DebugModelItemButton();
    }

    public static class DebugModelItemButton extends DebugModelItem<MISettingButton> {
        @Override
        public void onClick(Context context) {
            MISettingButton setting = getIDebugModelItemSetting();
            // With no setting attached the tap does nothing.
            if (setting != null) {
                setting.onClick(context);
            }
        }
    }

    /**
     * A button with a fixed title.
     */
    public abstract static class MISettingButton implements IDebugModelItemSetting {

        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        @Override
        public String showTitle() {
            return title;
        }

        /**
         * Receives the same context the item's onClick was given.
         */
        public abstract void onClick(Context context);
    }
}
