/*
 * Two-step contract: init once at start-up, then loadAd with each shown ad's loader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告展示后的统计入口：启动时初始化各统计源，每次展示时交给它们记录。实现见 {@link AdSourceManager}。
 */
public interface AdLoadController {

    void init();

    void loadAd(AdLoader adLoader);
}
