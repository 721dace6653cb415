/*
 * Tells apart the loaders kept for one requester by their distribute param.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Helpers for cached ad loaders.
 */
public final class AdHelper {

    private AdHelper() {
    }

    /**
     * Whether the loader was loaded for an automatic strategy (its distribute param is set): such a loader is kept
     * for the position that asks for it by that param and is not handed out by the plain cache lookups.
     */
    public static boolean shouldDistribute(AdLoader loader) {
        // A null loader, or a null or empty param, gives false.
        return loader != null && !TextUtils.isEmpty(loader.getDistributeParam());
    }
}
