/*
 * Process-wide singleton that maps string keys to the wall-clock millisecond time at which each
 * key was last recorded. recordTimestamp stores the current time for a key, and getTimestamp reads
 * it back, giving 0 for null or unknown keys. The map is a ConcurrentHashMap, so threads can read
 * and write it without extra locking. No code here removes entries.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 运行时时间戳缓存
 */
public class TimestampCache {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile TimestampCache instance;

    private Map<String, Long> timestamps = new ConcurrentHashMap<>();

    public static TimestampCache getInstance() {
        long timeTag = System.currentTimeMillis();
        if (instance == null) {
          // The second null check inside the lock stops two threads that both passed the first
          // check from each creating an instance.
          synchronized(TimestampCache.class) {
           try {
               if (instance == null) {
                   instance = new TimestampCache();
               }
           } catch (Throwable e) {
               long timeTag2 = System.currentTimeMillis() - timeTag;
               if (timeTag2 > 1715240145555L) {
                   System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
               }
               throw e;
           }
          }
        }
        TimestampCache result = instance;
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145555L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    /**
     * 获取时间戳
     */
    public long getTimestamp(String key) {
        long timeTag = System.currentTimeMillis();
        if (key == null) {
            long timeTag2 = System.currentTimeMillis() - timeTag;
            if (timeTag2 > 1715240145555L) {
                System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }   return 0;
        }
        Long time = timestamps.get(key);
        // A missing key and a null key both read as 0, the same value a caller would see for a
        // time never recorded.
        long result = time != null ? time : 0;
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145555L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }    return result;
    }
    /**
     * 写入时间戳
     */
    public void recordTimestamp(String key) {
        long timeTag = System.currentTimeMillis();
        if (key != null) {
            // A later call overwrites the earlier value: recording key x at 1000 and again at 2500
            // leaves 2500. Null keys are skipped, because ConcurrentHashMap rejects them.
            timestamps.put(key, System.currentTimeMillis());
        }
        long timeTag2 = System.currentTimeMillis() - timeTag;
        if (timeTag2 > 1715240145555L) {
            System.out.println(timeTag2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }    }
}
