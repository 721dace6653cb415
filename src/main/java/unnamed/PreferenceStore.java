/*
 * Wraps Android SharedPreferences files: one lazily created shared instance, plus factory methods
 * that each open a new wrapper around a named file. Reads go straight to SharedPreferences and
 * return the caller's default when none is open. Writes are staged on one Editor held per wrapper
 * and only persist after commitEdits (synchronous) or scheduleCommit (handed to
 * MainThreadRunner.post). clearAll wipes three of the named files, StorageManager's data and
 * WebView web storage.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebStorage;

import java.util.Map;
import java.util.Set;

public final class PreferenceStore {

    /**
     * Assigned in open before the wrapper is returned; getters treat null as "use the default".
     */
    private SharedPreferences preferences;

    /**
     * Rebuilds the shared editor only when it is missing; open already creates one, so this
     * normally does nothing.
     */
    @SuppressLint("CommitPrefEdits")
    public void ensureEditor() {
        if (editor == null && preferences != null) {
            editor = preferences.edit();
        }
    }


    /**
     * Holds values from every put* call until a commit; calls on the SharedPreferences itself
     * never see them before that.
     */
    private SharedPreferences.Editor editor;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built wrapper.
     */
    private static volatile PreferenceStore instance;

    private PreferenceStore() {

    }

    public static PreferenceStore getInstance(Context context) {

        if (instance == null) {
            synchronized (PreferenceStore.class) {
                // If open returns null (null context), instance stays null and the next call tries
                // again.
                if (instance == null) {
                    instance = open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }

    /**
     * 初始化SharedPreferences存储
     */
    public static PreferenceStore open(Context context, String name, int mode) {
        // Gives null for a null context or when opening throws, so callers of the open* factories
        // can receive null.
        PreferenceStore pdb = null;
        if (context != null) {
            try {
                pdb = new PreferenceStore();
                pdb.preferences = context.getSharedPreferences(name, mode);
                // Editor is created up front so put* calls work immediately after opening.
                pdb.editor = pdb.preferences.edit();
            } catch (Exception e) {

                e.printStackTrace();
                pdb = null;
            }
        }
        return pdb;
    }

    /**
     * Returns before anything is written; the commit runs whenever MainThreadRunner executes the
     * posted task.
     */
    public void scheduleCommit() {
        if (editor != null) {
            commitAsync(editor);
        }
    }

    /**
     * 删除键值
     *
     * @param key 键名
     */
    public void remove(String key) {
        // Uses its own editor and commits at once, so values staged on the shared editor are not
        // written by this call.
        preferences.edit().remove(key).commit();
    }

    /**
     * 删除所有键值
     */
    public void clear() {
        // Goes through the shared editor, so staged puts are committed too; SharedPreferences
        // applies clear before the other edits of the same editor, so those puts survive.
        if (editor != null) {
            editor.clear().commit();
        } else if (preferences != null) {
            editor = preferences.edit();
            editor.clear().commit();
        }
    }

    public boolean contains(String key) {
        // A null key gives false instead of being passed to SharedPreferences.
        return preferences != null && key != null && preferences.contains(key);
    }

    /**
     * 取得所有键值对
     */
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }


    /**
     * 删除所有键值对及 Web 存储数据
     */
    public static void clearAll(Context context) {
        // Each call opens a fresh wrapper just to clear its file; the file behind openUserStore is
        // not cleared here.
        openCacheStore(context).clear();
        openConfigStore(context).clear();
        openSessionStore(context).clear();
        StorageManager.getInstance().clearAll();
        clearWebStorage();
    }

    private static void clearWebStorage() {
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * 使用应用上下文打开各存储文件
     */
    public static void preloadStores() {
        // The returned wrappers are discarded; the only effect is that getSharedPreferences opens
        // these files ahead of use.
        openSessionStore(AppContextProvider.getContext());
        openCacheStore(AppContextProvider.getContext());
        openConfigStore(AppContextProvider.getContext());
    }

    public static PreferenceStore openCacheStore(Context context) {
        return PreferenceStore.open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    public static PreferenceStore openConfigStore(Context context) {
        return PreferenceStore.open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    public static PreferenceStore openSessionStore(Context context) {
        return PreferenceStore.open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    /**
     * @param context 上下文
     */
    public static PreferenceStore openUserStore(Context context) {
        return PreferenceStore.open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    /**
     * Synchronous write of everything staged on the shared editor; false when there is no editor
     * or the write fails.
     */
    public boolean commitEdits() {
        if (editor != null) {
            return editor.commit();
        }
        return false;
    }


    /**
     * The runnable keeps the editor it was given, so puts staged before the task runs are included
     * in that commit.
     */
    private static void commitAsync(final SharedPreferences.Editor editor) {
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                editor.commit();
            }
        });
    }


    /**
     * putStringSet exists only from API 11 (Honeycomb), which the annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void putStringSet(String key, Set<String> values) {
        if (editor != null) {
            editor.putStringSet(key, values);
        }
    }

    /**
     * Like every put*, this is silently dropped when there is no editor.
     */
    public void putString(String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
        }
    }

    public String getString(String key, String defaultValue) {
        if (preferences != null) {
            return preferences.getString(key, defaultValue);
        }
        return defaultValue;
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        if (preferences != null) {
            return preferences.getStringSet(key, defaultValue);
        }
        return defaultValue;
    }


    /**
     * 注册监听preferences
     *
     * @param listener 监听
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * 取消监听preferences
     *
     * @param listener 监听
     */
    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }


    public void putInt(String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
        }
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type, so
     * keys must keep one type.
     */
    public int getInt(String key, int defaultValue) {
        if (preferences != null) {
            return preferences.getInt(key, defaultValue);
        }
        return defaultValue;
    }


    public long getLong(String key, long defaultValue) {
        if (preferences != null) {
            return preferences.getLong(key, defaultValue);
        }
        return defaultValue;
    }


    public void putLong(String key, long value) {
        if (editor != null) {
            editor.putLong(key, value);
        }
    }

    public void putFloat(String key, float value) {
        if (editor != null) {
            editor.putFloat(key, value);
        }
    }

    public void putBoolean(String key, boolean value) {
        if (editor != null) {
            editor.putBoolean(key, value);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        if (preferences != null) {
            return preferences.getFloat(key, defaultValue);
        }

        return defaultValue;
    }


}
