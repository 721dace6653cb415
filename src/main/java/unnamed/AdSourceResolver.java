/*
 * Maps an ad loader to an AdSourceType through a static two-level table: vendor name, then numeric
 * ad type code, then source type. resolveSourceType takes the loader's provider, selects that
 * vendor's table with getVendorName and reads the entry for the loader's ad type; any miss yields
 * OTHER. The static block fills every table once, when the class loads. The same code can mean
 * different types for different vendors: code 5 is FEED in the first table and FULL_VIDEO in the
 * second.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceResolver {
    /**
     * The outer key is a vendor name and the inner key an ad type code. The map is public and
     * mutable, so entries added elsewhere take part in resolution.
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMap = new HashMap<>();

    static {
        // Each block creates a fresh inner map and registers it under its vendor key before
        // filling it. Puts made after registration still count, because the outer map holds the
        // same reference.
        Map<Integer, AdSourceType> code = new HashMap<>();
        final String vendorKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        sourceTypeMap.put(vendorKey, code);

        // Several codes share a type in this table: 3, 5 and 7 are FEED, and 9 and 11 are
        // INTERACTION.
        code.put(3, AdSourceType.FEED);
        code.put(5, AdSourceType.FEED);
        code.put(6, AdSourceType.REWARD_VIDEO);
        code.put(7, AdSourceType.FEED);
        code.put(8, AdSourceType.SPLASH);
        code.put(9, AdSourceType.INTERACTION);
        code.put(10, AdSourceType.BANNER);
        code.put(11, AdSourceType.INTERACTION);
        code.put(12, AdSourceType.FULL_VIDEO);

        code = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);

        code.put(1, AdSourceType.INTERACTION);
        code.put(2, AdSourceType.REWARD_VIDEO);
        code.put(4, AdSourceType.FEED);
        code.put(5, AdSourceType.FULL_VIDEO);
        code.put(6, AdSourceType.INTERACTION);
        code.put(7, AdSourceType.SPLASH);
        code.put(8, AdSourceType.FEED);
        code.put(12, AdSourceType.INTERACTION);
        code.put(15, AdSourceType.INTERACTION);
        code.put(16, AdSourceType.FEED);
        code.put(17, AdSourceType.FEED);
        code.put(20, AdSourceType.BANNER);
        code.put(21, AdSourceType.BANNER);
        code.put(23, AdSourceType.BANNER);

        code = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);

        code.put(2, AdSourceType.SPLASH);
        code.put(3, AdSourceType.FEED);
        // Entries are inserted out of numeric order here, which has no effect on a HashMap lookup.
        code.put(9, AdSourceType.FEED);
        code.put(4, AdSourceType.FEED);
        code.put(5, AdSourceType.FEED);
        code.put(6, AdSourceType.REWARD_VIDEO);
        code.put(7, AdSourceType.BANNER);
        code.put(8, AdSourceType.INTERACTION);
        code.put(10, AdSourceType.INTERACTION);

        code = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);

        code.put(1, AdSourceType.REWARD_VIDEO);
        code.put(2, AdSourceType.FEED);
        code.put(3, AdSourceType.INTERACTION);
        code.put(4, AdSourceType.BANNER);
        code.put(5, AdSourceType.FULL_VIDEO);
        code.put(6, AdSourceType.SPLASH);
        code.put(7, AdSourceType.INTERACTION);

        code = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        code.put(1, AdSourceType.FEED);

        code = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);

        code.put(1, AdSourceType.FEED);
        code.put(2, AdSourceType.INTERACTION);
        code.put(3, AdSourceType.FEED);
        code.put(4, AdSourceType.SPLASH);
        code.put(5, AdSourceType.REWARD_VIDEO);
        code.put(6, AdSourceType.FULL_VIDEO);

        code = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);

        code.put(1, AdSourceType.REWARD_VIDEO);
        code.put(2, AdSourceType.FULL_VIDEO);
        code.put(3, AdSourceType.FEED);
        code.put(4, AdSourceType.FEED);
        code.put(5, AdSourceType.FEED);
        // Code 6 maps explicitly to OTHER, the same result that an unmapped code would give.
        code.put(6, AdSourceType.OTHER);
        code.put(7, AdSourceType.SPLASH);

        code = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);

        code.put(1, AdSourceType.REWARD_VIDEO);
        code.put(2, AdSourceType.INTERACTION);
        code.put(3, AdSourceType.FEED);
        code.put(4, AdSourceType.INTERACTION);

        code = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);

        code.put(1, AdSourceType.SPLASH);
        code.put(2, AdSourceType.REWARD_VIDEO);
        code.put(3, AdSourceType.FULL_VIDEO);
        code.put(5, AdSourceType.INTERACTION);

        code = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);

        code.put(1, AdSourceType.SPLASH);
        code.put(2, AdSourceType.REWARD_VIDEO);
        code.put(3, AdSourceType.FULL_VIDEO);
        code.put(4, AdSourceType.INTERACTION);
        code.put(5, AdSourceType.BANNER);
        code.put(6, AdSourceType.FEED);
        code.put(7, AdSourceType.INTERACTION);

        code = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);

        code.put(1, AdSourceType.SPLASH);
        code.put(2, AdSourceType.REWARD_VIDEO);
        code.put(4, AdSourceType.INTERACTION);
        code.put(5, AdSourceType.BANNER);
        code.put(8, AdSourceType.FEED);

        // The last vendor gets an empty table, so every loader for that vendor resolves to OTHER.
        code = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
    }

    public static AdSourceType resolveSourceType(AdLoader loader) {
        final long startTime = System.currentTimeMillis();

        AdBaseController provider = loader.getAdProvider();
        AdSourceType result = null;

        // A null provider or a FallbackProvider skips the lookup entirely and falls through to
        // OTHER.
        if (provider != null && !(provider instanceof FallbackProvider)) {
            final Map<Integer, AdSourceType> typeMap = sourceTypeMap.get(loader.getAdProvider().getVendorName());
            if (typeMap != null) {
                // Example: a loader from the second vendor with ad type 20 gives BANNER; with type
                // 3, which that table lacks, get returns null and the check below turns it into
                // OTHER.
                result = typeMap.get(loader.getAdType());
            }
        }
        // The method therefore never returns null, although it still fails if the loader itself is
        // null.
        if (result == null) {
            result = AdSourceType.OTHER;
        }
        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145696L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
