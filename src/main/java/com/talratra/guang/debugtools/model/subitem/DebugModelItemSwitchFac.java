/*
 * Builds switch items that keep their own on/off state. The state starts from the setting's
 * default value, flips on each allowed tap, and each new state is passed to the setting.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.content.Context;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugModelItemFactory;

/**
 * Makes switch items: a tap flips the value and hands it to the setting.
 */
public class DebugModelItemSwitchFac extends DebugModelItemFactory<DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch> {

    @Override
    public DebugModelItem<DebugModelItemSwitch.ISettingSwitch> newItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {

        private boolean checked;

        /**
         * The setting must be non-null here because its default is read at once; this constructor
         * does not attach it.
         */
        public DebugModelItemSwitch(ISettingSwitch setting) {
            this.checked = setting.defaultValue();
        }

        public boolean isChecked() {
            return checked;
        }

        @Override
        public void onClick(Context context) {
            ISettingSwitch setting = getIDebugModelItemSetting();
            if (setting == null || !setting.canClick()) {
                return;
            }
            // The flip comes before the callback, so the callback gets the new state: a default of
            // true, tapped once, passes false. When canClick is false the state stays as it is.
            checked = !checked;
            setting.onChangeValue(context, checked);
        }

        public interface ISettingSwitch extends IDebugModelItemSetting {
            boolean defaultValue();

            void onChangeValue(Context context, boolean enable);

            boolean canClick();
        }
    }
}
