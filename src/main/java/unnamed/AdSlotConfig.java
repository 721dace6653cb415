/*
 * Describes one ad slot: an id fixed by the constructor, plus a weight and an AdFallbackChain that
 * callers set, and four static tag strings decoded once at class initialization.
 */
package unnamed;

public class AdSlotConfig {

    public static final String tagPrimary =
            StringDecoder.decode(
                    new byte[] {

                    },
                    new byte[] {

                    });
    public static final String tagSecondary =
            StringDecoder.decode(
                    new byte[] {

                    },
                    new byte[] {

                    });
    public static final String tagTertiary =
            StringDecoder.decode(
                    new byte[] {

                    },
                    new byte[] {

                    });
    public static final String tagQuaternary =
            StringDecoder.decode(
                    new byte[] {

                    },
                    new byte[] {

                    });

    public final String slotId;

    /**
     * Starts at 0.0, and adModel starts at null, until a caller assigns them; the constructor sets
     * only slotId.
     */
    public double weight;

    public AdFallbackChain adModel;

    public AdSlotConfig(String slotId) {
        this.slotId = slotId;
    }
}
