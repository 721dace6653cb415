/*
 * Holds string constants shared across the ad code, each produced once by StringDecoder.decode
 * from a pair of byte arrays when the interface is first initialized. Two top-level keys sit
 * beside two nested groups, one of ad lookup keys and one for preferences, so callers refer to
 * them by interface name rather than repeating the decode calls.
 */
package unnamed;

/**
 * Interface fields are implicitly public static final, so each decode runs once, at class
 * initialization, and every reader then sees the same String instance.
 */
public interface AdConstants {
    String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Groups 27 lookup keys, numbered 01 to 27; callers choose one by its field name, and the
     * number carries no ordering rule in this code.
     */
    interface AdKeys {
        String lookupKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});

        String lookupKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey25 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey26 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String lookupKey27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Kept apart from AdKeys so that preference lookups use their own key.
     */
    interface PrefKeys {
        String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
