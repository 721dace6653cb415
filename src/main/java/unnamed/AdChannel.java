/*
 * Declares a platform's slot pool: addLoader takes a slot, removeLoader frees it, and setMaxSize
 * changes how many slots exist.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一个广告平台的并发加载通道：同时在加载中的加载器数量不超过配额。
 */
public interface AdChannel {

    int getSize();

    /**
     * 加载结束，释放该加载器占用的名额。
     */
    void removeLoader(AdLoader adLoader, boolean isInvalidate);

    void setMaxSize(int maxSize);

    /**
     * 占用一个名额；通道已满时返回 false。
     */
    boolean addLoader(AdLoader adLoader);

    String getChannelName();
}
