/*
 * Callers must check for null before using the result.
 */
package unnamed;

/**
 * 某个广告位缓存查询的结果回调；没有可用缓存时结果为 null。
 */
public interface LoadCallback {

    void onResult(AdStrategyConfig result);
}
