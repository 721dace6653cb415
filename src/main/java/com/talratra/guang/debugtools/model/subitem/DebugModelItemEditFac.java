/*
 * Builds edit items: a tap opens an AlertDialog holding an EditText filled with the setting's
 * default value, and the positive button passes the typed text to onChangeValue. The dialog title
 * and the button label also come from the setting. JumpTestISettingEdit fixes all four strings in
 * its constructor and leaves only onChangeValue to subclasses; createJumpTest wraps such a setting
 * in an item through the factory's createItem.
 */
package com.talratra.guang.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.DebugModelItemFactory;

/**
 * Makes edit items: a tap opens a dialog with the value to edit and hands the entered text to the
 * setting.
 */
public class DebugModelItemEditFac extends DebugModelItemFactory<DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit> {

    @Override
    public DebugModelItem<DebugModelItemEdit.ISettingEdit> newItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit();
    }

    /** An edit item for a fixed value with fixed labels (the jump test). */
    public static DebugModelItem createJumpTest(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEditFac().createItem(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {

        @Override
        public void onClick(Context context) {
            final ISettingEdit setting = getIDebugModelItemSetting();
            // With no setting there is nothing to show or report to, so the tap is ignored.
            if (setting == null) {
                return;
            }
            final EditText input = new EditText(context);
            // The default is read on each tap, so the field starts from it every time, not from
            // the text entered last.
            input.setText(setting.defaultValue());
            // Only a positive button is set, so leaving the dialog any other way drops the text
            // without calling onChangeValue. The text is passed as typed, even when it is empty.
            new AlertDialog.Builder(context)
                    .setTitle(setting.editDialogTitleShow())
                    .setView(input)
                    .setPositiveButton(setting.rightButtonShow(),
                            (dialog, which) -> setting.onChangeValue(context, input.getText().toString()))
                    .show();
        }

        public interface ISettingEdit extends IDebugModelItemSetting {
            String defaultValue();

            String editDialogTitleShow();

            String rightButtonShow();

            boolean onChangeValue(Context context, String value);
        }

        /**
         * An edit setting with a fixed default value and fixed labels.
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {

            private final String defaultValue;
            private final String title;
            private final String dialogTitle;
            private final String buttonText;

            /**
             * Values are stored as given, with no null check: title is what the menu lists,
             * dialogTitle heads the dialog and buttonText labels its positive button.
             */
            public JumpTestISettingEdit(String defaultValue, String title, String dialogTitle, String buttonText) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.buttonText = buttonText;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }
        }
    }
}
