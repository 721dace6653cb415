/*
 * Declares registry operations for ad loaders, keyed by position id or key strings, on top of
 * AdCache. The interface holds no state, and stringKeyThree is an implicitly static final string
 * decoded once when the interface is initialized.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderManager extends AdCache {

    String stringKeyThree =
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {});

    AdLoader[] findLoaders(String key, @Nullable AdLoader type, boolean isTempLoader);

    void addLoader(String posId, AdLoader adLoader);

    void removeLoader(String posId);

    boolean checkLoaderState(String posId, boolean multiAd);

    AdLoader getLoader(String posId);

    AdLoader findLoader(String posId);

    void putLoader(String posId, AdLoader ad);

    int countLoaders(String key, boolean isTemp);

    AdLoader obtainLoader(String posId, @Nullable AdLoader type, boolean isTempLoader);
}
