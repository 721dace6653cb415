/*
 * Single-method hook that stores a finished loader together with its product record.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 把加载完成的加载器放进它所属的缓存池(按加载方式选择池)。实现见 {@link AdLoaderFactory8}。
 */
public interface AdLoadTask2 {

    void load(ProductRecord record, AdLoader loader);
}
