/*
 * TextUtils.isEmpty treats null and zero-length text as empty, so only those two fail; whitespace
 * passes.
 */
package unnamed;

import android.text.TextUtils;

public final class StringValidator {

    private StringValidator() {
    }

    /**
     * Whether the text is set.
     */
    public static boolean isValid(String text) {
        return !TextUtils.isEmpty(text);
    }
}
