package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference工具类
 */
public class SharedPrefsHelper {

    private SharedPreferences prefs;

    public SharedPrefsHelper(Context context, String prefName) {
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * Get value by key.
     *
     * @param key The key to retrieve the value of.
     *
     * @return The saved value for the key or 0 if not set.
     */
    public int getInt(String key)
    {
        long startTime = System.currentTimeMillis();
        int value = prefs.getInt(key, 0);
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1715240146155L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return value;
    }

    /**
     * Get value by key.
     *
     * @param key The key to retrieve the value of.
     *
     * @return The saved value for the key or false if not set.
     */
    public boolean getBoolean(String key)
    {
        long startTime = System.currentTimeMillis();
        boolean value = prefs.getBoolean(key, false);
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1715240146155L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return value;
    }

    /**
     * Get value by key.
     *
     * @param key The key to retrieve the value of.
     *
     * @return The saved value for the key or 0 if not set.
     */
    public long getLong(String key)
    {
        long startTime = System.currentTimeMillis();
        long value = prefs.getLong(key, 0);
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1715240146155L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return value;
    }

    /**
     * Delete the key from preference store.
     *
     * @param key The key to delete.
     *
     * @return True if successful.
     */
    public boolean removeKey(String key)
    {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.remove(key);
        boolean isSaved = prefsEditor.commit();
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1715240146155L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return isSaved;
    }

    /**
     * Get value by key.
     *
     * @param key The key to retrieve the value of.
     *
     * @return The saved value for the key or 0 if not set.
     */
    public float getFloat(String key)
    {
        long startTime = System.currentTimeMillis();
        float value = prefs.getFloat(key, 0.0f);
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1715240146155L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return value;
    }

    /**
     * Save value by key.
     *
     * @param key The key to save the value of.
     * @param value The value to save.
     */
    public void saveString(String key, String value)
    {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1715240146155L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Save value by key.
     *
     * @param key The key to save the value of.
     * @param value The value to save.
     */
    public void saveFloat(String key, float value)
    {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putFloat(key, value);
        prefsEditor.commit();
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1715240146155L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 获取boolean值，若不存在，则返回一个默认值
     * @param key key
     * @param defaultValue 默认值
     * @return 返回接口值或默认值
     */
    public boolean getBooleanWithDefault(String key, boolean defaultValue)
    {
        long startTime = System.currentTimeMillis();
        boolean value = prefs.getBoolean(key, defaultValue);
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1715240146155L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return value;
    }

    /**
     * Save value by key.
     *
     * @param key The key to save the value of.
     * @param value The value to save.
     */
    public void saveInt(String key, int value)
    {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(key, value);
        prefsEditor.commit();
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1715240146155L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Save value by key.
     *
     * @param key The key to save the value of.
     * @param value The value to save.
     */
    public void saveLong(String key, long value)
    {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putLong(key, value);
        prefsEditor.commit();
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1715240146155L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Save value by key.
     *
     * @param key The key to save the value of.
     * @param value The value to save.
     */
    public void saveBoolean(String key, boolean value)
    {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1715240146155L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Checks whether there is a preference for the given key.
     *
     * @param key The key to check for.
     *
     * @return True if the key is in the preference store.
     */
    public boolean containsKey(String key)
    {
        long startTime = System.currentTimeMillis();
        boolean containsKey = prefs.contains(key);
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1715240146155L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return containsKey;
    }

    /**
     * Get value by key.
     *
     * @param key The key to retrieve the value of.
     *
     * @return The saved value for the key or an empty string if not set.
     */
    public String getString(String key)
    {
        long startTime = System.currentTimeMillis();
        String value = prefs.getString(key, "");
        long endTime = System.currentTimeMillis();
        if((endTime - startTime) > 1715240146155L)
        {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return value;
    }
}
