/*
 * Keeps one shared map from string keys to ProductRecord values, created on the first getInstance
 * call. Gson's LinkedTreeMap iterates in insertion order, and put replaces any earlier record
 * stored under the same key.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

public class ConfigCache {
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile
	ConfigCache instance
			= null
	;
	
	private LinkedTreeMap<String, ProductRecord>
			cache
			= new LinkedTreeMap<>()
	;
	
	public static ConfigCache getInstance()
	{
		long time_line = System.currentTimeMillis();
		// The outer test skips the lock once the instance exists. The inner one, under the class
		// lock, stops two threads that both saw null from each creating an instance.
		if (instance == null) {
			synchronized (ConfigCache.class) {
				if (instance == null) {
					instance = new ConfigCache();
				}
			}
		}
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145715L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		return instance
		;
	}
	
	public ProductRecord get(String key) {
		long time_line = System.currentTimeMillis();
		// A null or empty key returns null without reading the map, so get never returns a record
		// stored under an empty key.
		if (TextUtils.isEmpty(key)) {
			long time_cost = System.currentTimeMillis() - time_line;
			if (time_cost > 1715240145715L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
			return null
			;
		}
		ProductRecord result = cache.get(key);
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145715L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		return result
		;
	}
	
	public void put(String key, ProductRecord productRecord) {
		long time_line = System.currentTimeMillis();
		cache.put(key, productRecord);
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145715L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
	}
}
