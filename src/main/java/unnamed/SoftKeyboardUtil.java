/*
 * Shows and hides the soft keyboard through the system InputMethodManager service. Each method
 * fetches the manager afresh from the given Context. The hide-if-active helper checks
 * isInputMethodActive first and only then hides.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtil {

    /**
     * 软件盘是否激活,如果有激活再关闭
     */
    public static void hideSoftInputIfActive(Context context, View v) {
        if (isInputMethodActive(context)) {
            hideSoftInput(context, v);
        }
    }

    public static void showSoftInput2(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Flag 0 requests the keyboard without the implicit or forced show options.
        manager.showSoftInput(view, 0);
    }

    /**
     * 检查输入法是否激活
     */
    public static boolean isInputMethodActive(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // A missing service counts as inactive instead of throwing.
        return (inputMethodManager != null) && (inputMethodManager.isActive());
    }

    /**
     * 隐藏软件键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The view's window token picks the window to hide from, so the view should be attached to
        // a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
