/*
 * Process-wide singleton that keeps a list of package names, stored as one delimited string in
 * shared preferences. The constructor reads that string back on first use. updateNames swaps in a
 * new list and rewrites the stored string only when the list is judged different.
 * findInstalledName walks the list in order and returns the first package installed on the device.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PackageFilter {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile PackageFilter instance;
    private SharedPrefsHelper prefs;
    /**
     * Null until a non-empty stored value or an update supplies a list. When loaded, it comes from
     * Arrays.asList and is fixed-size.
     */
    private List<String> names;

    public PackageFilter() {
        // Needs AppManager.getApplication() to be set before the first getInstance call.
        prefs = new SharedPrefsHelper(AppManager.getApplication(), StringUtil.decode(new byte[]{}, new byte[]{}));
        String value = prefs.getString(StringUtil.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(value)) {
            names = Arrays.asList(value.split(StringUtil.decode(new byte[]{}, new byte[]{})));
        }
    }

    public static PackageFilter getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PackageFilter.class) {
                if (instance == null) {
                    instance = new PackageFilter();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145782L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    // Stores the new list and returns true when it differs from the previous one
    public boolean updateNames(List<String> mNames) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isChanged = false;
        // A null list counts as size 0, so null and empty lists are treated as equal.
        int oldSize = names != null ? names.size() : 0;
        int newSize = mNames != null ? mNames.size() : 0;
        if (oldSize == newSize) {
            // Here the flag means "unchanged". It stays true unless some old name is missing from
            // the new list. Example: old [a, b] and new [b, a] have equal sizes and every old name
            // is found, so nothing is saved and false is returned.
            isChanged = true;
            if (oldSize > 0) {
                // Membership is tested only from old to new, by equals; order is ignored.
                for (String name : names) {
                    boolean exists = false;
                    Iterator<String> iterator = mNames.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().equals(name)) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        isChanged = false;
                        break;
                    }
                }
            }
        }
        // The new list replaces the old one even when it is judged unchanged. A null argument
        // clears it.
        names = mNames;
        if (!isChanged) {
            // Joins the names in list order with the separator between entries; a null or empty
            // list stores an empty string.
            StringBuffer buffer = new StringBuffer();
            if (mNames != null) {
                for (String name : mNames) {
                    if (buffer.length() > 0) {
                        buffer.append(StringUtil.decode(new byte[]{}, new byte[]{}));
                    }
                    buffer.append(name);
                }
            }
            prefs.saveString(StringUtil.decode(new byte[]{}, new byte[]{}), buffer.toString());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145782L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
        return !isChanged;
    }

    public String findInstalledName() {
        long currentTimeMillis = System.currentTimeMillis();
        // A null or empty list goes straight to the null return.
        if (names != null && names.size() > 0) {
            for (String name : names) {
                if (AppUtils3.isPackageInstalled(AppManager.getApplication(), name)) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1715240145782L)
                        System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
                    // Only the first installed name in list order is returned, even if later ones
                    // are also installed.
                    return name;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145782L)
            System.out.println(elapsed + StringUtil.decode(new byte[]{}, new byte[]{}));
        return null;
    }
}
