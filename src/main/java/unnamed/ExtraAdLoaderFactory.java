/*
 * Walks the names in FACTORIES in order, builds each one through its public no-argument
 * constructor, and returns the first loader that a factory makes.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The built-in loader factories, tried in turn when the platform's source did not register a factory of its own
 * ({@link AdLoaderFactory7} found none): each makes a loader only for its own vendor. They are looked up by name,
 * as {@link AdLoaderFactory7} creates the registered ones by reflection, so the chain does not depend on them.
 */
public class ExtraAdLoaderFactory {

    /**
     * Order matters: the first factory that accepts the item wins, and the ones after it are never
     * asked.
     */
    private static final String[] FACTORIES = {"unnamed.PrimaryAdLoaderFactory", "unnamed.SecondaryAdLoaderFactory",
            "unnamed.AdLoaderFactory6", "unnamed.AdLoaderCreator"};

    public static AdLoader create(Context context, AdBaseController platform, PositionConfigBean.PositionConfigItem item,
                                  AdEventListener adListener, AdCallback3 adCallback, String positionKey) {
        for (String name : FACTORIES) {
            AdLoaderFactory factory;
            try {
                factory = (AdLoaderFactory) Class.forName(name).newInstance();
            } catch (Exception e) {
                AppLog.warn(null, name + e);
                continue;
            }
            AdLoader loader = factory.createLoader(context, platform, item, adListener, adCallback, positionKey);
            if (loader != null) {
                return loader;
            }
        }
        // Null when every factory declined or failed to load.
        return null;
    }
}
