/*
 * Receives the refreshed cache as a map keyed by position id.
 */
package unnamed;

import java.util.HashMap;

/**
 * 接收缓存查询结果：广告位 id -> 该位置可用的缓存广告。
 */
public interface AdResultListener {

    void onCacheRefreshed(HashMap<Integer, TimedLoader> entries);
}
