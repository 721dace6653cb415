package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 一层瀑布流的价格参照：已加载的最后一个加载器(其价格为上限)，以及价格不够时用来补位的加载器。
 * 由 {@link AdFallbackChain#buildChain()} 填写。
 */
public class AdStats2 {

    /**
     * 上限加载器：本层已加载、价格作为上限参照的加载器。
     */
    public AdLoader candidate;

    /**
     * 补位加载器：上限加载器之后的下一个加载器(或下一层的首个加载器)。
     */
    public AdLoader selected;
}
