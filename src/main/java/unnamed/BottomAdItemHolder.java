/*
 * Wraps one bottom ad pool config item, which is fixed in the constructor and returned unchanged
 * by getItem.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

/**
 * 用一个 holder 来包装底部广告池配置项
 */
public class BottomAdItemHolder {
    /**
     * Final, so the holder always returns the item it was built with; the constructor does not
     * reject null.
     */
    private final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    /**
     * 构造函数，使用底部广告池配置项初始化 holder
     *
     * @param item 底部广告池配置项
     */
    public BottomAdItemHolder(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    /**
     * 获取底部广告池配置项
     *
     * @return BottomAdPoolConfigItem
     */
    public BottomAdPoolConfig.BottomAdPoolConfigItem getItem() {
        long start = System.currentTimeMillis();
        var ret = item;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145755L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
