/*
 * Adds nothing: the constructor passes the context and file name straight to SharedPrefsHelper.
 */
package unnamed;

import android.content.Context;

/**
 * A named preferences store: the same as {@link SharedPrefsHelper}, under the name some callers use.
 */
public class LocalStore extends SharedPrefsHelper {

    public LocalStore(Context context, String prefName) {
        super(context, prefName);
    }
}
